/*
 * Interactive hue and saturation picker drawn as a colour disc, where angle gives hue and distance
 * from the centre gives saturation. paint computes the radius, builds the disc image whenever the
 * size changes, and draws it. Mouse presses and drags inside the disc update hsvColor_ and tell
 * listeners, in the order startEditing, valueChanged, finishEditing. The square marker is drawn in
 * XOR mode, so drawing the same rectangle twice erases it, and markerIsVisible_ tracks which state
 * is on screen. In WYSIWYG mode the disc is darkened by the current value through an RGB filter;
 * otherwise it is shown at full brightness.
 */
package util.editors;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.image.FilteredImageSource;
import java.awt.image.MemoryImageSource;
import java.awt.image.RGBImageFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/*
* Color wheel interface component
*/
class ColorWheel extends Canvas {
	/*
	* ColorWheel listener
	*/
	static class Listener {
		public void startEditing(float[] hsv) {}

		public void finishEditing(float[] hsv) {}

		public void valueChanged(float[] hsv) {}
	}
	
	ColorWheel() {
		ListenMouse aMouse = new ListenMouse();
		addMouseListener(aMouse); 
		addMouseMotionListener(aMouse);

		WYSIWYGmode_ = false;
		markerIsVisible_ = false;

		hsvColor_[1] = hsvColor_[0] = 0;
		hsvColor_[2] = 1;

		wheelListeners_ = new ArrayList();
		interactive_ = false;
		// The size is normally still zero here; paint recomputes the marker once the canvas has a
		// real size.
		Xmarker_ = getSize().width/2;
		Ymarker_  = getSize().height/2;
		filter_ = new WheelRGBImageFilter(1);
	}

	public Dimension getPreferredSize() {
		return new Dimension(100,100);
	}

	void addListener(Listener l) {
		if (l != null) wheelListeners_.add(l);
	}

	boolean removeListener(Listener l) {
		return wheelListeners_.remove(l);
	}

	private void invokeValueChanged(float[] hsv) {
		Enumeration eventList = 
				Collections.enumeration(wheelListeners_);
					
		while(eventList.hasMoreElements()){
			((ColorWheel.Listener) eventList.nextElement()).valueChanged(hsv);
		}	
		
	}

	private void invokeStartEditing(float[] hsv) {
		Enumeration eventList = 
				Collections.enumeration(wheelListeners_);
					
		while(eventList.hasMoreElements()){
			((ColorWheel.Listener) eventList.nextElement()).startEditing(hsv);
		}		
	}

	private void invokeFinishEditing(float[] hsv) {	
		Enumeration eventList = 
				Collections.enumeration(wheelListeners_);
					
		while(eventList.hasMoreElements()){
			((ColorWheel.Listener) eventList.nextElement()).finishEditing(hsv);
		}		
	}

	boolean isInteractive(){
		return interactive_;
	}

	void setBaseColor(float[] hsv) {
		boolean valueDiffers = hsvColor_[2] != hsv[2];
		boolean redrawWheelMarker = (WYSIWYGmode_ && valueDiffers);
		// Listeners receive the wheel's own hsvColor_ array, not a copy.
		boolean clrDiffers = (hsvColor_[0] != hsv[0])
								   | (hsvColor_[1] != hsv[1]);
		hsvColor_[0] = hsv[0];
		hsvColor_[1] = hsv[1];
		hsvColor_[2] = hsv[2];
		// The marker is erased with XOR and the disc repainted at the new intensity. The marker is
		// then XOR-drawn again, so that drawWheelMarker can still erase it while markerIsVisible_
		// stays true.
		if(redrawWheelMarker) {
			Graphics g = getGraphics();
			if(g!=null){
				g.setColor(Color.white);
				g.setXORMode(Color.black);
				g.drawRect(Xmarker_-3,Ymarker_-3,6,6);
	
				redrawWheel(hsvColor_[2]);

				g.setColor(Color.white);
				g.setXORMode(Color.black);
				g.drawRect(Xmarker_-3,Ymarker_-3,6,6);
			}
		}
		drawWheelMarker();
		if(clrDiffers || valueDiffers)
			invokeValueChanged(hsvColor_);
	}

	float[] getBaseColor() {
		return hsvColor_;
	}

	void setWYSIWYG(boolean wysiwyg){
		if (WYSIWYGmode_ == wysiwyg) return;
		WYSIWYGmode_ = wysiwyg;
		redrawWheel(hsvColor_[2]);
	}

	boolean isWYSIWYG(){
		return WYSIWYGmode_;
	}

	/**
	 * Build wheel image with 1.0 Value
	 */
	private void buildImage(Dimension d) {
		int size;

		if (d.width < d.height)
			size = d.width;
		else
			size = d.height;
		
		// The disc fills the shorter side minus a 4-pixel margin on each side; a 100 by 100 canvas
		// gives a 92 by 92 image with radius 46.
		size -= 2*SPACE;
		int [] imgBuff = new int[size*size];

		int r2 = radius_ * radius_;
		float dt = (float)Math.PI * 2.0f;
		for (int y=-radius_; y<radius_; y++) {
			int y2 = y*y;
			int l = (y+radius_)*size;
			for (int x=-radius_; x<radius_; x++) {
				int x2 = x*x;
				int o = x+radius_;
				// Pixels outside the circle stay 0, which the default ARGB model treats as fully
				// transparent, so the background shows through.
				if (x2+y2 <= r2) {
					float s = (float)Math.sqrt(x2+y2)/radius_;
					if (s > 1) s = 1;
					// y is negated because image rows grow downward. The pixel straight above the
					// centre gets atan2(r, 0) = π/2, which is hue 0.25.
					float t = (float)Math.atan2(-y, x);
					if (t < 0) t += dt;
					imgBuff[l+o] = Color.HSBtoRGB(t/dt, s, 1);
				} else {
					imgBuff[l+o] = 0x000000;
				}
			}
		}
		wheelImage_ = createImage(
				new MemoryImageSource(size, size, imgBuff, 0, size));
	}

	public void paint(Graphics g) {
	    super.paint(g);
		Dimension d = getSize();

		g.draw3DRect(0, 0, d.width-1, d.height-1, false);

		// lastSize_ starts at 0 by 0, so the first paint at a real size always computes the radius
		// and builds the image.
		if (!d.equals(lastSize_)) {
			lastSize_   = d;
			if (d.width < d.height)
				radius_ = (d.width - 2*SPACE)/2;
			else
				radius_ = (d.height - 2*SPACE)/2;

			float r = hsvColor_[1]*radius_;
			float t = hsvColor_[0]*(float)Math.PI * 2.0f;
			Xmarker_ = (int)(d.width/2.0f  + r * (float)Math.cos(t));
			Ymarker_ = (int)(d.height/2.0f - r * (float)Math.sin(t));
			buildImage(d);
		}

		redrawWheel(hsvColor_[2]);
		// A full repaint has already removed the old XOR marker; clearing the flag stops
		// clearMarker from XOR-drawing a stray square.
		markerIsVisible_ = false;
		drawWheelMarker(Xmarker_,Ymarker_);
	}

	private void redrawWheel(float value) {
		if (wheelImage_ == null) return;
		Graphics g = getGraphics();
		if (g == null) return;
		Dimension d = getSize();
		Image img;
		if(WYSIWYGmode_){
			filter_.setIntensity(value);
			img = createImage(new FilteredImageSource(
					wheelImage_.getSource(), filter_));
		}else
			img = wheelImage_;
		// Centres the image; for 100 by 100 with radius 46 it is drawn at (4,4).
		g.drawImage(img, d.width/2 - radius_ , d.height/2 - radius_, null);
	}
	
	//
	//  "Mouse-Interface"
	//
	class ListenMouse extends MouseAdapter implements MouseMotionListener {
		public void mousePressed(MouseEvent e) {
			Dimension d = getSize();
			int ex = e.getX() - (d.width/2);
			int ey = e.getY() - (d.height/2);

			// Accepts presses up to one pixel outside the radius. startEditing fires before the
			// marker moves, so listeners see the colour from before the edit.
			if ((ex*ex + ey*ey) <= (radius_+1)*(radius_+1)){
				invokeStartEditing(hsvColor_);
				interactive_ = true;
				moveWheelMarker(e.getX(), e.getY());
			}
		}
		
		public void mouseReleased(MouseEvent e) {
			if(interactive_){
				interactive_ = false;
				invokeFinishEditing(hsvColor_);
			}
		}
		
		@Override
		public void mouseMoved(MouseEvent e) {
		}

		public void mouseDragged(MouseEvent e) {
			Dimension d = getSize();
			int ex = e.getX() - (d.width/2);
			int ey = e.getY() - (d.height/2);

			// Clamp the drag position onto the wheel border
			if ((ex*ex + ey*ey) > (radius_+1)*(radius_+1)) {
				if (ex == 0) {
					ey = ey < 0 ? -radius_ : radius_;
				} else {
					// atan only covers -π/2 to π/2, so π is added for points left of the centre.
					// For example, ex=-100, ey=0 gives t=π and clamps to (-46, 0) at radius 46.
					double t = Math.atan((float)ey/ex);
					if (ex < 0) t += Math.PI;
					ex = (int)(Math.cos(t) * radius_);
					ey = (int)(Math.sin(t) * radius_);
				}
			}
			int x = ex + d.width/2;
			int y = ey + d.height/2;
			moveWheelMarker(x, y);
		}
	}

	private synchronized void clearMarker() {
		Graphics g = getGraphics();
		if (markerIsVisible_ && g != null) {
			g.setColor(Color.white);
			g.setXORMode(Color.black);

			g.drawRect(Xmarker_-3,Ymarker_-3,6,6);

			markerIsVisible_ = false;
		}
	}
	
	private void drawWheelMarker() {
		float r = hsvColor_[1]*radius_;
		float t = hsvColor_[0]*(float)Math.PI * 2.0f;
		Dimension d = getSize();
		drawWheelMarker(
				(int)(d.width/2 + r * (float)Math.cos(t)),
				(int)(d.height/2 - r * (float)Math.sin(t)));
	}

	private synchronized void drawWheelMarker(int x, int y) {
		Graphics g = getGraphics();
		if(g==null) return;

		clearMarker();

		g.setColor(Color.white);
		g.setXORMode(Color.black);

		g.drawRect(x-3,y-3,6,6);

		markerIsVisible_ = true;
		Xmarker_ = x;
		Ymarker_ = y;
	}
	
	private void moveWheelMarker(int x, int y) {
		Dimension d = getSize();
		float dx = x - (d.width/2);
		// dy is flipped so that up is positive, matching the hue angle used in buildImage.
		// Clicking (50,4) on a 100 by 100 canvas gives saturation 1 and hue 0.25.
		float dy = (d.height/2) - y;
		
		float r = (float)Math.sqrt((dx*dx)+(dy*dy))/radius_;
		if(r > 1) r = 1;

		float a = (float)Math.atan2(dy,dx);
		if(a < 0) a += (float)Math.PI*2.0f;
		a /= (float)Math.PI*2.0f;
		
		
		// Notifies listeners only when hue or saturation actually changed.
		if((hsvColor_[0] != a) | (hsvColor_[1] != r)){
			hsvColor_[0] = a;
			hsvColor_[1] = r;

			drawWheelMarker(x, y);
			invokeValueChanged(hsvColor_);
		}
	}

	class WheelRGBImageFilter extends RGBImageFilter{
		float intensity;

		public WheelRGBImageFilter(float intensity) {
		    if (intensity < 0.0f || intensity > 1.0f)
		       this.intensity = 1.0f;
		    else this.intensity = intensity;

		    // The result depends only on the colour, not on position, so palette entries can be
		    // filtered directly.
		    canFilterIndexColorModel = true;
		}
		@Override
		public int filterRGB(int x, int y, int rgb) {
			// Keeps alpha and scales each channel; 0xFFFF8000 at 0.5 becomes 0xFF7F4000.
			return (rgb&0xFF000000)
					| (((int) (((rgb&0xFF0000) >> 16) * intensity))<<16)
					| (((int) (((rgb&0x00FF00) >> 8) * intensity))<<8)
					| (((int) ((rgb&0x0000FF) * intensity)));
		}
		public void setIntensity(float intensity) {
			// Values outside 0..1 are ignored and leave the previous intensity in place.
			if (intensity >= 0.0f && intensity <= 1.0f)
			    this.intensity = intensity;
		}
	}


	private boolean WYSIWYGmode_;
	private List       wheelListeners_;
	/**
	 * Hue, saturation and value, each expected in 0..1.
	 */
	private float[]    hsvColor_ = new float[3];
	private Image      wheelImage_ = null;
	private Dimension  lastSize_ = new Dimension(0,0);
	private int        radius_;
	private boolean    interactive_;
	private static final int SPACE = 4;
	private WheelRGBImageFilter filter_;
	private boolean    markerIsVisible_;
	private int        Xmarker_;
	private int        Ymarker_;
}

/*
 * Shows a single colour as a filled square inside a sunken bevelled border. The colour is kept in
 * an SbColor field that starts black; setColor updates it and repaints at once through the
 * canvas's own Graphics, and paint redraws both the border and the fill.
 */
package util.editors;

import com.calnedor.inventor.SbColor;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

//
// Color patch class
//

class ColorPatch extends Canvas {

	ColorPatch() {
		color.setValue(0.0f, 0.0f, 0.0f);
	}

	//
	// public overrides
	//

	public void paint(Graphics g) {
		Dimension d = getSize();

		//
		// Draw a three-dimensional well
		//
		Color bg = getBackground();
		Color darker  = bg.darker();
		Color brighter = bg.brighter();

		// Darker top and left edges with brighter right and bottom edges make the patch look
		// recessed.
		g.setColor(darker);
		g.drawLine(0, 0, d.width-2, 0);
		g.drawLine(0, 0, 0, d.height);

		g.setColor(brighter);
		g.drawLine(d.width-1, 0, d.width-1, d.height);
		g.drawLine(1, d.height-1, d.width-1, d.height-1);

		redraw(g);
	}

	public Dimension getPreferredSize() {
		// A 40 by 40 patch leaves a 32 by 32 fill after the 4-pixel inset used in redraw.
		return new Dimension(40, 40);
	}

	//
	// Package access functions
	//

	// Set color
	void setColor(SbColor c) {
		color.setValue(c);
		redraw();
	}

	// Get color
	SbColor getColor() {
		// Returns the field object itself, so changes the caller makes to it alter the patch's
		// colour without a repaint.
		return color;
	}

	// Redraw the patch
	void redraw() {
		Graphics g = getGraphics();
		// getGraphics is null until the canvas can be displayed; the colour is still stored and
		// appears on the next paint.
		if (g != null) {
			redraw(g);
		}
	}

	private SbColor color = new SbColor();

	//
	// Redraw the patch
	//

	private void redraw(Graphics g) {
		Dimension d = getSize();

		float[] c = color.getValue(); 

		g.setColor(new Color(c[0], c[1], c[2]));

		// The 4-pixel inset keeps the fill inside the bevel; with a 40 by 40 canvas it covers
		// (4,4) to (35,35).
		g.fillRect(4, 4, d.width-8, d.height-8);
	}
}

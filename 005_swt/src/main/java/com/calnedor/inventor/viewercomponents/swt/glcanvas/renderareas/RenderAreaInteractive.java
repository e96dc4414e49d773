/*
 * A render area with a two-level scene graph: a SceneInteractor root, whose child is a group
 * holding the application's nodes. setSceneGraph swaps only that group's children, so the root
 * stays in place. The class registers itself as SWT mouse, mouse-move, mouse-wheel and key
 * listener. Each event is converted by SWTEventToSoEvent and passed to the core once the core
 * exists. In AUTO clipping mode, every render first fits the clipping planes to the viewport.
 * After GL initialization, each render the core starts triggers a redisplay of the canvas.
 */
package com.calnedor.inventor.viewercomponents.swt.glcanvas.renderareas;

import com.jogamp.opengl.GLAutoDrawable;
import com.jogamp.opengl.GLCapabilities;
import com.calnedor.inventor.SbEventListener;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.SbViewportRegion;
import com.calnedor.inventor.events.SoKeyboardEvent;
import com.calnedor.inventor.events.SoLocation2Event;
import com.calnedor.inventor.events.SoMouseButtonEvent;
import com.calnedor.inventor.events.SoMouseWheelEvent;
import com.calnedor.inventor.nodes.SoCamera;
import com.calnedor.inventor.nodes.SoGroup;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoStereoCamera;
import com.calnedor.inventor.viewercomponents.SiRenderArea;
import com.calnedor.inventor.viewercomponents.nodes.SceneInteractor;

import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.events.MouseTrackListener;
import org.eclipse.swt.events.MouseWheelListener;
import org.eclipse.swt.widgets.Composite;

/**
 * The RenderAreaInteractive class is a render area that includes a default
 * interaction scene graph.
 */
public class RenderAreaInteractive extends RenderArea implements MouseListener, MouseMoveListener, MouseWheelListener, MouseTrackListener, KeyListener
{
	// Scene interactor root scene graph
	protected SceneInteractor m_rootSceneGraph;

	// Application scene graph
	private SoGroup m_appSceneGraph;

	/** The clipping planes automatic adjustment mode */
	private ClippingPlanesAdjustMode m_clippingMode;

	/** The clipping planes automatic adjustment modes */
	public enum ClippingPlanesAdjustMode
	{
		/** Automatic clipping planes adjustment */
		AUTO,
		/** Manual clipping planes adjustment */
		MANUAL
	};

	public RenderAreaInteractive(Composite parent, int style) {
		super(parent, style);
		// Passing true builds the default SceneInteractor root.
		init(true);
	}

	public RenderAreaInteractive(Composite parent, int style, GLCapabilities caps) {
		super(parent, style, caps);
		init(true);
	}

	protected RenderAreaInteractive(Composite parent, int style, boolean enableInit) {
		super(parent, style);
		// For subclasses that supply their own root. With false, the root stays null until the
		// subclass assigns it and calls buildSceneGraph.
		init(enableInit);
	}

	protected RenderAreaInteractive(Composite parent, int style, boolean enableInit, GLCapabilities caps) {
		super(parent, style, caps);
		init(enableInit);
	}

	private void init(boolean enableInit) {
        // Set automatic as default clipping planes adjustment mode
        m_clippingMode = ClippingPlanesAdjustMode.AUTO;
        
		// Use the SceneInteractor scene graph by default
	    if(enableInit) {
			// Scene graph of the render area
	    	m_rootSceneGraph = new SceneInteractor();			
			// Requires m_rootSceneGraph to be set. Otherwise the addChild call in buildSceneGraph
			// fails on null.
			buildSceneGraph();
	    }
	    // Register as mouse and key listener
	    this.addMouseListener(this);
	    this.addMouseMoveListener(this);
	    this.addMouseWheelListener(this);
	    this.addKeyListener(this);
	}
	
    protected void buildSceneGraph()
    {
    	// Create application root
    	m_appSceneGraph = new SoGroup();
		m_rootSceneGraph.addChild( m_appSceneGraph );
		
        // Calls the parent's setSceneGraph, not the override. The override would only refill the
        // application group instead of installing the root.
        super.setSceneGraph(m_rootSceneGraph);
    }
	
	@Override
	public void setSceneGraph( SoNode sceneGraph )
	{
		// Old application content is always removed, and a null argument leaves the group empty.
		// This relies on buildSceneGraph having already created the group.
		m_appSceneGraph.removeAllChildren();
		if( sceneGraph != null ) m_appSceneGraph.addChild( sceneGraph );
	}
	
	@Override
	protected void render() {
        // Check the need to execute the clipping planes adjustment
        if( m_clippingMode == ClippingPlanesAdjustMode.AUTO )
        {
        	// Done on every render before drawing, so the planes match the current viewport size.
        	m_rootSceneGraph.adjustClippingPlanes( m_renderAreaCore.getSceneManager().getViewportRegion() );
        }

        // Perform render
        super.render();
	}
	
	@Override
    public void init(GLAutoDrawable drawable)
	{
	    // The parent's init must run first, because it creates the core whose render event is
	    // subscribed below.
	    super.init(drawable);
	    
	    // Redisplay the canvas whenever the core requests a render
	    this.m_renderAreaCore.onStartRender().addEventListener(new SbEventListener<SiRenderArea.RenderEventArg>() {

			@Override
			public void onEvent(SiRenderArea.RenderEventArg arg) {
				// display() on the canvas makes JOGL call display(GLAutoDrawable), which leads to
				// render().
				display();
			}
	    	
	    });
	}
		
    /**
     * Get the automatic clipping planes adjustment mode
     */
    public ClippingPlanesAdjustMode getClippingPlanesAdjustMode()
    {
        return m_clippingMode;
    }

    /**
     * Set the automatic clipping planes adjustment mode
     */
    public void setClippingPlanesAdjustMode( ClippingPlanesAdjustMode mode )
    {
        // Setting the current mode again is a no-op and schedules no redraw.
        if( m_clippingMode != mode )
        {
            m_clippingMode = mode;
            // Before init, this redraw request is ignored.
            this.scheduleRedraw();
        }
    }
    
	/**
	 * @see #getSceneInteractor()
	 */
    @Deprecated
	public SceneInteractor getRootSceneGraph()
	{
		return m_rootSceneGraph;
	}
    
    public SceneInteractor getSceneInteractor()
    {
    	return m_rootSceneGraph;
    }

	public void viewAll( SbViewportRegion viewport )
	{
		m_rootSceneGraph.viewAll( viewport );
	}
	
	public void viewAxis( SbVec3f positiveAxis, SbVec3f negativeAxis )
	{
		m_rootSceneGraph.viewAxis( positiveAxis, negativeAxis );
	}

	public void saveCamera()
	{
		m_rootSceneGraph.getCameraInteractor().pushCamera();
	}

	public void restoreCamera()
	{
		m_rootSceneGraph.getCameraInteractor().popCamera();
	}

	public void setCameraType( SceneInteractor.CameraMode type )
	{
		m_rootSceneGraph.setCameraMode(type);
	}
	

	@Override
	public void activateStereo(boolean enable) {
		// The camera type is checked even before the core exists. A non-stereo camera therefore
		// throws here, whereas the parent would only store the flag.
		if(enable && !isStereoSupported()) {
			throw new UnsupportedOperationException("Cannot activate stereo: current camera is not a SoStereoCamera!");
		}
		super.activateStereo(enable);
	}

	public boolean isStereoSupported() {
		return m_rootSceneGraph.getCamera() instanceof SoStereoCamera;
	}

	public void setStereoCameraOffset(float offset) {
		final SoCamera camera = m_rootSceneGraph.getCamera();
		// A camera that is not an SoStereoCamera fails the cast. That failure is turned into the
		// same exception type activateStereo uses.
		try {
			((SoStereoCamera)camera).offset.setValue(offset);
		}
		catch(ClassCastException e) {
			throw new UnsupportedOperationException("Current camera is not a SoStereoCamera!");
		}
	}

	public void setStereoCameraBalance(float balance) {
		final SoCamera camera = m_rootSceneGraph.getCamera();
		// Same cast handling as setStereoCameraOffset, applied to the balance field.
		try {
			((SoStereoCamera)camera).balance.setValue(balance);
		}
		catch(ClassCastException e) {
			throw new UnsupportedOperationException("Current camera is not a SoStereoCamera!");
		}
	}

	public void mouseDown(MouseEvent e) {
		// Events that arrive before GL initialization are dropped.
		if(m_renderAreaCore!=null) {
			try {
				// An IllegalStateException from any call in this block is swallowed, so the event
				// is dropped. Every handler below follows the same pattern.
				m_renderAreaCore.isDisposable();
				final SoMouseButtonEvent soEvent = SWTEventToSoEvent.getMousePressEvent(e, this);
				m_renderAreaCore.processEvent(soEvent);
			}
			catch(IllegalStateException ex) {}
		}
	}

	public void mouseScrolled(MouseEvent e) {
		if(m_renderAreaCore!=null) {
			try {
				m_renderAreaCore.isDisposable();
				final SoMouseWheelEvent soEvent = SWTEventToSoEvent.getMouseWheelEvent(e, this);
				m_renderAreaCore.processEvent(soEvent);
			}
			catch(IllegalStateException ex) {}
		}	
	}

	public void mouseMove(MouseEvent e) {
		if(m_renderAreaCore!=null) {
			try {
				m_renderAreaCore.isDisposable();
				// Movement becomes an SoLocation2Event carrying the pointer position.
				final SoLocation2Event soEvent = SWTEventToSoEvent.getMouseMoveEvent(e, this);
				m_renderAreaCore.processEvent(soEvent);
			}
			catch(IllegalStateException ex) {}
		}
	}

	public void mouseDoubleClick(MouseEvent e) {
		if(m_renderAreaCore!=null) {
			try {
				m_renderAreaCore.isDisposable();
				final SoMouseButtonEvent soEvent = SWTEventToSoEvent.getMouseDoubleClickEvent(e, this);
				m_renderAreaCore.processEvent(soEvent);
			}
			catch(IllegalStateException ex) {}
		}
	}

	public void mouseUp(MouseEvent e) {
		if(m_renderAreaCore!=null) {
			try {
				m_renderAreaCore.isDisposable();
				final SoMouseButtonEvent soEvent = SWTEventToSoEvent.getMouseReleaseEvent(e, this);
				m_renderAreaCore.processEvent(soEvent);
			}
			catch(IllegalStateException ex) {}
		}
	}

	public void mouseEnter(MouseEvent e) {
		if(m_renderAreaCore!=null) {
			try {
				m_renderAreaCore.isDisposable();
				final SoLocation2Event soEvent = SWTEventToSoEvent.getMouseEnterEvent(e, this);
				m_renderAreaCore.processEvent(soEvent);
			}
			catch(IllegalStateException ex) {}
		}
	}

	public void mouseExit(MouseEvent e) {
		if(m_renderAreaCore!=null) {
			try {
				m_renderAreaCore.isDisposable();
				final SoLocation2Event soEvent = SWTEventToSoEvent.getMouseLeaveEvent(e, this);
				m_renderAreaCore.processEvent(soEvent);
			}
			catch(IllegalStateException ex) {}
		}
	}

	/**
	 * Hover is not forwarded to the core.
	 */
	public void mouseHover(MouseEvent e) {
		// Nothing to do
	}

	public void keyPressed(KeyEvent e) {
		if(m_renderAreaCore!=null) {
			try {
				m_renderAreaCore.isDisposable();
				final SoKeyboardEvent soEvent = SWTEventToSoEvent.getKeyPressEvent(e, this);
				m_renderAreaCore.processEvent(soEvent);
			}
			catch(IllegalStateException ex) {}
		}
	}

	/**
	 * The release is forwarded separately from the press, so the core sees both key transitions.
	 */
	public void keyReleased(KeyEvent e) {
		if(m_renderAreaCore!=null) {
			try {
				m_renderAreaCore.isDisposable();
				final SoKeyboardEvent soEvent = SWTEventToSoEvent.getKeyReleaseEvent(e, this);
				m_renderAreaCore.processEvent(soEvent);
			}
			catch(IllegalStateException ex) {}
		}
	}

}

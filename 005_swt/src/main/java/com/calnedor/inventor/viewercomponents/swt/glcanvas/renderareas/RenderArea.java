/*
 * An SWT GL canvas that renders a scene graph through an SoRenderAreaCore and listens to its own
 * GL events. The core only exists once JOGL calls init. Until then, settings are kept in fields,
 * and each setter also forwards to the core once it exists. Getters read from the core when there
 * is one. init creates the core from the current GL context and replays the stored settings.
 * display renders, reshape resizes, and dispose releases the core. Each constructor installs a new
 * SWT Timer as the database's system timer.
 */
package com.calnedor.inventor.viewercomponents.swt.glcanvas.renderareas;

import com.jogamp.opengl.GLAutoDrawable;
import com.jogamp.opengl.GLCapabilities;
import com.jogamp.opengl.GLCapabilitiesChooser;
import com.jogamp.opengl.GLCapabilitiesImmutable;
import com.jogamp.opengl.GLEventListener;
import com.jogamp.opengl.swt.GLCanvas;
import com.calnedor.inventor.SbVec2i32;
import com.calnedor.inventor.SoDB;
import com.calnedor.inventor.SoSceneManager;
import com.calnedor.inventor.actions.SoGLRenderAction;
import com.calnedor.inventor.devices.SoGLContext;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.sensors.SoSystemTimer;
import com.calnedor.inventor.viewercomponents.SoRawStereoParameters;
import com.calnedor.inventor.viewercomponents.SoRenderAreaCore;
import com.calnedor.inventor.viewercomponents.swt.Timer;

import org.eclipse.swt.widgets.Composite;

public class RenderArea extends GLCanvas implements GLEventListener
{
	/**
	 * Null until init(GLAutoDrawable) runs. The setters check for null, but render, reshape and
	 * dispose assume the core is there.
	 */
	protected SoRenderAreaCore		m_renderAreaCore			= null;
	
	protected SoNode				m_sceneGraph				= null;

	/** The gl render action */
	private SoGLRenderAction		m_glRenderAction;
	
	private SoSceneManager.AntialiasingModes		m_antialiasingMode;
	private float					m_antialiasingQuality;
	private int						m_stillAntialiasingDelay;
	private float					m_stillAntialiasingQuality;
	private boolean					m_stereo = false;
	/**
	 * Lets dispose keep a render action the caller supplied while dropping one that was taken from
	 * the core.
	 */
	private boolean					m_customGlRenderAction = false;


	public RenderArea(Composite parent, int style) {
		// The default chooser lets a stereo request fall back to mono instead of failing canvas
		// creation.
		this(parent, style, null, new OptionalStereoGLCapabilitiesChooser());
	}

	public RenderArea(Composite parent, int style, GLCapabilities caps) {
		this(parent, style, caps, new OptionalStereoGLCapabilitiesChooser());
	}

	private RenderArea(Composite parent, int style, GLCapabilitiesImmutable caps, GLCapabilitiesChooser chooser) {
		super(parent, style, caps, chooser);

		// Create our own system timer
		SoSystemTimer timer = new Timer();
		// Every RenderArea built calls setSystemTimer with its own new Timer.
		SoDB.setSystemTimer(timer);
		
		// Add this class to the canvas as OpenGL listener
		addGLEventListener(this);

		// Init default values
		m_glRenderAction = null;
		m_antialiasingMode = SoSceneManager.AntialiasingModes.NO_ANTIALIASING;
		m_antialiasingQuality = 0.0f;
		m_stillAntialiasingDelay = 0;
		m_stillAntialiasingQuality = 0.0f;
	}
	
	public void setGLRenderAction( SoGLRenderAction glRenderAction )
	{
		m_glRenderAction = glRenderAction;
		// Setting the flag makes init pass this action to a new core and makes dispose keep it.
		m_customGlRenderAction = true;
		if( m_renderAreaCore != null ) m_renderAreaCore.setGLRenderAction( glRenderAction );
	}

	/**
	 * Once the core exists, this returns the core's action, even if no custom action was ever set.
	 */
	public SoGLRenderAction getGLRenderAction()
	{
		if( m_renderAreaCore != null )
		{
			return m_renderAreaCore.getGLRenderAction();
		}
		return m_glRenderAction;
	}

	public float getAntialiasingQuality()
	{
        if( m_renderAreaCore == null )
        {
            return m_antialiasingQuality;
        }
        return m_renderAreaCore.getAntialiasingQuality();
	}
	
	public void setAntialiasingQuality( float quality )
	{
        m_antialiasingQuality = quality;
		if( m_renderAreaCore != null ) m_renderAreaCore.setAntialiasingQuality( quality );
	}
	
	public SoSceneManager.AntialiasingModes getAntialiasingMode()
	{
        if( m_renderAreaCore == null )
        {
            return m_antialiasingMode;
        }
        return m_renderAreaCore.getAntialiasingMode();
	}
	
	public void setAntialiasingMode( SoSceneManager.AntialiasingModes mode )
	{
        m_antialiasingMode = mode;
		if( m_renderAreaCore != null ) m_renderAreaCore.setAntialiasingMode( mode );
	}

    public float getStillSuperSamplingQuality()
    {
        if( m_renderAreaCore == null )
        {
            return m_stillAntialiasingQuality;
        }
        return m_renderAreaCore.getStillSuperSamplingQuality();
    }

    public void setStillSuperSamplingQuality( float quality )
    {
        m_stillAntialiasingQuality = quality;
        if( m_renderAreaCore != null) m_renderAreaCore.setStillSuperSamplingQuality( quality );
    }

    public int getStillSuperSamplingDelay()
    {
        if( m_renderAreaCore == null )
        {
            return m_stillAntialiasingDelay;
        }
        return m_renderAreaCore.getStillSuperSamplingDelay();
    }

    public void setStillSuperSamplingDelay( int delay )
    {
        m_stillAntialiasingDelay = delay;
        if( m_renderAreaCore != null ) m_renderAreaCore.setStillSuperSamplingDelay( delay );
    }

	/**
	 * Activate raw stereo mode, if supported.
	 * Use <code>isRawStereoAvailable()</code>  to check RAW stereo buffers are supported.
	 */
	public void activateStereo(boolean enable) {
		// The flag is stored before the null check. A call made before init therefore takes effect
		// when init replays it at the end.
		m_stereo = enable;
		if(m_renderAreaCore==null) return;
		if(enable) {
			// The check uses the capabilities the chooser actually picked. If the stereo request
			// fell back to mono, this throws.
			if(!isRawStereoAvailable()) {
				throw new UnsupportedOperationException("Stereo buffers are not enabled");
			}
			final SoRawStereoParameters stereoParams = new SoRawStereoParameters();
			m_renderAreaCore.setStereoParameters(stereoParams);
			m_renderAreaCore.activateStereo(true);
		}
		else {
			m_renderAreaCore.activateStereo(false);
		}
	}

	/**
	 * Returns <code>true</code> if current GLCapabilities are stereo enabled
	 */
	public boolean isRawStereoAvailable() {
		final GLCapabilitiesImmutable capabilities = getChosenGLCapabilities();
		return capabilities.getStereo();
	}

	public void setSceneGraph( SoNode sceneGraph )
	{
		m_sceneGraph = sceneGraph;
		if( m_renderAreaCore != null ) m_renderAreaCore.setSceneGraph( sceneGraph );
	}

	public void scheduleRedraw()
	{
		// Before init, redraw requests are silently ignored.
		if(m_renderAreaCore!=null) m_renderAreaCore.getSceneManager().scheduleRedraw();
	}

	/**
	 * Perform a render
	 */
	protected void render() {
		// Only safe after init, because the core is used without a null check.
		m_renderAreaCore.render();
	}

	@Override
	public void init(GLAutoDrawable drawable) {
		// Create current OpenGL context from JOGL context
		final SoGLContext context = SoGLContext.getCurrent(true);
		// Creates core with current context
		m_renderAreaCore = new SoRenderAreaCore(context);
		// Update config
		m_renderAreaCore.setSceneGraph(m_sceneGraph);
		// Use the core's OpenGL render action unless a custom one was set
		if (m_glRenderAction == null) m_glRenderAction = m_renderAreaCore.getGLRenderAction();
		else m_renderAreaCore.setGLRenderAction(m_glRenderAction);
		// Set antialiasing mode
		m_renderAreaCore.setAntialiasingMode(m_antialiasingMode);
		m_renderAreaCore.setAntialiasingQuality(m_antialiasingQuality);
		// Set still super sampling
		m_renderAreaCore.setStillSuperSamplingDelay(m_stillAntialiasingDelay);
		m_renderAreaCore.setStillSuperSamplingQuality(m_stillAntialiasingQuality);
		
		// Runs last, after the core is configured. It throws if stereo was requested but the
		// chosen capabilities lack stereo buffers.
		activateStereo(m_stereo);
	}

	@Override
	public void dispose(GLAutoDrawable drawable) {
		// A non-custom action belongs to the core being disposed. Clearing it makes a later init
		// adopt the new core's action instead of the stale one.
		if( m_customGlRenderAction == false ) m_glRenderAction = null;
		// Delete render area
		m_renderAreaCore.dispose();
	}

	@Override
	public void display(GLAutoDrawable drawable) {
		render();
	}

	@Override
	public void reshape(GLAutoDrawable drawable, int x, int y, int width, int height) {
		// Only the size is forwarded. The x and y offsets are ignored.
		m_renderAreaCore.setSize(new SbVec2i32(width, height));
	}

}

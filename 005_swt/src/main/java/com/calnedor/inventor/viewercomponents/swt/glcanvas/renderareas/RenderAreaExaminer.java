/*
 * A render area whose interaction root is a SceneExaminer rather than a plain SceneInteractor. Its
 * constructors pass enableInit false, so the parent skips building its default root. The private
 * init then turns off the examiner's automatic clipping planes preference, creates the examiner,
 * stores it as the parent's root, and builds the scene graph. After GL initialization, it also
 * turns off the scene manager's automatic interactive mode. The remaining methods forward to the
 * examiner.
 */
package com.calnedor.inventor.viewercomponents.swt.glcanvas.renderareas;

import com.jogamp.opengl.GLAutoDrawable;
import com.jogamp.opengl.GLCapabilities;
import com.calnedor.inventor.SoPreferences;
import com.calnedor.inventor.viewercomponents.nodes.SceneExaminer;

import org.eclipse.swt.widgets.Composite;

public class RenderAreaExaminer extends RenderAreaInteractive
{
	// Scene interactor root scene graph
    private SceneExaminer	m_examinerRootSceneGraph;

	public RenderAreaExaminer(Composite parent, int style) {
		super(parent, style, false);
		// Runs after the parent constructor has registered the input listeners. The parent's root
		// is still null at this point.
		init();
	}

	public RenderAreaExaminer(Composite parent, int style, GLCapabilities caps) {
		super(parent, style, false, caps);
		init();
	}

	private void init() {
		// Disable the automatic clipping planes update in SceneExaminer
		SoPreferences.setValue("OIV_SCENE_EXAMINER_AUTO_CLIPPING_PLANES", "false");
		
		// Scene graph of the render area
		m_examinerRootSceneGraph = new SceneExaminer();
        // Assigning the parent's field makes buildSceneGraph, render and the camera methods in the
        // parent use the examiner.
        m_rootSceneGraph = m_examinerRootSceneGraph;
        
		buildSceneGraph();
	}

	@Override
	public void init(GLAutoDrawable drawable) {
		// The parent's init must run first, because it creates the core used on the next line.
		super.init(drawable);
		// Disable the automatic interactive mode in SoSceneManager
		m_renderAreaCore.getSceneManager().setAutoInteractiveMode(false);
	}
	
	public void setSeekMode(boolean enable){
		m_examinerRootSceneGraph.setSeekMode(enable);
	}

	public void setNavigationMode(SceneExaminer.NavigationMode navMode){
		m_examinerRootSceneGraph.setNavigationMode(navMode);
	}

	public SceneExaminer.NavigationMode getNavigationMode(){
		return m_examinerRootSceneGraph.getNavigationMode();
	}

	public SceneExaminer.InteractionMode getInteractionMode(){
		return m_examinerRootSceneGraph.getInteractionMode();
	}
	
	public void addInteractionModeListener(SceneExaminer.InteractionModeListener listener){
		m_examinerRootSceneGraph.addInteractionModeListener(listener);
	}
	
	public void removeInteractionModeListener(SceneExaminer.InteractionModeListener listener){
		m_examinerRootSceneGraph.removeInteractionModeListener(listener);
	}
	
	/**
	 * @see #getSceneInteractor()
	 */
	@Override
	@Deprecated
    public SceneExaminer getRootSceneGraph()
    {
        // Same object as getSceneInteractor, with the narrower SceneExaminer return type.
        return m_examinerRootSceneGraph;
    }

	@Override
	public SceneExaminer getSceneInteractor()
	{
		return m_examinerRootSceneGraph;
	}

}

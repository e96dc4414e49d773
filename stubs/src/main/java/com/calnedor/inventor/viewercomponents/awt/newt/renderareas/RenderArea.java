/*
 * Stand-in for the calnedor toolkit's AWT NEWT RenderArea (the toolkit's own class cannot be had):
 * a JOGL NEWT window in an AWT NewtCanvasAWT that renders a scene graph through the toolkit's
 * SoRenderAreaCore. The stand-in renderer draws nothing: the area shows its clear colour.
 */
package com.calnedor.inventor.viewercomponents.awt.newt.renderareas;

import com.calnedor.inventor.SoSceneManager;
import com.calnedor.inventor.actions.SoGLRenderAction;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.viewercomponents.awt.GLRenderAreaBridge;
import com.calnedor.inventor.viewercomponents.awt.IRenderArea;
import com.calnedor.inventor.viewercomponents.nodes.SceneInteractor;
import com.jogamp.newt.awt.NewtCanvasAWT;
import com.jogamp.newt.opengl.GLWindow;
import com.jogamp.opengl.GLCapabilities;
import com.jogamp.opengl.GLProfile;

import java.awt.Component;

public class RenderArea extends NewtCanvasAWT implements IRenderArea {

    protected final GLWindow m_window;
    protected final GLRenderAreaBridge m_bridge;

    public RenderArea() {
        this(null);
    }

    /** An area whose scene sits below the given interactor (null: none). */
    protected RenderArea(SceneInteractor interactor) {
        this(GLWindow.create(new GLCapabilities(GLProfile.getDefault())), interactor);
    }

    private RenderArea(GLWindow window, SceneInteractor interactor) {
        super(window);
        m_window = window;
        m_bridge = new GLRenderAreaBridge(interactor, () -> {
            if (window.isRealized()) {
                window.display();
            }
        });
        window.addGLEventListener(m_bridge);
    }

    public Component getComponent() {
        return this;
    }

    public void setSceneGraph(SoNode sceneGraph) {
        m_bridge.setSceneGraph(sceneGraph);
    }

    public void scheduleRedraw() {
        m_bridge.scheduleRedraw();
    }

    public void setGLRenderAction(SoGLRenderAction action) {
        m_bridge.setGLRenderAction(action);
    }

    public SoGLRenderAction getGLRenderAction() {
        return m_bridge.getGLRenderAction();
    }

    public void setTransparencyType(SoGLRenderAction.TransparencyTypes type) {
        m_bridge.setTransparencyType(type);
    }

    public void setAntialiasingMode(SoSceneManager.AntialiasingModes mode) {
        m_bridge.setAntialiasingMode(mode);
    }

    public void setAntialiasingQuality(float quality) {
        m_bridge.setAntialiasingQuality(quality);
    }

    public void dispose() {
        m_window.destroy();
        destroy();
    }
}

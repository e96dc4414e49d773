/*
 * Stand-in for the calnedor toolkit's AWT IRenderArea (the toolkit's own interface cannot be
 * had): an AWT component that renders a scene graph.
 */
package com.calnedor.inventor.viewercomponents.awt;

import com.calnedor.inventor.SoSceneManager;
import com.calnedor.inventor.actions.SoGLRenderAction;
import com.calnedor.inventor.nodes.SoNode;

import java.awt.Component;

public interface IRenderArea {
    Component getComponent();

    void setSceneGraph(SoNode sceneGraph);

    void scheduleRedraw();

    void setGLRenderAction(SoGLRenderAction action);

    SoGLRenderAction getGLRenderAction();

    void setTransparencyType(SoGLRenderAction.TransparencyTypes type);

    void setAntialiasingMode(SoSceneManager.AntialiasingModes mode);

    void setAntialiasingQuality(float quality);

    void dispose();
}

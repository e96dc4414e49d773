/*
 * Stand-in for the calnedor toolkit's AWT NEWT RenderAreaExaminer (the toolkit's own class
 * cannot be had): a NEWT interactive render area whose interactor is a SceneExaminer (004_nodes).
 */
package com.calnedor.inventor.viewercomponents.awt.newt.renderareas;

import com.calnedor.inventor.viewercomponents.awt.GLRenderAreaBridge;
import com.calnedor.inventor.viewercomponents.awt.IRenderAreaExaminer;
import com.calnedor.inventor.viewercomponents.nodes.SceneExaminer;

public class RenderAreaExaminer extends RenderAreaInteractive implements IRenderAreaExaminer {

    public RenderAreaExaminer() {
        super(GLRenderAreaBridge.newSceneExaminer());
    }

    @Override
    public SceneExaminer getSceneInteractor() {
        return (SceneExaminer) super.getSceneInteractor();
    }

    public void setNavigationMode(SceneExaminer.NavigationMode mode) {
        getSceneInteractor().setNavigationMode(mode);
    }

    public SceneExaminer.NavigationMode getNavigationMode() {
        return getSceneInteractor().getNavigationMode();
    }

    public void setInteractionMode(SceneExaminer.InteractionMode mode) {
        getSceneInteractor().setInteractionMode(mode);
    }

    public SceneExaminer.InteractionMode getInteractionMode() {
        return getSceneInteractor().getInteractionMode();
    }
}

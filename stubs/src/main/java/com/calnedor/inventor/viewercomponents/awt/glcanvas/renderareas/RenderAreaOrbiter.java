/*
 * Stand-in for the calnedor toolkit's AWT GLCanvas RenderAreaOrbiter (the toolkit's own class
 * cannot be had): an interactive render area whose interactor is a SceneOrbiter (004_nodes).
 */
package com.calnedor.inventor.viewercomponents.awt.glcanvas.renderareas;

import com.calnedor.inventor.viewercomponents.nodes.SceneOrbiter;

public class RenderAreaOrbiter extends RenderAreaInteractive {

    public RenderAreaOrbiter() {
        super(new SceneOrbiter());
    }

    @Override
    public SceneOrbiter getSceneInteractor() {
        return (SceneOrbiter) super.getSceneInteractor();
    }
}

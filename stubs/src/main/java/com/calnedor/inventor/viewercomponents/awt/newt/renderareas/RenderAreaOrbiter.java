/*
 * Stand-in for the calnedor toolkit's AWT NEWT RenderAreaOrbiter (the toolkit's own class
 * cannot be had): a NEWT interactive render area whose interactor is a SceneOrbiter (004_nodes).
 */
package com.calnedor.inventor.viewercomponents.awt.newt.renderareas;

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

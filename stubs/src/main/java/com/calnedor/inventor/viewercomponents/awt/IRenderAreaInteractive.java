/*
 * Stand-in for the calnedor toolkit's AWT IRenderAreaInteractive (the toolkit's own interface
 * cannot be had): a render area whose scene sits below a scene interactor (camera, headlight,
 * mouse and key interaction).
 */
package com.calnedor.inventor.viewercomponents.awt;

import com.calnedor.inventor.SbViewportRegion;
import com.calnedor.inventor.viewercomponents.nodes.SceneInteractor;

public interface IRenderAreaInteractive extends IRenderArea {
    SceneInteractor getSceneInteractor();

    void viewAll(SbViewportRegion viewport);

    void saveCamera();

    void restoreCamera();

    void setCameraType(SceneInteractor.CameraMode type);
}

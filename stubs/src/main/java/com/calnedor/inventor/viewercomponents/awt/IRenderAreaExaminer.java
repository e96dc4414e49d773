/*
 * Stand-in for the calnedor toolkit's AWT IRenderAreaExaminer (the toolkit's own interface cannot
 * be had): an interactive render area whose interactor is a scene examiner.
 */
package com.calnedor.inventor.viewercomponents.awt;

import com.calnedor.inventor.viewercomponents.nodes.SceneExaminer;

public interface IRenderAreaExaminer extends IRenderAreaInteractive {
    @Override
    SceneExaminer getSceneInteractor();

    void setNavigationMode(SceneExaminer.NavigationMode mode);

    SceneExaminer.NavigationMode getNavigationMode();

    void setInteractionMode(SceneExaminer.InteractionMode mode);

    SceneExaminer.InteractionMode getInteractionMode();
}

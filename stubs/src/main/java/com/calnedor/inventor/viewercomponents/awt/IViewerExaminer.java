/*
 * Stand-in for the calnedor toolkit's AWT IViewerExaminer (the toolkit's own interface cannot be
 * had): a panel holding an examiner render area.
 */
package com.calnedor.inventor.viewercomponents.awt;

import com.calnedor.inventor.nodes.SoNode;

import java.awt.Component;

public interface IViewerExaminer {
    Component getComponent();

    IRenderAreaExaminer getRenderArea();

    void setSceneGraph(SoNode sceneGraph);

    void viewAll();

    void dispose();
}

/*
 * Demo entry point: main passes "Face Set With Hole" to demoMain, start puts the scene built by a
 * new OivSceneGraph into an examiner viewer and adds that viewer to this panel, and stop disposes
 * the viewer, so stop needs start to have run first.
 */
package inventor.sample.faceSetHole;

import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import inventor.sample.faceSetHole.faceSetHole.OivSceneGraph;
import util.Example;
import util.ViewerComponentsFactory;

/**
 * Shows the face set with a hole built by OivSceneGraph.
 */
public class Main extends Example {
    private IViewerExaminer myViewer;

    public static void main(String[] args) {
        new Main().demoMain("Face Set With Hole");
    }

    public void start() {
        myViewer = ViewerComponentsFactory.createViewerExaminer();
        myViewer.setSceneGraph(new OivSceneGraph().getSceneGraph());
        // viewAll comes after setSceneGraph so the camera frames the face set that was just set.
        myViewer.viewAll();

        Component c = myViewer.getComponent();
        c.setPreferredSize(new Dimension(600, 500));
        setLayout(new BorderLayout());
        add(c);
    }

    public void stop() {
        myViewer.dispose();
    }
}

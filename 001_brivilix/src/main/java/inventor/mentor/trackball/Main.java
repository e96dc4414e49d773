package inventor.mentor.trackball;

import com.calnedor.inventor.manips.SoTrackballManip;
import com.calnedor.inventor.nodes.SoCone;
import com.calnedor.inventor.nodes.SoMaterial;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import util.Example;
import util.ViewerComponentsFactory;

/**
 * Displays a cone with a trackball.
 */
public class Main extends Example {

    private IViewerExaminer myViewer;

    /**
     * A stand-alone application.
     */
    public static void main(String[] args) {
        new Main().demoMain("Trackball");
    }

    @Override
    public void start() {
        myViewer = ViewerComponentsFactory.createViewerExaminer();
        
        final SoMaterial material = new SoMaterial();
        // Pure red. The material applies to the cone because it is added to the scene before the
        // cone.
        material.diffuseColor.setValue(1.0f, 0.0f, 0.0f);

        // Create an SoSeparator node to contain the nodes in the scene.
        final SoSeparator scene = new SoSeparator();

        // Add a trackball manipulator to the scene.
        scene.addChild(new SoTrackballManip());

        // Add a material node (to color the cone).
        scene.addChild(material);

        // Add a cone to the scene.
        scene.addChild(new SoCone());

        // Add the scene to the Viewer, and view it.
        myViewer.setSceneGraph(scene);
        // viewAll is called after setSceneGraph so the camera frames the cone.
        myViewer.viewAll();

        Component myViewerPeer = myViewer.getComponent();
        myViewerPeer.setPreferredSize(new Dimension(600, 500));
        
        setLayout(new BorderLayout());
        add(myViewerPeer);
    }

    @Override
    public void stop() {
        // Releases the viewer created in start.
        myViewer.dispose();
    }
}

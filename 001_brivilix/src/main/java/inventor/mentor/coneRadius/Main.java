package inventor.mentor.coneRadius;

import com.calnedor.inventor.draggers.SoTranslate1Dragger;
import com.calnedor.inventor.engines.SoDecomposeVec3f;
import com.calnedor.inventor.nodes.SoCone;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoTransform;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import util.Example;
import util.ViewerComponentsFactory;

/**
 * This class demonstrates how a translate1 dragger is
 * used to change a rendered shape.
 */
public class Main extends Example {
    private IViewerExaminer myViewer;

    public static void main(String[] args) {
        Example test = new Main();
        test.demoMain("Dragger Edits Cone Radius");
    }

    public void start() {
        myViewer = ViewerComponentsFactory.createViewerExaminer();

        // Define a SoTranslate1Dragger so user can size the cone
        SoTranslate1Dragger myDragger = new SoTranslate1Dragger();
        // The radius is connected to this x value, so the cone starts with bottom radius 1.
        myDragger.translation.setValue(1f, 0f, 0f);

        SoTransform myTransform = new SoTransform();
        SoCone myCone = new SoCone();

        // Position the cone above the center of the scene
        myTransform.translation.setValue(0f, 3f, 0f);

        // Use an engine to connect the SoTranslate1Dragger which controls
        // the cone's radius.
        SoDecomposeVec3f myXValue = new SoDecomposeVec3f();

        // Only the x output is connected; y and z are ignored because this dragger slides along
        // its x axis.
        myXValue.vector.connectFrom(myDragger.translation);

        // The x value of the dragger's translation sets the cone's bottom radius
        myCone.bottomRadius.connectFrom(myXValue.x);

        // Build the scene graph.
        SoSeparator myRoot = new SoSeparator(); // Define parent graph
        myRoot.addChild(myDragger);
        // The transform comes after the dragger, so it moves only the cone (up to y=3), not the
        // dragger.
        myRoot.addChild(myTransform); // Position the cone
        myRoot.addChild(myCone);

        // Connect the scene graph to the viewer
        myViewer.setSceneGraph(myRoot);
        // Display the scene
        myViewer.viewAll();

        // add viewer to the example's panel
        Component c = myViewer.getComponent();
        c.setPreferredSize(new Dimension(600, 500));
        setLayout(new BorderLayout());
        add(c);
    }

    public void stop() {
        myViewer.dispose();
    }
}

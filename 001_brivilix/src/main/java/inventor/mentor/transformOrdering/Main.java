package inventor.mentor.transformOrdering;

import com.calnedor.inventor.SoDB;
import com.calnedor.inventor.SoInput;
import com.calnedor.inventor.nodes.SoRotationXYZ;
import com.calnedor.inventor.nodes.SoScale;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoTranslation;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import util.Example;
import util.ViewerComponentsFactory;

/**
 * Shows how transformation nodes are applied to an object.
 * This example renders the same object (a temple) and shows how
 * changing the order of transformations can produce different
 * results.
 */
public class Main extends Example {

    private IViewerExaminer myViewer;

    /**
     * A stand-alone application.
     */
    public static void main(String[] args) {
        new Main().demoMain("Transform Ordering");
    }

    @Override
    public void start() {
        myViewer = ViewerComponentsFactory.createViewerExaminer();

        SoSeparator myObject1 = new SoSeparator();
        SoSeparator myObject2 = new SoSeparator();

        SoTranslation myLeftTranslation = new SoTranslation();
        SoTranslation myRightTranslation = new SoTranslation();
        SoRotationXYZ myRotation = new SoRotationXYZ();
        SoScale myScale = new SoScale();
        SoSeparator myScene;
        SoSeparator myModel = null;

        // initialize the fields
        myLeftTranslation.translation.setValue(-1.0f, 0.0f, 0.0f);
        myRightTranslation.translation.setValue(1.0f, 0.0f, 0.0f);
        myRotation.angle.setValue((float)Math.PI / 2.0f);
        myRotation.axis.setValue(SoRotationXYZ.AxisType.X);
        // The scale is 2 along x and 3 along z. After a 90 degree turn about X, the z stretch ends
        // up along y for one object but stays on z for the other.
        myScale.scaleFactor.setValue(2.0f, 1.0f, 3.0f);

        // read in the model
        SoInput myInput = new SoInput();
        // Failing to open or read the model ends the program without printing any message.
        if (!myInput.openFile("$OIVJHOME/data/models/temple.iv"))
            System.exit(1);

        myModel = SoDB.readAll(myInput);

        if (myModel == null)
            System.exit(1);

        // set up the scene
        myScene = new SoSeparator();
        // myScene holds myObject1 and myObject2 before their children are added. Only the order of
        // the children within each separator affects the result.
        myScene.addChild(myObject1);
        myScene.addChild(myObject2);

        // myObject1 is placed to the left, and rotated once before
        // scaling.
        myObject1.addChild(myLeftTranslation);
        myObject1.addChild(myRotation);
        myObject1.addChild(myScale);

        // myObject2 is placed to the right and only rotated once
        // after scaling.
        myObject2.addChild(myRightTranslation);
        // Transforms accumulate in scene order, and each one acts on the model in the reverse of
        // the order it was added. So myObject2 is scaled in its own axes first and then rotated,
        // while myObject1 is rotated first and then stretched along the world axes, which gives a
        // different shape.
        myObject2.addChild(myScale);
        myObject2.addChild(myRotation);

        // set up the objects
        myObject1.addChild(myModel);
        // The same model node is shared by both separators. Each instance is drawn under its own
        // transforms, and each separator keeps its transforms from reaching the other.
        myObject2.addChild(myModel);

        myViewer.setSceneGraph(myScene);
        myViewer.viewAll();
        
        Component myViewerPeer = myViewer.getComponent();
        myViewerPeer.setPreferredSize(new Dimension(600, 500));
        
        setLayout(new BorderLayout());
        add(myViewerPeer);
    }

    @Override
    public void stop() {
        myViewer.dispose();
    }
}

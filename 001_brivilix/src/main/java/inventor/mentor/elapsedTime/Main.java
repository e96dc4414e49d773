package inventor.mentor.elapsedTime;

import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.SoDB;
import com.calnedor.inventor.SoInput;
import com.calnedor.inventor.engines.SoComposeVec3f;
import com.calnedor.inventor.engines.SoElapsedTime;
import com.calnedor.inventor.nodes.SoPerspectiveCamera;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoTransform;
import com.calnedor.inventor.nodes.SoTranslation;
import com.calnedor.inventor.viewercomponents.awt.IRenderAreaInteractive;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import util.Example;
import util.ViewerComponentsFactory;

public class Main extends Example {
    private IRenderAreaInteractive myRenderArea;

    public static void main(String[] args) {
        Example test = new Main();
        test.demoMain("Sliding Man");
    }

    public void start() {
        myRenderArea = ViewerComponentsFactory.createRenderAreaInteractive();

        // This cast assumes the interactor's camera is perspective.
        SoPerspectiveCamera myCamera = (SoPerspectiveCamera) myRenderArea.getSceneInteractor().getCamera();
        myCamera.position.setValue( -2, -2, 5);
        // PI/2.5 rad is 72 degrees.
        myCamera.heightAngle.setValue((float) Math.PI/2.5f);
        myCamera.nearDistance.setValue(2);
        // With the camera at z=5, only geometry between distance 2 and 7 is drawn.
        myCamera.farDistance.setValue(7);

        // Use transforms so that the jumpyMan moves along the X axis.
        // Translate the node to a local origin and describe the motion in relation to it
        SoTranslation myTranslation = new SoTranslation();

        // In the transform nodes, scale up the model so that it can be seen clearly
        // on the screen, rotate it 90 degrees to stand upright.
        SoTransform myTransform = new SoTransform();
        // The model starts at x=-5, is enlarged tenfold, and is turned 90 degrees about X.
        myTransform.translation.setValue( -5, 0, 0);
        myTransform.scaleFactor.setValue( 10, 10, 10);
        myTransform.rotation.setValue( new SbVec3f(1f, 0f, 0f), (float)Math.PI/2);

        // Read jumpyMan file into scene graph.
        SoInput myInput = new SoInput();
        String jumpyName = "$OIVJHOME/data/models/jumpyMan.iv";
        // Either failure ends the whole process, not just this example.
        if (!myInput.openFile(jumpyName)) {
            System.err.println("Cannot open file " + jumpyName);
            System.exit(1);
        }
        SoSeparator jumpyRoot = SoDB.readAll(myInput);
        if (jumpyRoot == null) {
            System.err.println("Cannot read file " + jumpyName);
            System.exit(1);
        }

        // The engine elapsedTime generates a time value
        // since the first call.
        SoElapsedTime mySlidTime = new SoElapsedTime();

        SoComposeVec3f mySlideTrans = new SoComposeVec3f();

        // Use the time value as the X value.
        mySlideTrans.x.connectFrom( mySlidTime.timeOut);
        myTranslation.translation.connectFrom( mySlideTrans.vector);

        // Build the scene graph.
        SoSeparator myResult = new SoSeparator();

        // The translation comes before the scale, so motion is unscaled: 3 seconds moves 3 units,
        // not 30.
        myResult.addChild(myTranslation);
        myResult.addChild(myTransform);
        myResult.addChild(jumpyRoot);

        // Add the modified scene to the viewer.
        myRenderArea.setSceneGraph(myResult);

        // add viewer to the example's panel
        Component c = myRenderArea.getComponent();
        c.setPreferredSize(new Dimension(600, 500));
        setLayout(new BorderLayout());
        add(c);
    }

    public void stop() {
        myRenderArea.dispose();
    }
}

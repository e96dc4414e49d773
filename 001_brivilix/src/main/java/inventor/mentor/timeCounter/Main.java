package inventor.mentor.timeCounter;

import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.SoDB;
import com.calnedor.inventor.SoInput;
import com.calnedor.inventor.engines.SoComposeVec3f;
import com.calnedor.inventor.engines.SoTimeCounter;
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

/**
 * This example tests the behavior of the time counter function by having
 * an animated object jump across the screen.
 * <ul>
 * <li>Two time counters control the movements of the character.
 * <li>One time counter moves the man across the screen through
 * 41 positions.
 * <li>A second time counter makes him jump, going through
 * five positions.
 * </ul>
 */
public class Main extends Example {

    private IRenderAreaInteractive myRenderArea;

    /**
     * A stand-alone application.
     */
    public static void main(String[] args) {
        new Main().demoMain("Jumping Man");
    }

    @Override
    public void start() {

        myRenderArea = ViewerComponentsFactory.createRenderAreaInteractive();

        // Position and focus the camera so that the man jumps from
        // left to right across the screen.
        SoPerspectiveCamera camera = (SoPerspectiveCamera) myRenderArea.getSceneInteractor().getCamera();

        // The near plane at 15 and far plane at 25 only keep geometry within 15 to 25 units of the
        // camera. A different model position may need other clipping distances.
        camera.position.setValue(-8.0f, -7.0f, 20.0f);
        camera.heightAngle.setValue((float)Math.PI / 2.5f);
        camera.nearDistance.setValue(15.0f);
        camera.farDistance.setValue(25.0f);

        // The jumping man is animated using SoTranslation, SoInput,
        // and SoTransform nodes:
        // 1. An instance of SoTranslation ("myMovingTranslation")
        // translates the object from side to side.
        // 2. The image of the jumping man is read in from the file
        // $OIVJHOME/data/models/jumpyMan.iv.
        // 3. An instance of SoTransform ("myTransform")
        // positions and sizes the jumping man.
        // Specifics of the animation behavior are implemented using
        // various instances of SoTimeCounter.
        final SoTranslation myMovingTranslation = new SoTranslation();

        final SoTransform myTransform = new SoTransform();
        // The scene applies this transform after myMovingTranslation, so the counter's offsets are
        // added in world units. The scale of 40 enlarges the model itself, but it does not enlarge
        // the counter steps.
        myTransform.translation.setValue(-20.0f, 0.0f, 0.0f);
        myTransform.scaleFactor.setValue(40.0f, 40.0f, 40.0f);
        myTransform.rotation.setValue(new SbVec3f(1.0f, 0.0f, 0.0f), (float)Math.PI / 2.0f);

        SoSeparator jumpyMan = null;
        // read all the nodes in the file
        SoInput mySceneInput = new SoInput();
        String fileName = "$OIVJHOME/data/models/jumpyMan.iv";  // (default file path)

        if (!mySceneInput.openFile(fileName)) {
            System.err.println("Cannot open file " + fileName);
            // Failing to open or read the model ends the whole program here instead of showing an
            // empty scene.
            System.exit(1);
        }

        // readAll returns null when the file's contents cannot be parsed.
        jumpyMan = SoDB.readAll(mySceneInput);
        if (jumpyMan == null) {
            System.err.println("Cannot read file " + fileName);
            System.exit(1);
        }

        // create the time counters that will control the "jump" and "dance"
        // effects.
        final SoTimeCounter danceCount = new SoTimeCounter();
        final SoTimeCounter moveCount = new SoTimeCounter();
        final SoComposeVec3f counterOutput = new SoComposeVec3f();

        // the danceCount cycles through 41 positions
        danceCount.max.setValue((short)40);
        danceCount.frequency.setValue(0.15f);
        // The counters loop from min to max in integer steps. The jump counter runs 0 to 4 (five
        // positions) 1.5 times per second. The move counter runs 0 to 40 (41 positions) once every
        // 1/0.15, which is about 6.7 seconds.
        moveCount.max.setValue((short)4);
        moveCount.frequency.setValue(1.5f);

        // danceCount is used to move the man across the screen,
        // and moveCount is used to make him jump up and down.
        // counterOutput controls the translation field of
        // the myMovingTranslation node - effectively animating the man.
        counterOutput.x.connectFrom(danceCount.output);
        // The man's x comes from danceCount and his y from moveCount. z is never connected, so it
        // keeps its default value.
        counterOutput.y.connectFrom(moveCount.output);
        // Once this field is connected, the engine drives it. Any value set on it by hand would be
        // overwritten at the next evaluation.
        myMovingTranslation.translation.connectFrom(counterOutput.vector);

        // link the objects together
        final SoSeparator scene = new SoSeparator();
        scene.addChild(myMovingTranslation);
        scene.addChild(myTransform);
        scene.addChild(jumpyMan);

        // Add the animated man to the viewer
        myRenderArea.setSceneGraph(scene);

        Component myViewerPeer = myRenderArea.getComponent();
        myViewerPeer.setPreferredSize(new Dimension(600, 500));
        
        setLayout(new BorderLayout());
        add(myViewerPeer);
    }

    @Override
    public void stop() {
        myRenderArea.dispose();
    }
}

/*
 * Shows a model that rotates about the z axis, driven by two timer sensors. The first sensor adds
 * a 2 degree turn to a shared SoRotation node on each tick. The second fires every 5 seconds and
 * switches the first one's interval between 1 s and 0.1 s, so the spin alternates between about 2
 * and 20 degrees per second. stop unschedules both sensors before it disposes the viewer.
 */
package inventor.advanced.timerSensor;

import com.calnedor.inventor.SbRotation;
import com.calnedor.inventor.SbTime;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.SoDB;
import com.calnedor.inventor.SoInput;
import com.calnedor.inventor.nodes.SoRotation;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.sensors.SoTimerSensor;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Label;
import java.awt.Panel;

import util.Example;
import util.ViewerComponentsFactory;

public class Main extends Example {

    /**
     * Set by main: args[0] when there is exactly one argument, otherwise the default duck path.
     */
    private static String filename = null;
    private IViewerExaminer myViewer;
    private SoTimerSensor rotatingSensor;
    private SoTimerSensor schedulingSensor;

    public static void main(String[] args) {
        if (args.length != 1)
            filename = "$OIVJHOME/data/models/duck.iv";
        else
            filename = args[0];
        new Main().demoMain("Timer Sensor");
    }

    public void start() {
        start(filename);
    }

    /**
     * The parameter shadows the static field. A null name falls back to the same default path that
     * main uses.
     */
    private void start(String filename) {
        myViewer = ViewerComponentsFactory.createViewerExaminer();

        SoInput inexp = new SoInput();
        if (filename == null)
            inexp.openFile("$OIVJHOME/data/models/duck.iv");
        else
            inexp.openFile(filename);

        // Shared rotation node. The rotating task writes to it, and it sits before the model in
        // the scene graph.
        SoRotation tran = new SoRotation();

        // Starts at one tick per second, which gives 2 degrees per second until the scheduling
        // sensor first flips the interval.
        rotatingSensor = new SoTimerSensor(new RotatingSensorTask(tran));
        rotatingSensor.setInterval(new SbTime(1.0));
        rotatingSensor.schedule();

        // Every 5 s this sensor toggles rotatingSensor's interval, so each speed lasts 5 seconds.
        schedulingSensor = new SoTimerSensor(new SchedulingSensorTask());
        schedulingSensor.setInterval(new SbTime(5.0));
        schedulingSensor.schedule();

        SoSeparator group = new SoSeparator();
        // The rotation is added before the model, so it is applied to the model's geometry.
        group.addChild(tran);
        group.addChild(SoDB.readAll(inexp));
        
        myViewer.setSceneGraph(group);
        myViewer.viewAll();

        Component myRenderArea = myViewer.getComponent();
        myRenderArea.setPreferredSize(new Dimension(600, 500));
        this.setLayout(new BorderLayout());
        this.add(myRenderArea);
    }

    /**
     * Both sensors are unscheduled before the viewer is disposed.
     */
    public void stop() {
        rotatingSensor.unschedule();
        schedulingSensor.unschedule();
        myViewer.dispose();
    }

    /**
     * Builds an AWT panel with a message naming the file that failed to open.
     */
    public Panel makeError(String filename) {
        Label l = new Label("An error has occured when trying to open the file " + filename);
        Panel p = new Panel();
        p.add(l);
        return p;
    }

    class RotatingSensorTask implements Runnable {

        private SoRotation myRotation;

        public RotatingSensorTask(SoRotation rotation) {
            myRotation = rotation;
        }

        public void run() {
            // Reads the current rotation and composes it with a 2 degree z-axis step. Each tick
            // builds on the previous angle rather than setting an absolute one.
            SbRotation rot = myRotation.rotation.getValue();
            rot.multiply(new SbRotation(new SbVec3f(0, 0, 1), 0.034906585f /* 2 degrees */));
            myRotation.rotation.setValue(rot);
        }
    }

    class SchedulingSensorTask implements Runnable {

        public SchedulingSensorTask() {
        }

        /**
         * Toggle rule: an interval of exactly 1000 ms becomes 0.1 s, and any other value becomes
         * 1.0 s. For example, 1000 ms goes to 100 ms, and 100 ms goes back to 1 s. The sensor is
         * unscheduled before the interval changes and scheduled again afterwards.
         */
        public void run() {
            rotatingSensor.unschedule();
            if (rotatingSensor.getInterval().getMsecValue() == 1000)
                rotatingSensor.setInterval(new SbTime(0.1));
            else
                rotatingSensor.setInterval(new SbTime(1.0));
            rotatingSensor.schedule();
        }
    }
}

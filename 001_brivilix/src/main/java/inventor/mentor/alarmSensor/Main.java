/*
 * Shows a thin cone whose transform is changed once by an alarm sensor. Four seconds after start
 * schedules it, the alarm runs RaiseFlagTask, which sets a 90 degree rotation about z.
 */
package inventor.mentor.alarmSensor;

import com.calnedor.inventor.SbTime;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.nodes.SoCone;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoTransform;
import com.calnedor.inventor.sensors.SoAlarmSensor;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import util.Example;
import util.ViewerComponentsFactory;

public class Main extends Example {

    private IViewerExaminer myViewer;

    public static void main(String[] args) {
        new Main().demoMain("Alarm Sensor");
    }

    public void start() {
        myViewer = ViewerComponentsFactory.createViewerExaminer();

        SoTransform flagAngleXform = new SoTransform();
        // The alarm is one-shot. It fires once, 4 s after this point, and runs the task, which
        // holds the same transform node that sits in the graph.
        SoAlarmSensor alarm = new SoAlarmSensor(new RaiseFlagTask(flagAngleXform));
        alarm.setTimeFromNow(new SbTime(4.0));
        alarm.schedule();

        SoCone cone = new SoCone();
        // A bottom radius of 0.1 makes the cone thin, like a pole.
        cone.bottomRadius.setValue(0.1f);

        SoSeparator group = new SoSeparator();
        // The transform comes before the cone, so the alarm's rotation tips the cone.
        group.addChild(flagAngleXform);
        group.addChild(cone);

        myViewer.setSceneGraph(group);
        myViewer.viewAll();

        Component myRenderArea = myViewer.getComponent();
        myRenderArea.setPreferredSize(new Dimension(600, 500));
        this.setLayout(new BorderLayout());
        this.add(myRenderArea);
    }

    public void stop() {
        myViewer.dispose();
    }

    class RaiseFlagTask implements Runnable {
        SoTransform flagAngleXform;
        RaiseFlagTask(SoTransform Xform) {
            flagAngleXform = Xform;
        }
        /**
         * Sets an absolute angle of pi/2 (90 degrees) rather than adding to the current one, so
         * running it again gives the same pose.
         */
        public void run() {
            flagAngleXform.rotation.setValue(new SbVec3f( 0, 0, 1 ), (float) Math.PI/2.0f);
        }
    }
}

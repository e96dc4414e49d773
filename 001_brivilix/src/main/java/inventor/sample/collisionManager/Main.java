/*
 * Shows a fixed cone and a sphere that the user drags with a transform box manipulator. A
 * collision manager watches the sphere, moved by that manipulator, against the whole scene. On
 * each collision the callback switches on an overriding red material and starts an alarm sensor
 * that switches it off again 0.15 seconds later, so hits show as a brief red flash. Swing controls
 * on the left turn the manager on or off and change its gluing and bounding-box options.
 */
package inventor.sample.collisionManager;

import com.calnedor.inventor.SbTime;
import com.calnedor.inventor.SoPath;
import com.calnedor.inventor.collision.SoCollisionManager;
import com.calnedor.inventor.manips.SoTransformBoxManip;
import com.calnedor.inventor.nodes.SoCone;
import com.calnedor.inventor.nodes.SoMaterial;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoSphere;
import com.calnedor.inventor.nodes.SoSwitch;
import com.calnedor.inventor.sensors.SoAlarmSensor;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import util.Example;
import util.ViewerComponentsFactory;

public class Main extends Example {

  private IViewerExaminer myViewer;

  public static void main (String[] args) {

    new Main().demoMain("Collision Manager");

  }

  @Override
  public void start() {
    myViewer = ViewerComponentsFactory.createViewerExaminer();

    // Set up scene graph
    SoCone cone = new SoCone();

    final SoTransformBoxManip manip = new SoTransformBoxManip();
    // The offset of 4 on X starts the sphere beside the cone instead of overlapping it at the
    // origin.
    manip.translation.setValue(4.0f, 0.0f, 0.0f);

    SoMaterial redMaterial = new SoMaterial();
    redMaterial.diffuseColor.setValue(1.0f, 0.0f, 0.0f);
    // The override makes this red win over any material set on the shapes that follow it.
    redMaterial.setOverride(true);

    final SoSwitch switchMaterial = new SoSwitch();
    // -1 selects no child, so the red material is off until a collision happens.
    switchMaterial.whichChild.setValue(-1);
    switchMaterial.addChild(redMaterial);

    SoSphere sphere = new SoSphere();
    SoSeparator scene = new SoSeparator();

    // Include the manip in the scene graph, so that we can hold on it
    scene.addChild(cone);
    // The manipulator sits after the cone, so the cone stays fixed while the manipulator's
    // transform applies to the switch and the sphere.
    scene.addChild(manip);
    scene.addChild(switchMaterial);
    scene.addChild(sphere);

    // Construct scene
    myViewer.setSceneGraph(scene);
    myViewer.viewAll();

    // Set up the collision manager
    SoPath interestingObjects = new SoPath(scene);
    // The path from the scene root to the sphere names the object the manager tests for
    // collisions.
    interestingObjects.regular.append(sphere);

    // Passing the manipulator lets the manager react when the user drags it and check the moved
    // sphere against the scene.
    final SoCollisionManager collisionManager = new SoCollisionManager(interestingObjects, scene, manip);

    final SoAlarmSensor flashSensor = new SoAlarmSensor(

      new Runnable() {

        @Override
        public void run() {

          // Runs when the alarm fires and turns the red highlight off again.
          switchMaterial.whichChild.setValue(-1);

        }

      }

    );

    collisionManager.addCollisionListener(

      // Anonymous class is the collision callback
      new SoCollisionManager.CollisionListener() {

        public int collide(SoCollisionManager.CollidingPrimitive modifier,
                           SoCollisionManager.CollidingPrimitive modified) {

          // -3 turns on all of the switch's children, so the overriding red material now applies
          // to the sphere.
          switchMaterial.whichChild.setValue(-3);

          // The alarm time is set to 0.15 seconds after this collision, which ends the red flash.
          flashSensor.setTimeFromNow(new SbTime(0.15));
          flashSensor.schedule();

          return 2;

        }

      }

    );

    // Controlling collisionManager
    final JCheckBox activationCheckBox = new JCheckBox("Active", true);

    activationCheckBox.addActionListener(
      new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent event) {
          collisionManager.activate(activationCheckBox.isSelected());
        }
    });

    final JCheckBox glueCheckBox = new JCheckBox("Gluing", true);

    glueCheckBox.addActionListener(
      new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent event) {
          collisionManager.setGluing(glueCheckBox.isSelected());
        }
      });

    final JLabel label = new JLabel("Gluing level");

    // The slider runs from 0 to 10 and starts at 1; each move sends its value to the manager.
    final JSlider glueLevelSlider = new JSlider(0, 10, 1);

    glueLevelSlider.addChangeListener(
      new ChangeListener() {
        @Override
        public void stateChanged(ChangeEvent event) {
          collisionManager.setGluingLevel(glueLevelSlider.getValue());
        }
      });

    final JCheckBox objectBBoxCheckBox = new JCheckBox("Object BBox only", false);

    objectBBoxCheckBox.addActionListener(
      new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent event) {
          collisionManager.setObjectBBoxOnly(objectBBoxCheckBox.isSelected());
        }
      });

    final JCheckBox sceneBBoxCheckBox = new JCheckBox("Scene BBox only", false);

    sceneBBoxCheckBox.addActionListener(
      new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent event) {
          collisionManager.setSceneBBoxOnly(sceneBBoxCheckBox.isSelected());
        }
      });

    // A single column with any number of rows; the empty labels add spacing between groups of
    // controls.
    JPanel controls = new JPanel(new GridLayout(0, 1));

    controls.add(activationCheckBox);
    controls.add(new JLabel());
    controls.add(glueCheckBox);
    controls.add(label);
    controls.add(glueLevelSlider);
    controls.add(new JLabel());
    controls.add(objectBBoxCheckBox);
    controls.add(sceneBBoxCheckBox);
    controls.add(new JLabel());

    JPanel aroundControls = new JPanel();
    // The wrapper panel's default flow layout keeps the controls at their preferred size instead
    // of stretching them over the whole height of the west region.
    aroundControls.add(controls);

    Component viewer = myViewer.getComponent();
    viewer.setName("Object Moving");
    viewer.setPreferredSize(new Dimension(600,500));

    setLayout(new BorderLayout());
    add(viewer);
    add(aroundControls, BorderLayout.WEST);

  }

  @Override
  public void stop() {
    // Frees the viewer's resources when the example stops.
    myViewer.dispose();
  }

}

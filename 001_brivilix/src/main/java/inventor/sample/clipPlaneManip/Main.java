/*
 * Loads a model from a file, puts a clip plane manipulator at the front of the loaded group so it
 * cuts the model, and shows the group in an examiner viewer placed in this panel. start builds the
 * scene and the viewer, and stop disposes of the viewer.
 */
package inventor.sample.clipPlaneManip;

import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.SbViewportRegion;
import com.calnedor.inventor.SoDB;
import com.calnedor.inventor.SoInput;
import com.calnedor.inventor.actions.SoGetBoundingBoxAction;
import com.calnedor.inventor.manips.SoClipPlaneManip;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import util.Example;
import util.ViewerComponentsFactory;

public class Main extends Example {

  private IViewerExaminer myViewer;

  @Override
  public void start() {
    myViewer = ViewerComponentsFactory.createViewerExaminer();

    // read the file
    SoSeparator slotmachine = readSceneGraph("$OIVJHOME/data/models/slotMachine.iv");
    final SoSeparator root = new SoSeparator();
    root.addChild(slotmachine);

    // create a default bounding box for the clip plane
    SoGetBoundingBoxAction boxAction =
      new SoGetBoundingBoxAction(new SbViewportRegion((short)100, (short)100));
    // Applying the action computes the model's bounding box, which the manipulator needs before it
    // can be placed; the action requires a viewport region.
    boxAction.apply(slotmachine);                 // put bounding box in action

    SoClipPlaneManip cpmanip = new SoClipPlaneManip();
    // The plane normal is +X, so the cut runs across the model's X axis, and the last argument
    // scales the dragger relative to the bounding box.
    cpmanip.setValue(boxAction.getBoundingBox(), new SbVec3f(1.0f,0.0f,0.0f), 0.1f);
    // Index 0 puts the clip plane ahead of its siblings in the separator, so it clips all of the
    // geometry that follows it.
    slotmachine.insertChild(cpmanip, 0);        // manip first in slotmachine

    // set the scene graph
    myViewer.setSceneGraph(slotmachine);
    // display whole scene
    myViewer.viewAll();

    Component viewer = myViewer.getComponent();
    viewer.setPreferredSize(new Dimension(600, 500));
    setLayout(new BorderLayout());
    add(viewer);
  }

  @Override
  public void stop() {
    myViewer.dispose();
  }

  /**
   * Returns null, after printing a message, when the file cannot be opened or its contents cannot
   * be read; the file is closed whenever it was opened.
   */
  private static SoSeparator readSceneGraph(String name) {
    SoInput in = new SoInput();
    if (!in.openFile(name)) {
      System.err.println("Cannot open file " + name);
      return null;
    }
    SoSeparator root = SoDB.readAll(in);
    if (root == null) {
      System.err.println("Problem reading file");
      in.closeFile();
      return null;
    }
    in.closeFile();
    return root;
  }

  public static void main(String[] args) {
    new Main().demoMain("Clip plane manip");
  }

}

package inventor.mentor.pickFilterTopLevel;

import com.calnedor.inventor.SoDB;
import com.calnedor.inventor.SoInput;
import com.calnedor.inventor.SoPath;
import com.calnedor.inventor.SoPickedPoint;
import com.calnedor.inventor.actions.SoBoxHighlightRenderAction;
import com.calnedor.inventor.misc.callbacks.SoSelectionClassCB;
import com.calnedor.inventor.misc.callbacks.SoSelectionPickCB;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoSelection;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.inventor.viewercomponents.nodes.SceneExaminer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import util.Example;
import util.ViewerComponentsFactory;

//$ CLASS Main pickFilterTopLevel
//! Example to show how you can set the root selection.
/*!
If you click on the bench in the right window only the individual part
is selected because it is not "grouped" together.
With the PickFilterCallback (left window) we always pick the node below the
SoSelection, which is the Separator containing the bench.
<p>
Topics covered:
<ul>
<li> SoSelection
<li> PickFilterCallback
</ul>
*/
// Main
public class Main extends Example {
  public static void main(String[] args) {
    Main instance = new Main();
    instance.demoMain("Pick Filter Callback");
  }

  public void start() {
    viewer1 = ViewerComponentsFactory.createViewerExaminer();
    viewer2 = ViewerComponentsFactory.createViewerExaminer();
    SoInput input = new SoInput();

    String filename = "$OIVJHOME/data/models/parkbench.iv";
    if (!input.openFile(filename)) {
      System.err.println("Cannot open " + filename + " for reading.");
      // Without the model there is nothing to show, so the program ends with a nonzero status.
      System.exit(-1);
    }

    // A Separator holding the file contents, shared by both viewers.
    SoSeparator root = new SoSeparator();

    SoNode articulatedBench;

    // Reads top-level nodes until readNode returns null, at the end of the file, and puts all of
    // them under one separator.
    for (articulatedBench = SoDB.readNode(input);
        (articulatedBench != null);
        articulatedBench = SoDB.readNode(input)) root.addChild(articulatedBench);

    // Make a selection node.
    SoSelection selectionNode1 = new SoSelection();
    // The same separator is a child of both selection nodes; the scene is shared, not copied, so
    // the two viewers show the same nodes.
    selectionNode1.addChild(root);
    // We do not set a policy,so we have SHIFT.

    // Here the magic: find the higher hierarchy node and return it as
    // selected node.
    selectionNode1.setPickFilterCallback(new PickFilterCB());
    // redraw whenever the selection changes
    selectionNode1.addChangeCallback(
        new SoSelectionClassCB() {
          public void invoke(SoSelection sel) {
            viewer1.getRenderArea().scheduleRedraw();
          }
        });

    // Second root is the simple normal selection
    SoSelection selectionNode2 = new SoSelection();
    selectionNode2.addChild(root);
    selectionNode2.addChangeCallback(
        new SoSelectionClassCB() {
          public void invoke(SoSelection sel) {
            viewer2.getRenderArea().scheduleRedraw();
          }
        });
    viewer1.setSceneGraph(selectionNode1);
    viewer1.viewAll();
    viewer1.getRenderArea().setGLRenderAction(new SoBoxHighlightRenderAction());
    // SELECTION mode hands clicks to the selection node rather than the camera.
    viewer1.getRenderArea().getSceneInteractor().setInteractionMode(SceneExaminer.InteractionMode.SELECTION);
    viewer2.setSceneGraph(selectionNode2);
    viewer2.viewAll();
    viewer2.getRenderArea().setGLRenderAction(new SoBoxHighlightRenderAction());
    viewer2.getRenderArea().getSceneInteractor().setInteractionMode(SceneExaminer.InteractionMode.SELECTION);

    Component comp1 = viewer1.getComponent();
    Component comp2 = viewer2.getComponent();

    Font f = new Font(null, Font.BOLD, 15);

    JPanel panel2 = new JPanel(new BorderLayout());
    JLabel lab2 = new JLabel("Top Level Selection", JLabel.CENTER);
    lab2.setFont(f);
    panel2.add(lab2, BorderLayout.SOUTH);
    panel2.add(comp1, BorderLayout.CENTER);

    JPanel panel3 = new JPanel(new BorderLayout());
    JLabel lab3 = new JLabel("Default Selection", JLabel.CENTER);
    lab3.setFont(f);
    panel3.add(lab3, BorderLayout.SOUTH);
    panel3.add(comp2, BorderLayout.CENTER);
    this.setLayout(new GridLayout(1, 2));
    comp1.setPreferredSize(new Dimension(400, 400));
    comp2.setPreferredSize(new Dimension(400, 400));
    this.add(panel2);
    this.add(panel3);
  }

  public void stop() {
    viewer1.dispose();
    viewer2.dispose();
  }

  // ! return the top level node below the selection as new pick path.
  class PickFilterCB extends SoSelectionPickCB {
    public SoPath invoke(SoPickedPoint pp) {
      // find the SoSelection in the picked path
      int i = 0;
      SoPath path = pp.getPath();
      // The loop stops at length - 1, so if no SoSelection is found i is the last index.
      for (i = 0; (i < path.regular.getLength() - 1) && !(path.regular.getNode(i) instanceof SoSelection); i++)
        ;

      // Return a path of length 2: the SoSelection and its child
      // that contains the picked object.
      return path.regular.copy(i, 2);
    }
  }

  private IViewerExaminer viewer1;
  private IViewerExaminer viewer2;
} // End Main
// $ END Main

package inventor.mentor.pickFilterManip;

import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.SoPath;
import com.calnedor.inventor.SoPickedPoint;
import com.calnedor.inventor.manips.SoHandleBoxManip;
import com.calnedor.inventor.manips.SoTransformManip;
import com.calnedor.inventor.misc.callbacks.SoSelectionPathCB;
import com.calnedor.inventor.misc.callbacks.SoSelectionPickCB;
import com.calnedor.inventor.nodes.SoBaseColor;
import com.calnedor.inventor.nodes.SoFont;
import com.calnedor.inventor.nodes.SoGroup;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoSelection;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoText3;
import com.calnedor.inventor.nodes.SoTransform;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import util.Example;
import util.ViewerComponentsFactory;

//$ CLASS Main pickFilterManip
//! Example to show Dragger selection.
/*!
The example shows the usage of a SoSelection and a Manip. The user can
select an object by clicking on it and the selected object then
gets a SoHandleBoxManip. Selecting the object again removes the manip
(the selection policy is TOGGLE).
<p>
Topics covered:
<ul>
<li>SoSelection<li>PickFilterCallback <li>Manips
</ul>
*/
public class Main extends Example {
  public static void main(String[] args) {
    Main instance = new Main();
    instance.demoMain("Select Through Manips");
  }

  public void start() {
    myViewer = ViewerComponentsFactory.createViewerExaminer();
    SoSelection root = new SoSelection();
    // TOGGLE makes a second click on a selected letter deselect it, which fires DeselectionCB and
    // takes the manip away.
    root.policy.setValue(SoSelection.Policies.TOGGLE);

    root.addChild(buildScene());
    root.addSelectionCallback(new SelectionCB());
    root.addDeselectionCallback(new DeselectionCB());
    root.setPickFilterCallback(new PickFilterCB());
    myViewer.setSceneGraph(root);
    myViewer.viewAll();
    Component comp = myViewer.getComponent();
    comp.setPreferredSize(new Dimension(600, 500));
    this.setLayout(new BorderLayout());
    this.add(comp);
  }

  public void stop() {
    myViewer.dispose();
  }

  // ! Makes one letter.
  SoNode myText(String s, int i, SbColor color) {

    SoSeparator sep = new SoSeparator();
    SoBaseColor bc = new SoBaseColor();
    SoTransform tr = new SoTransform();
    SoText3 txt = new SoText3();

    bc.rgb.setValue(color);

    // Letters are 6 units apart along x, so index 5 starts at x = 30.
    tr.translation.setValue(6.f * i, 0.f, 0.f);

    txt.string.setValue(s);
    // Front and side faces only; the back face is not drawn.
    txt.parts.setValue(SoText3.PartType.FRONT.getValue() | SoText3.PartType.SIDES.getValue());
    txt.justification.setValue(SoText3.Justifications.CENTER);

    sep.addChild(bc);
    sep.addChild(tr);
    sep.addChild(txt);

    return sep;
  }

  // ! Create the whole scene.
  SoNode buildScene() {
    SoSeparator root = new SoSeparator();

    SoFont font = new SoFont();
    font.size.setValue(10);
    root.addChild(font);

    // build a word with interesting colors
    root.addChild(myText("O", 0, new SbColor(0, 0, 1)));
    root.addChild(myText("p", 1, new SbColor(0, 1, 0)));
    root.addChild(myText("e", 2, new SbColor(0, 1, 1)));
    root.addChild(myText("n", 3, new SbColor(1, 0, 0)));

    // position 4 is skipped on purpose to leave a gap between the words
    root.addChild(myText("I", 5, new SbColor(1, 0, 1)));
    root.addChild(myText("n", 6, new SbColor(1, 1, 0)));
    root.addChild(myText("v", 7, new SbColor(1, 1, 1)));
    root.addChild(myText("e", 8, new SbColor(0, 0, 1)));
    root.addChild(myText("n", 9, new SbColor(0, 1, 0)));
    root.addChild(myText("t", 10, new SbColor(0, 1, 1)));
    root.addChild(myText("o", 11, new SbColor(1, 0, 0)));
    root.addChild(myText("r", 12, new SbColor(1, 0, 1)));

    return root;
  }

  private IViewerExaminer myViewer;

  class SelectionCB extends SoSelectionPathCB {
    public void invoke(SoPath path) {
      // A path of length 1 holds only the SoSelection itself, so there is no parent group and no
      // node to put a manip in front of.
      if (path.regular.getLength() < 2) return;

      SoPath xformPath = findXform(path);

      SoHandleBoxManip hb = new SoHandleBoxManip();
      hb.replaceNode(xformPath);
      // findXform returns the path to the SoTransform directly in front of
      // the selected node (inserting one if needed). The handle box manip
      // replaces that transform in the scene graph.
    }

    SoPath findXform(SoPath selPath) {
      // The node directly in front of the selected node gets the manip.
      // The parent of the selected node must be a group.

      // Copy the path to the parent node.
      SoPath path = selPath.regular.copy(0, selPath.regular.getLength() - 1);

      // The cast throws ClassCastException if the parent of the selected node is not an SoGroup.
      SoGroup group = (SoGroup) selPath.regular.getNodeFromTail(1);
      // Index of the selected node in its parent.
      int i = selPath.regular.getIndexFromTail(0);

      SoNode xform = null;
      // For the first child (index 0) there is no node in front, so xform stays null and a new
      // SoTransform is inserted.
      if (i > 0) xform = group.getChild(i - 1);
      if (xform instanceof SoTransform) {
        path.regular.append(xform);
        return path;
      }

      // Insert a SoTransform node before the
      // last (the selected) node.
      xform = new SoTransform();
      // Insert the new node before the selected node.
      group.insertChild(xform, i);
      // And extend the path at the end.
      path.regular.append(xform);
      return path;
    }
  }; // End of Select cb

  class DeselectionCB extends SoSelectionPathCB {
    public void invoke(SoPath selPath) {
      // Same length check as SelectionCB, so a path that got no manip is also not given to
      // findManip.
      if (selPath.regular.getLength() < 2) return;

      SoPath manipPath = findManip(selPath);

      SoTransformManip tm = (SoTransformManip) manipPath.regular.getTail();
      // Swaps the manip back for a plain SoTransform, so the letter keeps a transform node in
      // front of it and a later selection reuses it.
      tm.replaceManip(manipPath, new SoTransform());
    }

    // path to the SoTransformManip directly in front of the selected node
    SoPath findManip(SoPath selPath) {
      // Copy the path to the parent node.
      SoPath path = selPath.regular.copy(0, selPath.regular.getLength() - 1);
      int i = selPath.regular.getIndexFromTail(0);
      // Appends the child at index i - 1 of the parent, the node just in front of the selected
      // one; SelectionCB put the manip there, so the cast on the tail in invoke relies on that.
      path.regular.append(i - 1);
      return path;
    }
  }; // end of class DeselectionCB

  class PickFilterCB extends SoSelectionPickCB {
    public SoPath invoke(SoPickedPoint pp) {
      // The manips are included in the pick path, so on objects where a
      // manip already exists the SoTransformManip can be the tail of the path.
      SoPath path = null;
      path = pp.getPath();
      SoPath p;
      if (path.regular.getTail() instanceof SoTransformManip) {

        // replace the Manip by the node following it.
        // We cannot really find the original path, we only find an equivalent
        // path.
        int gotnodeidx = -1;
        // Index of the manip within its parent; the node that follows it (index + 1) is the
        // selected shape, so the returned path matches what SelectionCB and DeselectionCB expect.
        gotnodeidx = path.regular.getIndex(path.regular.getLength() - 1);
        // Drops the manip from the tail, leaving the path to the parent group.
        p = path.regular.copy(0, path.regular.getLength() - 1);
        // replace the transform manip with the following node.
        p.regular.append(gotnodeidx + 1);
      } else p = path;
      return p;
    }
  }; // end of class PickFilterCB
} // end main
// $ END Main

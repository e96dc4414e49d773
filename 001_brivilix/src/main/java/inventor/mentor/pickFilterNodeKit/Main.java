package inventor.mentor.pickFilterNodeKit;

import com.calnedor.inventor.SoPath;
import com.calnedor.inventor.SoPickedPoint;
import com.calnedor.inventor.actions.SoBoxHighlightRenderAction;
import com.calnedor.inventor.misc.callbacks.SoSelectionClassCB;
import com.calnedor.inventor.misc.callbacks.SoSelectionPathCB;
import com.calnedor.inventor.misc.callbacks.SoSelectionPickCB;
import com.calnedor.inventor.nodekits.SoShapeKit;
import com.calnedor.inventor.nodes.SoCube;
import com.calnedor.inventor.nodes.SoGroup;
import com.calnedor.inventor.nodes.SoMaterial;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoSelection;
import com.calnedor.inventor.nodes.SoTransform;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import util.Example;
import util.ViewerComponentsFactory;
import util.editors.MaterialEditor;

//$ CLASS Main pickFilterNodeKit
//! Example to show selection nodekits.
/*!
Topics covered:
<ul>
<li>SoSelection
<li>SoShapeKit
<li>PickFilterCallback
</ul>
<p>
Especially SoSelection is used, using pickFilterCb and a Material Editor.
*/
public class Main extends Example {

  public static void main(String[] args) {
    Main instance = new Main();
    instance.demoMain("Select Node Kits");
  }

  public void start() {
    myViewer = ViewerComponentsFactory.createViewerExaminer();
    // Similar to the pickFilterManip example, but the selected objects
    // are SoShapeKits and the material of the selected kits is edited
    // with a MaterialEditor. A pick filter callback makes sure the
    // whole kit is selected instead of a node inside it.

    m_sel = new SoSelection();
    // No policy is set, so the default policy is used.

    SoNode view = buildScene();
    m_sel.addChild(view);

    // redraw whenever the selection changes
    m_sel.addChangeCallback(
        new SoSelectionClassCB() {
          public void invoke(SoSelection sel) {
            // Redraw so the box highlight follows the selection.
            myViewer.getRenderArea().scheduleRedraw();
          }
        });

    myViewer.setSceneGraph(m_sel);
    myViewer.viewAll();
    // Use a SoBoxHighlightRenderAction so that selected objects are highlighted.
    myViewer.getRenderArea().setGLRenderAction(new SoBoxHighlightRenderAction());

    // Create a materialEditor and activate it
    m_editor = new MaterialEditor();
    m_editor.setVisible(true);

    // Now set us as Listener for the Editor
    m_ignore = false;
    m_editor.addListener(new MaterialEditorListener());

    // Select the whole shape kit instead of the node picked inside it
    m_sel.setPickFilterCallback(new PickFilterCB());
    m_sel.addSelectionCallback(new SelectCB());

    Component comp = myViewer.getComponent();
    comp.setPreferredSize(new Dimension(600, 500));
    this.setLayout(new BorderLayout());
    this.add(comp);
  }

  public void stop() {
    m_editor.dispose();
    myViewer.dispose();
  }

  // ! Create the whole scene.
  SoNode buildScene() {
    // 12 kits placed on a circle
    final int NUMNUMBER = 12;
    SoGroup group = new SoGroup();
    for (int i = 0; i < NUMNUMBER; i++) {
      SoShapeKit kit = new SoShapeKit();
      kit.setPart("shape", new SoCube());
      SoTransform trans = (SoTransform) kit.getPart("transform", true);
      final double pi = 3.141592653589793;
      // Angle step is pi / 6, 30 degrees, so the 12 kits go once around a circle of radius 8; for
      // i = 3, x = 8 and y is close to 0.
      float x = (float) (8 * Math.sin(i * pi / (NUMNUMBER / 2.)));
      float y = (float) (8 * Math.cos(i * pi / (NUMNUMBER / 2.)));
      trans.translation.setValue(x, y, 0);
      group.addChild(kit);
    }
    return group;
  }

  // Copies the edited material into every selected shape kit.
  class MaterialEditorListener extends MaterialEditor.Listener {
    public void valueChanged(SoMaterial mtl) {
      // Ignore changes caused by loading a material into the editor.
      if (m_ignore) return;

      for (int i = 0; i < m_sel.getNumSelected(); i++) {
        SoPath p = m_sel.getPath(i);

        // PickFilterCB cuts every selected path so that it ends at a shape kit, which lets this
        // cast go through.
        SoShapeKit kit = (SoShapeKit) p.regular.getTail();
        // Passing true creates the material part if the kit has none yet.
        SoMaterial dbmtl = (SoMaterial) kit.getPart("material", true);
        dbmtl.copyFieldValues(mtl);
      }
    }
  }

  SoSelection m_sel;

  private IViewerExaminer myViewer;

  MaterialEditor m_editor;
  boolean m_ignore;

  // Truncates the picked path after the last shape kit in it.
  class PickFilterCB extends SoSelectionPickCB {
    public SoPath invoke(SoPickedPoint pp) {
      SoPath path = pp.getPath();
      int i;

      // Walks back from the tail to the deepest SoShapeKit; i ends at -1 if the path holds none.
      for (i = path.regular.getLength() - 1;
          i >= 0 && !((path.regular.getNode(i)) instanceof SoShapeKit);
          i--)
        ;

      // Keeps nodes 0 through i, so the tail is the kit. With no kit, i = -1 and the length is 0.
      SoPath p = path.regular.copy(0, i + 1);
      return p;
    }
  }

  // Loads the material of the selected kit into the editor.
  class SelectCB extends SoSelectionPathCB {
    public void invoke(SoPath selPath) {
      SoShapeKit kit = (SoShapeKit) selPath.regular.getTail();
      SoMaterial mtl = (SoMaterial) kit.getPart("material", true);
      // setMaterial makes the editor report a change; m_ignore stops the listener from copying
      // that material back into all selected kits.
      m_ignore = true;
      m_editor.setMaterial(mtl);
      m_ignore = false;
    }
  }
}
// $ END Main

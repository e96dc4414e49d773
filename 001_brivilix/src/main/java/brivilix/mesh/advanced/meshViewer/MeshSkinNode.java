package brivilix.mesh.advanced.meshViewer;

import com.calnedor.inventor.nodes.SoMaterial;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoSwitch;
import com.calnedor.brivilix.data.PoMesh;
import com.calnedor.brivilix.data.PoMeshSkin;

/**
 * The skin of a 3D mesh (PoMeshSkin): under a scalar data set, colored by it as m_whichColoringType
 * says (by default by the data mapping); under the mesh node, in the inherited color. Its material
 * can be made transparent. Each skin of a tree has its own number.
 */
public class MeshSkinNode extends Scalar3DRepresentNode {

    PoMeshSkin m_meshSkin;
    // holds the skin; added to the data node's separator
    SoSeparator m_meshSkinSep;
    // coloring type used under a scalar data set
    int m_whichColoringType = PoMesh.ColoringTypes.COLOR_MAPPING.getValue();

    private final SoSwitch m_meshSkinSwitch;
    private final String m_name;
    private final SoNode[] m_inventorNodes;
    private final MeshSkinPanel m_panel;
    private DataNode m_parent;

    public MeshSkinNode() {
        // The shared counter is increased before use, so the first skin is "Mesh Skin 1". delete
        // never lowers it, so numbers are not handed out again.
        m_name = "Mesh Skin " + (++DataNode.m_meshSkinNb);
        m_meshSkin = new PoMeshSkin();
        m_meshSkinSwitch = new SoSwitch();
        m_meshSkinSwitch.addChild(m_pickSwitch);
        m_meshSkinSwitch.addChild(m_meshSkin);
        m_meshSkinSwitch.whichChild.setValue(SoSwitch.ALL);
        m_meshSkinSep = new SoSeparator();
        m_meshSkinSep.addChild(m_meshSkinSwitch);
        // Only the skin shape is returned to the tree, not the switch or m_meshSkinSep.
        m_inventorNodes = new SoNode[] {m_meshSkin};
        m_panel = new MeshSkinPanel(this);
    }

    /** Transparency of the skin's material, from 0 (opaque) to 1. */
    public void setTransparency(float transparency) {
        // The cast relies on the skin's "appearance.material" part being an SoMaterial.
        SoMaterial material = (SoMaterial) m_meshSkin.getPart("appearance.material");
        material.transparency.setValue(transparency);
    }

    @Override
    public String toString() {
        return m_name;
    }

    @Override
    public RepresentNodePanel getPanel() {
        return m_panel;
    }

    @Override
    public SoNode[] addToParent(DataNode parentNode, boolean withUndo) {
        m_parent = parentNode;
        // Only a Scalar3DNode parent is told apart. Any other parent is cast to Mesh3DNode.
        if (parentNode instanceof Scalar3DNode) {
            ((Scalar3DNode) parentNode).addMeshSkin(this);
        } else {
            ((Mesh3DNode) parentNode).addMeshSkin(this);
        }
        // Read after the parent has taken the skin, so the panel shows the coloring type the field
        // holds at that point.
        m_panel.showColoring(m_meshSkin.coloringType.getValue());
        // Added to m_skinVector only on a first attach. An undone deletion left it there, so
        // re-attaching with undo must not add it twice.
        if (!withUndo) {
            m_skinVector.add(this);
        }
        return m_inventorNodes;
    }

    @Override
    public SoNode[] delete(boolean withUndo) {
        if (m_parent instanceof Scalar3DNode) {
            ((Scalar3DNode) m_parent).removeMeshSkin(this);
        } else {
            ((Mesh3DNode) m_parent).removeMeshSkin(this);
        }
        // An undoable deletion keeps the skin in m_skinVector, to match addToParent.
        if (!withUndo) {
            m_skinVector.remove(this);
        }
        return m_inventorNodes;
    }

    @Override
    public void show(boolean visible) {
        m_meshSkinSwitch.whichChild.setValue(visible ? SoSwitch.ALL : SoSwitch.NONE);
    }

    @Override
    public DataNode getDataNodeParent() {
        return m_parent;
    }
}

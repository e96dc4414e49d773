/*
 * Holds a filled 2D mesh behind a switch that show sets. It hangs under either a scalar data-set
 * node or the mesh node, and uses whichever it was added to for later removal. At creation it
 * joins the shared m_poMesh2DNodes and takes its z from the inherited m_zDatasetIndex. Its
 * coloring panel writes each new type both to m_whichColoringType and to the filled mesh.
 */
package brivilix.mesh.advanced.meshViewer;

import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoSwitch;
import com.calnedor.brivilix.data.PoMesh;
import com.calnedor.brivilix.data.PoMeshFilled;

/**
 * A 2D mesh filled (PoMeshFilled): under a scalar data set, colored by it as m_whichColoringType
 * says (by default by the data mapping); under the mesh node, in the inherited color. Its nodes' z
 * follow the altitude data set.
 */
public class MeshFilledNode extends Scalar2DRepresentNode {

    PoMeshFilled m_meshFilled;
    // display or hide the filled mesh
    SoSwitch m_meshFilledSwitch;
    // coloring type used under a scalar data set
    int m_whichColoringType = PoMesh.ColoringTypes.COLOR_MAPPING.getValue();

    private final String m_name = "Mesh Filled";
    private final SoNode[] m_inventorNodes;
    private final RepresentNodePanel m_panel;
    private DataNode m_parent;

    public MeshFilledNode() {
        m_meshFilled = new PoMeshFilled();
        SoSeparator sep = new SoSeparator();
        sep.addChild(m_pickSwitch);
        sep.addChild(m_meshFilled);
        m_meshFilledSwitch = new SoSwitch();
        m_meshFilledSwitch.addChild(sep);
        m_meshFilledSwitch.whichChild.setValue(SoSwitch.ALL);
        // The nodes returned by addToParent and by delete.
        m_inventorNodes = new SoNode[] {m_meshFilled};
        // Only the constructor adds the node here, so re-adding it after an undoable delete does
        // not list it twice.
        m_poMesh2DNodes.add(this);
        updateZDatasetIndex();
        m_panel = new ColoringPanel(this, m_name, m_whichColoringType, type -> {
            m_whichColoringType = type;
            m_meshFilled.coloringType.setValue(type);
        });
    }

    @Override
    protected void updateZDatasetIndex() {
        // Copies the inherited altitude index into the filled mesh, so its z follows that data
        // set.
        m_meshFilled.zValuesIndex.setValue(m_zDatasetIndex);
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
        // Any parent that is not a Scalar2DNode is cast to Mesh2DNode, so a parent of another kind
        // throws ClassCastException.
        if (parentNode instanceof Scalar2DNode) {
            ((Scalar2DNode) parentNode).addMeshFilled(this);
        } else {
            ((Mesh2DNode) parentNode).addMeshFilled(this);
        }
        // The coloring type is read after the parent's add, so the panel shows whatever that add
        // left in the filled mesh.
        m_panel.showColoring(m_meshFilled.coloringType.getValue());
        return m_inventorNodes;
    }

    @Override
    public SoNode[] delete(boolean withUndo) {
        // Uses the parent stored by addToParent, so addToParent must come first.
        if (m_parent instanceof Scalar2DNode) {
            ((Scalar2DNode) m_parent).removeMeshFilled(this);
        } else {
            ((Mesh2DNode) m_parent).removeMeshFilled(this);
        }
        // An undoable delete keeps the node in m_poMesh2DNodes, and only a plain delete drops it.
        if (!withUndo) {
            m_poMesh2DNodes.remove(this);
        }
        return m_inventorNodes;
    }

    @Override
    public void show(boolean visible) {
        m_meshFilledSwitch.whichChild.setValue(visible ? SoSwitch.ALL : SoSwitch.NONE);
    }

    @Override
    public DataNode getDataNodeParent() {
        return m_parent;
    }
}

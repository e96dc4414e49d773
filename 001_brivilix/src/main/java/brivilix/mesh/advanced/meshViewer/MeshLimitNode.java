/*
 * Wraps the outline of a 2D mesh, with the inherited pick switch, in a separator under an on/off
 * switch, registers the node in the inherited m_poMesh2DNodes list and copies the current altitude
 * index into the shape. addToParent then attaches it to a Mesh2DNode and delete detaches it; both
 * return only the outline shape, not its switch.
 */
package brivilix.mesh.advanced.meshViewer;

import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoSwitch;
import com.calnedor.brivilix.data.PoMeshLimit;

/**
 * The outline of a 2D mesh (PoMeshLimit), under the mesh node; its nodes' z follow the altitude data set.
 */
public class MeshLimitNode extends Scalar2DRepresentNode {

    PoMeshLimit m_meshLimit;
    // display or hide the limit
    SoSwitch m_meshLimitSwitch;

    private final String m_name = "Mesh Limit";
    private final SoNode[] m_inventorNodes;
    private final RepresentNodePanel m_panel;
    private Mesh2DNode m_parent;

    public MeshLimitNode() {
        m_meshLimit = new PoMeshLimit();
        SoSeparator sep = new SoSeparator();
        sep.addChild(m_pickSwitch);
        sep.addChild(m_meshLimit);
        m_meshLimitSwitch = new SoSwitch();
        m_meshLimitSwitch.addChild(sep);
        m_meshLimitSwitch.whichChild.setValue(SoSwitch.ALL);
        m_inventorNodes = new SoNode[] {m_meshLimit};
        m_poMesh2DNodes.add(this);
        // Must follow the creation of m_meshLimit, whose field it writes.
        updateZDatasetIndex();
        m_panel = new RepresentNodePanel(this, m_name);
    }

    @Override
    protected void updateZDatasetIndex() {
        m_meshLimit.zValuesIndex.setValue(m_zDatasetIndex);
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
        // Any parent that is not a Mesh2DNode fails this cast.
        m_parent = (Mesh2DNode) parentNode;
        m_parent.addMeshLimit(this);
        return m_inventorNodes;
    }

    @Override
    public SoNode[] delete(boolean withUndo) {
        m_parent.removeMeshLimit(this);
        // addToParent never registers the node again, so a delete with undo leaves it in the list.
        if (!withUndo) {
            m_poMesh2DNodes.remove(this);
        }
        return m_inventorNodes;
    }

    @Override
    public void show(boolean visible) {
        m_meshLimitSwitch.whichChild.setValue(visible ? SoSwitch.ALL : SoSwitch.NONE);
    }

    @Override
    public DataNode getDataNodeParent() {
        return m_parent;
    }
}

/*
 * Wraps the cell edges of a 2D mesh, with the inherited pick switch, in a separator under an
 * on/off switch, registers the node in the inherited m_poMesh2DNodes list and copies the current
 * altitude index into the shape. addToParent and delete both pick the method of a Scalar2DNode or
 * Mesh2DNode parent by its runtime type, and both return only the edges shape.
 */
package brivilix.mesh.advanced.meshViewer;

import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoSwitch;
import com.calnedor.brivilix.data.PoMeshLines;

/**
 * The edges of the cells of a 2D mesh (PoMeshLines), under the mesh node or under a scalar data
 * set, which colors them. Their nodes' z follow the altitude data set.
 */
public class MeshLinesNode extends Scalar2DRepresentNode {

    PoMeshLines m_meshLines;
    // display or hide the lines
    SoSwitch m_meshLinesSwitch;

    private final String m_name = "Mesh Lines";
    private final SoNode[] m_inventorNodes;
    private final RepresentNodePanel m_panel;
    /**
     * Typed as DataNode because it may hold either kind of parent.
     */
    private DataNode m_parent;

    public MeshLinesNode() {
        m_meshLines = new PoMeshLines();
        SoSeparator sep = new SoSeparator();
        sep.addChild(m_pickSwitch);
        sep.addChild(m_meshLines);
        m_meshLinesSwitch = new SoSwitch();
        m_meshLinesSwitch.addChild(sep);
        m_meshLinesSwitch.whichChild.setValue(SoSwitch.ALL);
        m_inventorNodes = new SoNode[] {m_meshLines};
        m_poMesh2DNodes.add(this);
        // Placed after m_meshLines exists, since it writes that shape's zValuesIndex.
        updateZDatasetIndex();
        m_panel = new RepresentNodePanel(this, m_name);
    }

    @Override
    protected void updateZDatasetIndex() {
        m_meshLines.zValuesIndex.setValue(m_zDatasetIndex);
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
        // Any parent other than a Scalar2DNode is cast to Mesh2DNode, so a third kind would fail
        // here.
        if (parentNode instanceof Scalar2DNode) {
            ((Scalar2DNode) parentNode).addMeshLines(this);
        } else {
            ((Mesh2DNode) parentNode).addMeshLines(this);
        }
        return m_inventorNodes;
    }

    @Override
    public SoNode[] delete(boolean withUndo) {
        // Relies on the m_parent set by addToParent; the same type test chooses the matching
        // remove.
        if (m_parent instanceof Scalar2DNode) {
            ((Scalar2DNode) m_parent).removeMeshLines(this);
        } else {
            ((Mesh2DNode) m_parent).removeMeshLines(this);
        }
        // A delete with undo keeps the node registered, as addToParent does not add it back.
        if (!withUndo) {
            m_poMesh2DNodes.remove(this);
        }
        return m_inventorNodes;
    }

    @Override
    public void show(boolean visible) {
        m_meshLinesSwitch.whichChild.setValue(visible ? SoSwitch.ALL : SoSwitch.NONE);
    }

    @Override
    public DataNode getDataNodeParent() {
        return m_parent;
    }
}

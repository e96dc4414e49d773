/*
 * Wraps the side walls of a 2D mesh, with the inherited pick switch, in a separator under an
 * on/off switch, registers the node in the inherited m_poMesh2DNodes list and copies the current
 * altitude index into the shape. addToParent attaches it to a Mesh2DNode and delete detaches it;
 * both return only the sides shape.
 */
package brivilix.mesh.advanced.meshViewer;

import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoSwitch;
import com.calnedor.brivilix.data.PoMeshSides;

/**
 * The sides of a 2D mesh (PoMeshSides): the walls under its outline, up to the altitude data set, under the mesh node.
 */
public class MeshSidesNode extends Scalar2DRepresentNode {

    PoMeshSides m_meshSides;
    // display or hide the sides
    SoSwitch m_meshSidesSwitch;

    private final String m_name = "Mesh Sides";
    private final SoNode[] m_inventorNodes;
    private final RepresentNodePanel m_panel;
    private Mesh2DNode m_parent;

    public MeshSidesNode() {
        m_meshSides = new PoMeshSides();
        SoSeparator sep = new SoSeparator();
        sep.addChild(m_pickSwitch);
        sep.addChild(m_meshSides);
        m_meshSidesSwitch = new SoSwitch();
        m_meshSidesSwitch.addChild(sep);
        m_meshSidesSwitch.whichChild.setValue(SoSwitch.ALL);
        m_inventorNodes = new SoNode[] {m_meshSides};
        m_poMesh2DNodes.add(this);
        // Comes after m_meshSides is built, because it sets that shape's zValuesIndex.
        updateZDatasetIndex();
        m_panel = new RepresentNodePanel(this, m_name);
    }

    @Override
    protected void updateZDatasetIndex() {
        m_meshSides.zValuesIndex.setValue(m_zDatasetIndex);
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
        // Only a Mesh2DNode parent passes this cast.
        m_parent = (Mesh2DNode) parentNode;
        m_parent.addMeshSides(this);
        return m_inventorNodes;
    }

    @Override
    public SoNode[] delete(boolean withUndo) {
        // m_parent comes from addToParent, which must run first.
        m_parent.removeMeshSides(this);
        // Only a delete without undo unregisters the node; addToParent does not register it again.
        if (!withUndo) {
            m_poMesh2DNodes.remove(this);
        }
        return m_inventorNodes;
    }

    @Override
    public void show(boolean visible) {
        m_meshSidesSwitch.whichChild.setValue(visible ? SoSwitch.ALL : SoSwitch.NONE);
    }

    @Override
    public DataNode getDataNodeParent() {
        return m_parent;
    }
}

package brivilix.mesh.advanced.meshViewer;

import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoSwitch;
import com.calnedor.brivilix.data.PoMesh;
import com.calnedor.brivilix.data.PoMeshContouring;

/**
 * The isolines of a scalar data set of a 2D mesh (PoMeshContouring), at the iso values of that data
 * set: the viewer's switch of iso-value lists, one per data set, goes before the contouring and the
 * scalar node selects its own. Colored by the data mapping; their nodes' z follow the altitude data
 * set.
 */
public class MeshContouringNode extends Scalar2DRepresentNode {

    PoMeshContouring m_meshContouring;
    // the viewer's iso-value lists, one child per data set
    SoSwitch m_isoValuesSwitch;
    // display or hide the isolines
    SoSwitch m_meshContouringSwitch;

    private final String m_name = "Contouring";
    private final SoNode[] m_inventorNodes;
    private final RepresentNodePanel m_panel;
    private Scalar2DNode m_parent;

    public MeshContouringNode(SoSwitch isoValuesSwitch) {
        m_isoValuesSwitch = isoValuesSwitch;
        m_meshContouring = new PoMeshContouring();
        m_meshContouring.coloringType.setValue(PoMesh.ColoringTypes.COLOR_MAPPING);
        SoSeparator sep = new SoSeparator();
        sep.addChild(m_pickSwitch);
        // Within the separator, the iso-value switch comes before the contouring so that the
        // contouring sees the list it selects. The separator keeps that list from reaching nodes
        // outside it.
        sep.addChild(m_isoValuesSwitch);
        sep.addChild(m_meshContouring);
        m_meshContouringSwitch = new SoSwitch();
        m_meshContouringSwitch.addChild(sep);
        m_meshContouringSwitch.whichChild.setValue(SoSwitch.ALL);
        // Only the contouring is returned to the callers of addToParent and delete, not the
        // switches or the separator.
        m_inventorNodes = new SoNode[] {m_meshContouring};
        // The node is registered at construction. delete removes it only when no undo is wanted,
        // so an undone delete still finds it registered.
        m_poMesh2DNodes.add(this);
        // This takes the current altitude data set before the first render.
        updateZDatasetIndex();
        m_panel = new ColoringPanel(this, m_name, m_meshContouring.coloringType.getValue(),
                type -> m_meshContouring.coloringType.setValue(type));
    }

    @Override
    protected void updateZDatasetIndex() {
        m_meshContouring.zValuesIndex.setValue(m_zDatasetIndex);
    }

    @Override
    public String toString() {
        return m_name;
    }

    @Override
    public RepresentNodePanel getPanel() {
        return m_panel;
    }

    /** Isolines need a data set: the parent is a Scalar2DNode. */
    @Override
    public SoNode[] addToParent(DataNode parentNode, boolean withUndo) {
        // Any other parent type throws a ClassCastException here.
        m_parent = (Scalar2DNode) parentNode;
        m_parent.addMeshContouring(this);
        return m_inventorNodes;
    }

    @Override
    public SoNode[] delete(boolean withUndo) {
        // m_parent is null if delete comes before addToParent.
        m_parent.removeMeshContouring(this);
        if (!withUndo) {
            m_poMesh2DNodes.remove(this);
        }
        return m_inventorNodes;
    }

    @Override
    public void show(boolean visible) {
        m_meshContouringSwitch.whichChild.setValue(visible ? SoSwitch.ALL : SoSwitch.NONE);
    }

    @Override
    public DataNode getDataNodeParent() {
        return m_parent;
    }
}

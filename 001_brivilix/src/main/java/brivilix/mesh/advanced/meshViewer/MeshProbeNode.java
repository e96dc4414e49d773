package brivilix.mesh.advanced.meshViewer;

import com.calnedor.inventor.SbBox3f;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoSwitch;
import com.calnedor.brivilix.data.PoCellFacets;
import com.calnedor.brivilix.data.PoMeshProbePoint;

/**
 * A probe of a scalar data set: a point (PoMeshProbePoint) placed in the mesh's box, starting at
 * its centre, and the facets of the cell it is in (PoCellFacets), colored by the data set. Each
 * probe has its own number.
 */
public class MeshProbeNode extends ScalarRepresentNode {

    PoMeshProbePoint m_meshProbePoint;
    PoCellFacets m_cellFacets;
    // holds the probe; added to the scalar node's separator
    SoSeparator m_meshProbeSep;
    // the box the probe moves in
    SbBox3f m_boundingBox;

    private final SoSwitch m_meshProbeSwitch;
    private final String m_name;
    private final SoNode[] m_inventorNodes;
    private final MeshProbePanel m_panel;
    private ScalarNode m_parent;

    public MeshProbeNode(SbBox3f boundingBox) {
        // The shared counter is increased before use, so the first probe is "Mesh Probe 1". delete
        // never lowers it, so a new probe gets a new number.
        m_name = "Mesh Probe " + (++DataNode.m_meshProbesNb);
        m_boundingBox = boundingBox;
        m_meshProbePoint = new PoMeshProbePoint();
        // The probe starts at the box's centre. This must happen before the panel is made, because
        // its sliders start from this position.
        m_meshProbePoint.position.setValue(boundingBox.getCenter());
        m_cellFacets = new PoCellFacets();
        m_meshProbeSwitch = new SoSwitch();
        m_meshProbeSwitch.addChild(m_pickSwitch);
        m_meshProbeSwitch.addChild(m_meshProbePoint);
        m_meshProbeSwitch.addChild(m_cellFacets);
        m_meshProbeSwitch.whichChild.setValue(SoSwitch.ALL);
        m_meshProbeSep = new SoSeparator();
        m_meshProbeSep.addChild(m_meshProbeSwitch);
        // Only the point and the facets are returned to the tree, not the switch or
        // m_meshProbeSep.
        m_inventorNodes = new SoNode[] {m_meshProbePoint, m_cellFacets};
        m_panel = new MeshProbePanel(this);
    }

    @Override
    public String toString() {
        return m_name;
    }

    @Override
    public RepresentNodePanel getPanel() {
        return m_panel;
    }

    /** A probe reads a data set: the parent is a ScalarNode. */
    @Override
    public SoNode[] addToParent(DataNode parentNode, boolean withUndo) {
        // The parent must be a ScalarNode, or the cast throws.
        m_parent = (ScalarNode) parentNode;
        m_parent.addMeshProbe(this);
        // Added to m_probeVector only on a first attach. An undone deletion never removed it, so
        // re-attaching with undo must not add it twice.
        if (!withUndo) {
            m_probeVector.add(this);
        }
        return m_inventorNodes;
    }

    @Override
    public SoNode[] delete(boolean withUndo) {
        m_parent.removeMeshProbe(this);
        // An undoable deletion leaves the probe in m_probeVector, to match addToParent.
        if (!withUndo) {
            m_probeVector.remove(this);
        }
        return m_inventorNodes;
    }

    @Override
    public void show(boolean visible) {
        m_meshProbeSwitch.whichChild.setValue(visible ? SoSwitch.ALL : SoSwitch.NONE);
    }

    @Override
    public DataNode getDataNodeParent() {
        return m_parent;
    }
}

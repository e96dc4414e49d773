package brivilix.mesh.advanced.meshViewer;

import com.calnedor.inventor.nodes.SoGroup;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.brivilix.data.PoMesh;

// This class depicts the data representation associated with a scalar dataset.
public class ScalarNode extends DataNode {

    protected int m_whichDataset;
    protected String m_name;

    // Separator that contains all the scalar representation nodes
    protected SoSeparator m_scalarSep;

    // data group copies the group associated with the corresponding
    // data input mapping node
    protected SoGroup m_dataGroup;

    @Override
    public String toString() {
        return m_name + " (scalar)";
    }

    public int getWhichDataset() {
        return m_whichDataset;
    }

    /**
     * The cell facets are always color-mapped with this node's dataset, and the probe point reads
     * values from the same dataset.
     */
    public void addMeshProbe(MeshProbeNode meshProbeNode) {
        // indicate the current dataset to be used
        meshProbeNode.m_cellFacets.valuesIndex.setValue(m_whichDataset);
        meshProbeNode.m_cellFacets.coloringType.setValue(PoMesh.ColoringTypes.COLOR_MAPPING);
        meshProbeNode.m_meshProbePoint.valuesIndex.setValue(m_whichDataset);
        // display the corresponding probe nodes info
        m_scalarSep.addChild(meshProbeNode.m_meshProbeSep);
    }

    public void removeMeshProbe(MeshProbeNode meshProbeNode) {
        m_scalarSep.removeChild(meshProbeNode.m_meshProbeSep);
    }
}

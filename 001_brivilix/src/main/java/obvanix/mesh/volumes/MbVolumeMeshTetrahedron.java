package obvanix.mesh.volumes;

import com.calnedor.obvanix.mesh.topology.MiVolumeTopologyExplicitI;

import java.util.List;

import obvanix.mesh.cell.MbTetrahedronCell;
import obvanix.mesh.topology.MbTetrahedronCellsSet;

/**
 * A tetrahedron volume mesh.
 */
public class MbVolumeMeshTetrahedron extends MbVolumeMeshUnstructured<MbTetrahedronCell> {

    /**
     * The mesh topology.
     */
    protected MbTetrahedronCellsSet m_topology = new MbTetrahedronCellsSet();


    /**
     * Creates volume mesh.
     *
     * @param coordsX   X-coordinates of nodes
     * @param coordsY   Y-coordinates of nodes
     * @param coordsZ   Z-coordinates of nodes
     * @param nodeIndices Indices of cell nodes.
     */
    public MbVolumeMeshTetrahedron(double[] coordsX, double[] coordsY, double[] coordsZ,
                                   List<Integer> nodeIndices) {
        super(coordsX, coordsY, coordsZ);
        // m_topology is initialized after super returns, so it is ready here but not during the
        // base constructor.
        setTopology(nodeIndices);
    }


    /**
     * Creates volume mesh.
     *
     * @param coordsX   X-coordinates of nodes.
     * @param coordsY   Y-coordinates of nodes.
     * @param coordsZ   Z-coordinates of nodes.
     * @param nodeIndices Indices of cell nodes.
     */
    public MbVolumeMeshTetrahedron(double[] coordsX, double[] coordsY, double[] coordsZ,
                                   int... nodeIndices) {
        super(coordsX, coordsY, coordsZ);
        // Called with no indices, the mesh has no cells.
        setTopology(nodeIndices);
    }


    @Override
    public MiVolumeTopologyExplicitI<MbTetrahedronCell> getTopology() {
        return m_topology;
    }

    public void setTopology(List<Integer> nodeIndices) {
        m_topology.assign(nodeIndices);
    }

    public void setTopology(int... nodeIndices) {
        m_topology.assign(nodeIndices);
    }

    public void setDeadCells(boolean[] deadFlags) {
        m_topology.assignDeadFlags(deadFlags);
    }

    /**
     * Taken from the topology's end node id narrowed to int, not from the coordinate arrays, so it
     * can differ from their length.
     */
    public int getNumNodes() {
        return (int)m_topology.getEndNodeId();
    }
}

package obvanix.mesh.volumes;

import com.calnedor.obvanix.mesh.topology.MiVolumeTopologyExplicitI;

import java.util.List;

import obvanix.mesh.cell.MbHexahedronCell;
import obvanix.mesh.topology.MbHexahedronCellsSet;

/**
 * A hexahedron volume mesh.
 */
public class MbVolumeMeshHexahedron extends MbVolumeMeshUnstructured<MbHexahedronCell> {

    /**
     * The mesh topology.
     */
    protected MbHexahedronCellsSet m_topology = new MbHexahedronCellsSet();


    /**
     * Creates volume mesh.
     *
     * @param coordsX   X-coordinates of nodes.
     * @param coordsY   Y-coordinates of nodes.
     * @param coordsZ   Z-coordinates of nodes.
     * @param nodeIndices Indices of cell nodes.
     */
    public MbVolumeMeshHexahedron(double[] coordsX, double[] coordsY, double[] coordsZ,
                                  List<Integer> nodeIndices) {
        super(coordsX, coordsY, coordsZ);
        // m_topology's initializer runs after super returns, so the topology exists here. It would
        // still be null inside the base constructor.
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
    public MbVolumeMeshHexahedron(double[] coordsX, double[] coordsY, double[] coordsZ,
                                  int... nodeIndices) {
        super(coordsX, coordsY, coordsZ);
        // Called with no indices, the mesh has no cells.
        setTopology(nodeIndices);
    }


    /**
     * Returns the same topology object on each call, so later setTopology calls are seen by anyone
     * holding it.
     */
    @Override
    public MiVolumeTopologyExplicitI<MbHexahedronCell> getTopology() {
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

}

package obvanix.mesh.volumes;

import com.calnedor.obvanix.mesh.topology.MiVolumeTopologyExplicitI;

import java.util.List;

import obvanix.mesh.cell.MbWedgeCell;
import obvanix.mesh.topology.MbWedgeCellsSet;

/**
 * A wedge volume mesh.
 */
public class MbVolumeMeshWedge extends MbVolumeMeshUnstructured<MbWedgeCell> {

    /**
     * The mesh topology.
     */
    protected MbWedgeCellsSet m_topology = new MbWedgeCellsSet();


    /**
     * Creates volume mesh.
     *
     * @param coordsX   X-coordinates of nodes.
     * @param coordsY   Y-coordinates of nodes.
     * @param coordsZ   Z-coordinates of nodes.
     * @param nodeIndices Indices of cell nodes.
     */
    public MbVolumeMeshWedge(double[] coordsX, double[] coordsY, double[] coordsZ,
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
    public MbVolumeMeshWedge(double[] coordsX, double[] coordsY, double[] coordsZ,
                             int... nodeIndices) {
        super(coordsX, coordsY, coordsZ);
        setTopology(nodeIndices);
    }


    /**
     * Returns the same topology object on each call, so holders see later setTopology calls.
     */
    @Override
    public MiVolumeTopologyExplicitI<MbWedgeCell> getTopology() {
        return m_topology;
    }

    /**
     * Indices form one wedge per six, and a shorter trailing group is dropped.
     */
    public void setTopology(List<Integer> nodeIndices) {
        m_topology.assign(nodeIndices);
    }

    public void setTopology(int... nodeIndices) {
        m_topology.assign(nodeIndices);
    }

}

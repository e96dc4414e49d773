package obvanix.mesh.volumes;

import com.calnedor.obvanix.mesh.topology.MiVolumeTopologyExplicitI;

import java.util.List;

import obvanix.mesh.cell.MbPyramidCell;
import obvanix.mesh.topology.MbPyramidCellsSet;

/**
 * A pyramid volume mesh.
 */
public class MbVolumeMeshPyramid extends MbVolumeMeshUnstructured<MbPyramidCell> {

    /**
     * The mesh topology.
     */
    protected MbPyramidCellsSet m_topology = new MbPyramidCellsSet();


    /**
     * Creates volume mesh.
     *
     * @param coordsX   X-coordinates of nodes.
     * @param coordsY   Y-coordinates of nodes.
     * @param coordsZ   Z-coordinates of nodes.
     * @param nodeIndices Indices of cell nodes.
     */
    public MbVolumeMeshPyramid(double[] coordsX, double[] coordsY, double[] coordsZ,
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
    public MbVolumeMeshPyramid(double[] coordsX, double[] coordsY, double[] coordsZ,
                               int... nodeIndices) {
        super(coordsX, coordsY, coordsZ);
        // Called with no indices, the mesh has no cells.
        setTopology(nodeIndices);
    }


    /**
     * Returns the same topology object on each call, so holders see later setTopology calls.
     */
    @Override
    public MiVolumeTopologyExplicitI<MbPyramidCell> getTopology() {
        return m_topology;
    }

    public void setTopology(List<Integer> nodeIndices) {
        m_topology.assign(nodeIndices);
    }

    public void setTopology(int... nodeIndices) {
        m_topology.assign(nodeIndices);
    }

}

package obvanix.mesh.volumes;

import com.calnedor.obvanix.mesh.MiVolumeMeshHexahedronIjk;
import com.calnedor.obvanix.mesh.StorageLayoutIJK;

import obvanix.mesh.MbMesh;
import obvanix.mesh.data.MbScalarSetIjk;
import obvanix.mesh.data.MbVec3SetIjk;
import obvanix.mesh.geometry.MbMeshGeometry;
import obvanix.mesh.topology.MbHexahedronTopologyExplicitIjk;

/**
 * A hexahedron mesh with IJK-cell indexing.
 */
public class MbHexahedronMeshIjk extends MbMesh implements
        MiVolumeMeshHexahedronIjk<MbHexahedronTopologyExplicitIjk, MbMeshGeometry> {

    /**
     * The mesh topology.
     */
    protected MbHexahedronTopologyExplicitIjk m_topology;

    /**
     * Additional data.
     */
    protected MbMeshIjk m_meshIjk = new MbMeshIjk();

    /**
     * Creates mesh.
     *
     * @param numCellsI The number of cells in the I-direction.
     * @param numCellsJ The number of cells in the J-direction.
     * @param numCellsK The number of cells in the K-direction.
     * @param coordsX   X-coordinates of nodes.
     * @param coordsY   Y-coordinates of nodes.
     * @param coordsZ   Z-coordinates of nodes.
     * @param layout    Storage layout of the cells.
     */
    public MbHexahedronMeshIjk(int numCellsI,
                               int numCellsJ,
                               int numCellsK,
                               double[] coordsX,
                               double[] coordsY,
                               double[] coordsZ,
                               StorageLayoutIJK layout) {
        // Node coordinates go to the base mesh. Cell connectivity is set separately, cell by cell,
        // through setCellNodeIndices.
        super(coordsX, coordsY, coordsZ);

        m_topology = new MbHexahedronTopologyExplicitIjk(numCellsI, numCellsJ, numCellsK, layout);
    }

    @Override
    public MbHexahedronTopologyExplicitIjk getTopology() {
        return m_topology;
    }

    /**
     * Delegates to the explicit topology. (i, j, k) addresses a cell under the layout given at
     * construction.
     */
    public void setCellNodeIndices(int i, int j, int k, int[] indices) {
        m_topology.setCellNodeIndices(i, j, k, indices);
    }

    public void setDeadCells(int i, int j, int k, boolean dead) {
        m_topology.setDeadFlag(i, j, k, dead);
    }

    /**
     * Returns false when a set comparing equal is already held; the held set is kept and the new
     * one dropped.
     */
    public boolean addScalarSetIjk(MbScalarSetIjk scalarSet) {
        return m_meshIjk.addScalarSetIjk(scalarSet);
    }

    public boolean addVec3SetIjk(MbVec3SetIjk vec3Set) {
        return m_meshIjk.addVec3SetIjk(vec3Set);
    }

    /**
     * Returns null when no held set has this name.
     */
    public MbScalarSetIjk getScalarSetIjk(String setId) {
        return m_meshIjk.getScalarSetIjk(setId);
    }

    public MbVec3SetIjk getVec3SetIjk(String setId) {
        return m_meshIjk.getVec3SetIjk(setId);
    }

    public int getNumScalarSetsIjk() {
        return m_meshIjk.getNumScalarSetsIjk();
    }

    public int getNumVec3SetsIjk() {
        return m_meshIjk.getNumVec3SetsIjk();
    }
}

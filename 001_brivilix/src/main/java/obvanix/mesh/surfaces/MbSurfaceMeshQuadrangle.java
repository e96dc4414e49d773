package obvanix.mesh.surfaces;

import com.calnedor.obvanix.mesh.MiSurfaceMeshUnstructured;
import com.calnedor.obvanix.mesh.topology.MiSurfaceTopologyExplicitI;

import obvanix.mesh.MbMesh;
import obvanix.mesh.cell.MbQuadrangleCell;
import obvanix.mesh.geometry.MbMeshGeometry;
import obvanix.mesh.topology.MbQuadrangleCellsSet;

/**
 * A surface mesh of quadrangles, given by four node ids each.
 */
public class MbSurfaceMeshQuadrangle extends MbMesh implements
        MiSurfaceMeshUnstructured<MbQuadrangleCell, MiSurfaceTopologyExplicitI<MbQuadrangleCell>, MbMeshGeometry> {

    /**
     * Starts with no cells; setTopology replaces them all and setDeadCells replaces all dead
     * flags.
     */
    protected MbQuadrangleCellsSet m_topology = new MbQuadrangleCellsSet();

    /**
     * The mesh has no cell until setTopology.
     */
    public MbSurfaceMeshQuadrangle(double[] xCoords, double[] yCoords, double[] zCoords) {
        super(xCoords, yCoords, zCoords);
    }

    @Override
    public MiSurfaceTopologyExplicitI<MbQuadrangleCell> getTopology() {
        return m_topology;
    }

    /**
     * Four node ids per cell; a trailing group shorter than four is dropped.
     */
    public void setTopology(int[] nodeIndices) {
        m_topology.assign(nodeIndices);
    }

    /**
     * Flag n marks cell n; cells past the end of the array are alive, and earlier flags are
     * cleared.
     */
    public void setDeadCells(boolean[] deadFlags) {
        m_topology.assignDeadFlags(deadFlags);
    }
}

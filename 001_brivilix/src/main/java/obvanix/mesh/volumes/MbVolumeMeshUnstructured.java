package obvanix.mesh.volumes;

import com.calnedor.obvanix.mesh.MiVolumeMeshUnstructured;
import com.calnedor.obvanix.mesh.cell.MiVolumeCell;
import com.calnedor.obvanix.mesh.topology.MiVolumeTopologyExplicitI;

import obvanix.mesh.MbMesh;
import obvanix.mesh.geometry.MbMeshGeometry;

/**
 * A class of a volume mesh with unstructured cells.
 *
 * @param <Cell> The type of volume cell.
 */
public abstract class MbVolumeMeshUnstructured<Cell extends MiVolumeCell> extends MbMesh implements
        MiVolumeMeshUnstructured<Cell, MiVolumeTopologyExplicitI<Cell>, MbMeshGeometry> {

    /**
     * Only passes the coordinates on. Each subclass owns its topology field and returns it from
     * getTopology.
     */
    public MbVolumeMeshUnstructured(double[] coordsX, double[] coordsY, double[] coordsZ) {
        super(coordsX, coordsY, coordsZ);
    }

}

/*
 * Stand-in for the calnedor toolkit's MiVolumeMeshUnstructured interface (the toolkit's own
 * interface cannot be had): a volume mesh made of a list of cells.
 */
package com.calnedor.obvanix.mesh;

import com.calnedor.obvanix.mesh.cell.MiVolumeCell;
import com.calnedor.obvanix.mesh.geometry.MiGeometryI;
import com.calnedor.obvanix.mesh.topology.MiVolumeTopologyExplicitI;

public interface MiVolumeMeshUnstructured<C extends MiVolumeCell, T extends MiVolumeTopologyExplicitI<C>, G extends MiGeometryI>
        extends MiMeshUnstructured<G> {

    T getTopology();
}

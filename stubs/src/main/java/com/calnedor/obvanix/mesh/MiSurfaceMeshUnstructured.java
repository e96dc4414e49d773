/*
 * Stand-in for the calnedor toolkit's MiSurfaceMeshUnstructured interface (the toolkit's own
 * interface cannot be had): a surface mesh made of a list of cells.
 */
package com.calnedor.obvanix.mesh;

import com.calnedor.obvanix.mesh.cell.MiSurfaceCell;
import com.calnedor.obvanix.mesh.geometry.MiGeometryI;
import com.calnedor.obvanix.mesh.topology.MiSurfaceTopologyExplicitI;

public interface MiSurfaceMeshUnstructured<C extends MiSurfaceCell, T extends MiSurfaceTopologyExplicitI<C>, G extends MiGeometryI>
        extends MiMeshUnstructured<G> {

    T getTopology();
}

/*
 * Stand-in for the calnedor toolkit's MiSurfaceMeshCurvilinear interface (the toolkit's own
 * interface cannot be had): a surface mesh of IJ cells whose nodes are given by their IJ indices.
 */
package com.calnedor.obvanix.mesh;

import com.calnedor.obvanix.mesh.geometry.MiGeometryIj;
import com.calnedor.obvanix.mesh.topology.MiTopologyIj;

public interface MiSurfaceMeshCurvilinear<T extends MiTopologyIj, G extends MiGeometryIj> extends MiMesh {

    T getTopology();

    G getGeometry();
}

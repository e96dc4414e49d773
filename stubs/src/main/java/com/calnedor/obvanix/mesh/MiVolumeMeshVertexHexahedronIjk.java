/*
 * Stand-in for the calnedor toolkit's MiVolumeMeshVertexHexahedronIjk interface (the toolkit's own
 * interface cannot be had): a volume mesh of IJK hexahedra whose geometry gives each cell's eight
 * corners.
 */
package com.calnedor.obvanix.mesh;

import com.calnedor.obvanix.mesh.geometry.MiGeometryHexahedronIjk;
import com.calnedor.obvanix.mesh.topology.MiTopologyIjk;

public interface MiVolumeMeshVertexHexahedronIjk<T extends MiTopologyIjk, G extends MiGeometryHexahedronIjk> extends MiMesh {

    T getTopology();

    G getGeometry();
}

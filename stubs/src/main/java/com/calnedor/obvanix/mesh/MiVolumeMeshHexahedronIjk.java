/*
 * Stand-in for the calnedor toolkit's MiVolumeMeshHexahedronIjk interface (the toolkit's own
 * interface cannot be had): a volume mesh of hexahedra addressed by IJK, with explicit node
 * indices per cell.
 */
package com.calnedor.obvanix.mesh;

import com.calnedor.obvanix.mesh.geometry.MiGeometryI;
import com.calnedor.obvanix.mesh.topology.MiHexahedronTopologyExplicitIjk;

public interface MiVolumeMeshHexahedronIjk<T extends MiHexahedronTopologyExplicitIjk, G extends MiGeometryI> extends MiMesh {

    T getTopology();

    G getGeometry();
}

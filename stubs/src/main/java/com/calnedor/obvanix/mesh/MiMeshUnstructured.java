/*
 * Stand-in for the calnedor toolkit's MiMeshUnstructured interface (the toolkit's own interface
 * cannot be had): a mesh whose nodes are given by one index into its geometry.
 */
package com.calnedor.obvanix.mesh;

import com.calnedor.obvanix.mesh.geometry.MiGeometryI;

public interface MiMeshUnstructured<G extends MiGeometryI> extends MiMesh {

    G getGeometry();
}

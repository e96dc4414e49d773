/*
 * Stand-in for the calnedor toolkit's MiGeometryHexahedronIjk interface (the toolkit's own
 * interface cannot be had): the coordinates of the eight corners of each IJK hexahedron.
 */
package com.calnedor.obvanix.mesh.geometry;

public interface MiGeometryHexahedronIjk {

    /** The 8 corners of cell (i, j, k), as x, y, z of corner 0, then of corner 1, and so on. */
    double[] getCellCoords(int i, int j, int k);

    long getTimeStamp();
}

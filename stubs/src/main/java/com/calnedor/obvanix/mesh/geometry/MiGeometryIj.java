/*
 * Stand-in for the calnedor toolkit's MiGeometryIj interface (the toolkit's own interface cannot be
 * had): node coordinates given by the IJ indices of the node.
 */
package com.calnedor.obvanix.mesh.geometry;

public interface MiGeometryIj {

    double[] getCoord(long i, long j);

    long getTimeStamp();
}

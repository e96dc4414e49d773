/*
 * Stand-in for the calnedor toolkit's MiGeometryI interface (the toolkit's own interface cannot be
 * had): node coordinates given by one node index.
 */
package com.calnedor.obvanix.mesh.geometry;

public interface MiGeometryI {

    double[] getCoord(long index);

    long getTimeStamp();
}

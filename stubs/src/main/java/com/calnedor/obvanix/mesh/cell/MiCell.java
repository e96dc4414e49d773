/*
 * Stand-in for the calnedor toolkit's MiCell interface (the toolkit's own interface cannot be had):
 * a cell given by the global indices of its nodes.
 */
package com.calnedor.obvanix.mesh.cell;

import com.calnedor.obvanix.mesh.geometry.MiGeometryI;

public interface MiCell {

    int getNumNodes();

    long getNodeIndex(int nodeIdx);

    double getRelativeSize(MiGeometryI geom);

    boolean isPointInsideCell(MiGeometryI geom, double[] refPos, double[] paramPos);

    double[] getCenter(MiGeometryI geom);
}

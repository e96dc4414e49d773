/*
 * Stand-in for the calnedor toolkit's MiTopologyIj interface (the toolkit's own interface cannot be
 * had): a grid of numCellsI x numCellsJ cells.
 */
package com.calnedor.obvanix.mesh.topology;

public interface MiTopologyIj extends MiTopology {

    long getNumCellsI();

    long getNumCellsJ();

    boolean isDead(long i, long j);
}

/*
 * Stand-in for the calnedor toolkit's MiTopologyIjk interface (the toolkit's own interface cannot
 * be had): a grid of numCellsI x numCellsJ x numCellsK cells.
 */
package com.calnedor.obvanix.mesh.topology;

public interface MiTopologyIjk extends MiTopology {

    int getNumCellsI();

    int getNumCellsJ();

    int getNumCellsK();

    boolean isDead(int i, int j, int k);
}

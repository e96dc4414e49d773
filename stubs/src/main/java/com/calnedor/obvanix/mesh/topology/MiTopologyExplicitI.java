/*
 * Stand-in for the calnedor toolkit's MiTopologyExplicitI interface (the toolkit's own interface
 * cannot be had): a list of cells given by their node indices, nodes in [begin, end).
 */
package com.calnedor.obvanix.mesh.topology;

import com.calnedor.obvanix.mesh.cell.MiCell;

public interface MiTopologyExplicitI<T extends MiCell> extends MiTopology {

    T getCell(long index);

    long getNumCells();

    long getBeginNodeId();

    long getEndNodeId();

    boolean isDead(long index);
}

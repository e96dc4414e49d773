/*
 * Stand-in for the calnedor toolkit's MiTopology interface (the toolkit's own interface cannot be
 * had): the cells of a mesh, with a time stamp that grows when they change, and their dead cells.
 */
package com.calnedor.obvanix.mesh.topology;

public interface MiTopology {

    long getTimeStamp();

    boolean hasDeadCells();
}

/*
 * Stand-in for the calnedor toolkit's MiCellFilter interface (the toolkit's own interface cannot
 * be had): a filter on the cells of a mesh; a greater time stamp says the filter has changed.
 */
package com.calnedor.obvanix.mesh.cell;

public interface MiCellFilter {

    long getTimeStamp();
}

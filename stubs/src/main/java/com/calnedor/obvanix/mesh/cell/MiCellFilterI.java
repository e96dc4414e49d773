/*
 * Stand-in for the calnedor toolkit's MiCellFilterI interface (the toolkit's own interface cannot
 * be had): a filter on cells given by one index.
 */
package com.calnedor.obvanix.mesh.cell;

public interface MiCellFilterI extends MiCellFilter {

    boolean acceptCell(long cellIndex);
}

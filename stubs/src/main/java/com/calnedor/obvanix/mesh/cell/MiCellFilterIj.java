/*
 * Stand-in for the calnedor toolkit's MiCellFilterIj interface (the toolkit's own interface cannot
 * be had): a filter on cells given by their IJ indices.
 */
package com.calnedor.obvanix.mesh.cell;

public interface MiCellFilterIj extends MiCellFilter {

    boolean acceptCell(long i, long j);
}

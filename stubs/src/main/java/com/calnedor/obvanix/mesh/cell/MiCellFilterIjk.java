/*
 * Stand-in for the calnedor toolkit's MiCellFilterIjk interface (the toolkit's own interface cannot
 * be had): a filter on cells given by their IJK indices.
 */
package com.calnedor.obvanix.mesh.cell;

public interface MiCellFilterIjk extends MiCellFilter {

    boolean acceptCell(int i, int j, int k);
}

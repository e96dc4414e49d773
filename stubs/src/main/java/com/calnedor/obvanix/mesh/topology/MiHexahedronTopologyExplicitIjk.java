/*
 * Stand-in for the calnedor toolkit's MiHexahedronTopologyExplicitIjk interface (the toolkit's own
 * interface cannot be had): IJK hexahedra, each given by the indices of its eight nodes, nodes in
 * [begin, end).
 */
package com.calnedor.obvanix.mesh.topology;

public interface MiHexahedronTopologyExplicitIjk extends MiTopologyIjk {

    /** The 8 node indices of cell (i, j, k), in nodes when it holds 8, else in a new array. */
    long[] getCellNodeIndices(int i, int j, int k, long[] nodes);

    long getBeginNodeId();

    long getEndNodeId();
}

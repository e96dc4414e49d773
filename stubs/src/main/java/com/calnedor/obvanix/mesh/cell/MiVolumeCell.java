/*
 * Stand-in for the calnedor toolkit's MiVolumeCell interface (the toolkit's own interface cannot
 * be had): a 3D cell with facets.
 */
package com.calnedor.obvanix.mesh.cell;

import com.calnedor.obvanix.mesh.geometry.MiGeometryI;

public interface MiVolumeCell extends MiCell {

    int getNumFacets();

    long[] getNodesIndexOfFacet(int facet, long[] nodes);

    double[] getFacetCenter(int facet, MiGeometryI geom);

    int[] getIsosurfTopology(int caseId, int[] intersects);

    int getMarchingCaseId(boolean[] nodesSign, long beginNodeId);
}

/*
 * Holds a six-node wedge cell as mesh node ids and answers topology and geometry queries about it.
 * Facet queries read local positions from FACET_NODE (two triangles, then three quads) and map
 * them through m_nodeIds to mesh indices. getMarchingCaseId packs the inside/outside state of the
 * nodes into a six-bit number, which getIsosurfTopology hands to MxWedgeCellExtract. Point
 * location, size and center are delegated to the extract classes, with this cell passed in.
 */
package obvanix.mesh.cell;

import com.calnedor.obvanix.extractors.cell.MxCellExtract;
import com.calnedor.obvanix.extractors.cell.MxWedgeCellExtract;
import com.calnedor.obvanix.mesh.cell.MiVolumeCell;
import com.calnedor.obvanix.mesh.geometry.MiGeometryI;

public class MbWedgeCell implements MiVolumeCell {
	
	/**
	 * Mesh node ids in local order 0 to 5; both FACET_NODE and the marching-case bits refer to
	 * positions in this array.
	 */
	protected int []m_nodeIds;

	/* 
	 * liste of facet nodes index
	 * two triangles and three quads
	 *  	0	1	2	3
	 *    |-----------------|
	 *  0	0	1	2	-1
	 *  1	3	5	4	-1
	 *  2	0	2	5	3
	 *  3	1	4	5	2
	 *  4	0	3	4	1
     */
	protected final static int [][]FACET_NODE = { {0, 1, 2, -1},
												  {3, 5, 4, -1}, 
												  {0, 2 ,5 ,3},
												  {1, 4, 5, 2},
												  {0, 3, 4, 1} };
	
	public MbWedgeCell(int nodeId0, int nodeId1, int nodeId2, 
					   int nodeId3, int nodeId4, int nodeId5 ) {
		m_nodeIds = new int[6];
		m_nodeIds[0] = nodeId0;
		m_nodeIds[1] = nodeId1;
		m_nodeIds[2] = nodeId2;
		m_nodeIds[3] = nodeId3;
		m_nodeIds[4] = nodeId4;
		m_nodeIds[5] = nodeId5;
	}

	public int[] getIsosurfTopology(int marchingCaseId, int [] topology) {
		return MxWedgeCellExtract.getIsosurfTopology(marchingCaseId, topology);
	}

	/**
	 * Node k sets bit k, and offset is subtracted from each id before indexing isInside, so
	 * isInside must cover every id minus offset; for example, with only nodes 0 and 3 inside the
	 * id is 1 + 8 = 9.
	 */
	public int getMarchingCaseId(boolean[] isInside, long offset) {
	    int id = 0;
		int ioffset = (int)offset;
	    if(isInside[m_nodeIds[0]-ioffset])
            id = 1;
    	if(isInside[m_nodeIds[1]-ioffset])
    		id += 2;
    	if(isInside[m_nodeIds[2]-ioffset])
    		id += 4;
        if(isInside[m_nodeIds[3]-ioffset])
            id += 8;
        if(isInside[m_nodeIds[4]-ioffset])
            id += 16;
        if(isInside[m_nodeIds[5]-ioffset])
            id += 32;
        // All six inside (63) is folded into 0, so both the all-inside and all-outside cases
        // report case 0.
        if(id==63)
            id = 0;
        return id;
	}

	/**
	 * When nodeIndices already has the right length for the facet it is filled and returned,
	 * otherwise a new array is made; facetId must be 0 to 4, since any other value falls to the
	 * quad branch and throws when indexing FACET_NODE.
	 */
	public long [] getNodesIndexOfFacet(int facetId, long []nodeIndices) {
		// the length of nodeIndices depend on the facet, 
		switch ( facetId )
		{
		case 0: case 1:
			// this facets are triangle
			if(nodeIndices == null || nodeIndices.length != 3 )
				nodeIndices = new long[3];
	        nodeIndices[0] = m_nodeIds[FACET_NODE[facetId][0]];
	        nodeIndices[1] = m_nodeIds[FACET_NODE[facetId][1]];
	        nodeIndices[2] = m_nodeIds[FACET_NODE[facetId][2]];
			break;
		default:
			// all other facets are quads
			if(nodeIndices == null || nodeIndices.length != 4 )
				nodeIndices = new long[4];
	        nodeIndices[0] = m_nodeIds[FACET_NODE[facetId][0]];
	        nodeIndices[1] = m_nodeIds[FACET_NODE[facetId][1]];
	        nodeIndices[2] = m_nodeIds[FACET_NODE[facetId][2]];
		    nodeIndices[3] = m_nodeIds[FACET_NODE[facetId][3]];
			break;
		}

		return nodeIndices;
	}

	public double[] getFacetCenter( int facetId, MiGeometryI geom ) {
		// Averages the coordinates of the facet's three or four nodes; the -1 in the triangle rows
		// is never read because the loop stops at three. For example, triangle nodes at x = 0, 3
		// and 6 give a center x of 3.
		int []facetNodes = FACET_NODE[facetId];
		double center[] = {0, 0, 0};
		int nodeNum;
		switch ( facetId )
		{
		case 0: case 1:
			// this facets are triangle
			nodeNum = 3;
			break;
		default:
			// all other facets are quads
			nodeNum = 4;
			break;
		}
		
		for(int i=0; i < nodeNum; i++)
		{
			double []pt = geom.getCoord(m_nodeIds[facetNodes[i]]);
			center[0] += pt[0];
			center[1] += pt[1];
			center[2] += pt[2];
		}
		center[0] /= nodeNum;
		center[1] /= nodeNum;
		center[2] /= nodeNum;

		return center;
	}

	public int getNumFacets() {
	    return 5;
	}
	public long getNodeIndex(int nodeId) {
	    return m_nodeIds[nodeId];
	}
	public int getNumNodes() {
	    return 6;
	}
    public boolean isPointInsideCell(MiGeometryI geom, double[] point, double[] pcoords) {
        return MxWedgeCellExtract.isPointInsideCell(geom, this, point, pcoords);
    }
    public double getRelativeSize(MiGeometryI geom) {
        return MxWedgeCellExtract.getLongestEdgeLength(geom, this);
    }
    public double[] getCenter(MiGeometryI geom) {
        return MxCellExtract.getCenter(geom, this);
    }
	
}

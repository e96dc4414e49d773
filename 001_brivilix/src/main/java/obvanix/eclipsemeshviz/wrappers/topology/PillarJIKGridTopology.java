/*
 * Computes a cell's node ids on demand for a PillarGridJIK, where each pillar point yields a base
 * id and a corner's id is the base plus the index of its first matching z.
 */
package obvanix.eclipsemeshviz.wrappers.topology;

import obvanix.eclipsemeshviz.pillargrid.PillarGridJIK;

public class PillarJIKGridTopology extends PillarTopology<PillarGridJIK>
{
	public PillarJIKGridTopology(PillarGridJIK jik)
	{
		super(jik);
	}

	@Override
	public long[] getCellNodeIndices(int i, int j, int k, long[] rnodes)
	{
		
		int[] localsId = new int[8];
		long[] nodes = rnodes;
		if(null == nodes || nodes.length < 8) nodes = new long[8];
		
		float[] zCorns = new float[4];
		localsId[0] = m_grid.getPillarZCorns(i, j, k, zCorns);
		localsId[1] = m_grid.getPillarZCorns(i + 1, j, k, zCorns);
		// Corner 1 is one past the base when its z differs from slot 0; otherwise it shares the
		// base id.
		if(zCorns[1] != zCorns[0]) localsId[1]++;
		nodes[0] = localsId[0];
		nodes[1] = localsId[1];

		for ( long ii = 2; ii < m_numCorners; ++ii ) {
			localsId[(int) ii] = m_grid.getPillarZCorns(i + s_direction[(int) ii][0],
					j + s_direction[(int) ii][1],
					k + s_direction[(int) ii][2], zCorns);
			long offset = 0;
			float z = zCorns[(int) ii];
			while( z != zCorns[(int) offset] ) { offset++; }
			// The offset is the first slot holding the same z, so corners at equal depth share an
			// id.
			localsId[(int) ii] += offset;
		}

		nodes[2] = localsId[2];
		nodes[3] = localsId[3];

		// The last layer takes its top ids from the grid's upper face rather than the next cell
		// face.
		if(k + 1 < m_grid.getDimK()) {
			nodes[4] = m_grid.getNextUpperCellFaceZCornId(localsId[0]);
			nodes[5] = m_grid.getNextUpperCellFaceZCornId(localsId[1]);
			nodes[6] = m_grid.getNextUpperCellFaceZCornId(localsId[2]);
			nodes[7] = m_grid.getNextUpperCellFaceZCornId(localsId[3]);
		} else {
			nodes[4] = m_grid.getNextUpperFaceZCornId(localsId[0]);
			nodes[5] = m_grid.getNextUpperFaceZCornId(localsId[1]);
			nodes[6] = m_grid.getNextUpperFaceZCornId(localsId[2]);
			nodes[7] = m_grid.getNextUpperFaceZCornId(localsId[3]);
		}

		return nodes;
	}
}

/*
 * Computes a cell's node ids on demand for a PillarEGrid, matching each bottom corner by z at its
 * pillar point and deriving the top four from the bottom ones.
 */
package obvanix.eclipsemeshviz.wrappers.topology;

import obvanix.eclipsemeshviz.pillargrid.PillarEGrid;

public class PillarEGridTopology extends PillarTopology<PillarEGrid>
{
	public PillarEGridTopology(PillarEGrid grid)
	{
		super(grid);
	}

	@Override
	public long[] getCellNodeIndices(int i, int j, int k, long[] rnodes)
	{
		float[] zCorns = new float[8];
		int[] zCornsId = new int[8];
		int[] localsId = new int[8];
		long[] nodes = rnodes;
		if(null == nodes || nodes.length < 8) nodes = new long[8];
		
		m_grid.getPillarZCorns(i, j, k, zCorns, zCornsId);
		nodes[0] = localsId[0] = zCornsId[0];
		m_grid.getPillarZCorns(i + 1, j, k, zCorns, zCornsId);
		long offset = 0;
		// At the next pillar in I, corner 1 takes slot 1 if its z differs from slot 0, otherwise
		// it shares slot 0's id.
		if(zCorns[1] != zCorns[0]) offset++;
		nodes[1] = localsId[1] = zCornsId[(int) offset];
		for ( long ii = 2; ii < m_numCorners; ++ii ) {
			m_grid.getPillarZCorns(i + s_direction[(int) ii][0],
					j + s_direction[(int) ii][1],
					k + s_direction[(int) ii][2], zCorns, zCornsId);
			offset = 0;
			float z = zCorns[(int) ii];
			// Uses the first slot whose z equals corner ii's, so coinciding corners map to one id.
			while( z != zCorns[(int) offset] ) { offset++; }
			localsId[(int) ii] = zCornsId[(int) offset];
		}

		nodes[2] = localsId[2];
		nodes[3] = localsId[3];

		// Below the last layer the top ids come from the next cell face up; in the last layer they
		// come from the grid's upper face.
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

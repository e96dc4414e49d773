/*
 * Precomputes the eight node ids of every cell of a pillar grid into one flat int array at
 * construction, and registers each distinct corner point with a cached geometry. The constructor
 * sets strides and corner offsets, then runs the generator for the grid type. Later lookups only
 * read the array, and the node count is the geometry size after generation.
 */
package obvanix.eclipsemeshviz.wrappers.topology;

import obvanix.eclipsemeshviz.pillargrid.PillarEGrid;
import obvanix.eclipsemeshviz.pillargrid.PillarGrid;
import obvanix.eclipsemeshviz.pillargrid.PillarGridJIK;
import obvanix.eclipsemeshviz.wrappers.geometry.AbstractCachedPillarGeometry;

public class CachedPillarTopology<T extends PillarGrid> extends PillarTopology<T>
{
	/**
	 * Four slots per (i,j,k) entry, K innermost, over dimK+1 layers, so a cell's top corners are
	 * the bottom slots of the next layer.
	 */
	private int[] m_indices;
	private long m_endNodeId;
	private int m_numK;
	private int m_numKxI;
	private int[] m_next_direction = new int[8];
	
	private void init() {
		//(zcorn_id + corner) * numCorners + cornerIndex : id in m_indices for this (i, j, k) point for a given node (point) in the grid. If this node corresponds several zCorns, same id is given to all the corresponding id;
		m_next_direction[0] = 0;
		m_next_direction[1] = -m_numK;
		m_next_direction[3] = -m_numKxI;
		m_next_direction[2] = m_next_direction[3] + m_next_direction[1];
		m_next_direction[4] = -1;
		m_next_direction[5] = m_next_direction[1] - 1;
		m_next_direction[6] = m_next_direction[2] - 1;
		m_next_direction[7] = m_next_direction[3] - 1;
		for(int i=0 ; i<m_numCorners ; i++) {
			m_next_direction[i] *= m_numCorners;
			m_next_direction[i] += i;
		}
	}
	
	private void generateCellNodeIndices(PillarGridJIK grid, AbstractCachedPillarGeometry geometry) {
		int[] nodeIds = new int[8];
		long c = 0;
		long idx = 0;
		int maxI = grid.getDimI() + 1;
		int maxJ = grid.getDimJ() + 1;
		int maxK = grid.getDimK() + 1;

		float[] zCorn = new float[4];
		for(int j = 0; j < maxJ; j++) {
			for(int i = 0; i < maxI; i++) {
				long ci = c;
				for(int k = 0; k < maxK; k++) {
					int id = grid.getPillarZCorns(i, j, k, zCorn);
					for(int zi = 0; zi < m_numCorners; zi++) {
						if(zCorn[zi] != -999.0F) {
							idx = c * m_numCorners + m_next_direction[zi];
							float z = zCorn[zi];
							int zj = zi;
							while ( --zj >= 0 && z != zCorn[zj] );
							if ( zj == -1 ) {
								nodeIds[zi] = geometry.addPoint(id + zi);
							} else {
								nodeIds[zi] = nodeIds[zj];
							}
							m_indices[(int)(idx)] = nodeIds[zi];
						}
					}
					c++;
				}
				c = ci + m_numK;
			}
			// Each column adds m_numK, so a row advances dimI+1 columns; stepping back one leaves
			// the row stride at m_numKxI.
			c = c - m_numK;
		}
		m_endNodeId = geometry.size();
	}
	
	/**
	 * Same walk as the JIK version, except the grid supplies an id per corner and new points are
	 * added by those ids.
	 */
	private void generateCellNodeIndices(PillarEGrid grid, AbstractCachedPillarGeometry geometry) {
		long c = 0;
		long idx = 0;
		int maxI = grid.getDimI() + 1;
		int maxJ = grid.getDimJ() + 1;
		int maxK = grid.getDimK() + 1;

		float[] zCorns = new float[8];
		int[] localInds = new int[8];
		for(int j = 0; j < maxJ; j++) {
			for(int i = 0; i < maxI; i++) {
				long ci = c;
				for(int k = 0; k < maxK; k++) {
					grid.getPillarZCorns(i, j, k, zCorns, localInds);
					for(int zi = 0; zi < m_numCorners; zi++) {
						if(zCorns[zi] != -999.0F) {
							idx = c * m_numCorners + m_next_direction[zi];
							float z = zCorns[zi];
							int zj = zi;
							while ( --zj >= 0 && z != zCorns[zj] );
							if ( zj == -1 ) {
								localInds[zi] = geometry.addPoint(localInds[zi]);
							} else {
								localInds[zi] = localInds[zj];
							}
							m_indices[(int)(idx)] = localInds[zi];
						}
					}
					c++;
				}
				c = ci + m_numK;
			}
			c = c - m_numK;
		}
		m_endNodeId = geometry.size();
	}
	
	public CachedPillarTopology(T grid, AbstractCachedPillarGeometry geometry) {
		super(grid);
		m_numK = grid.getDimK() + 1;
		m_indices = new int[ grid.getDimI() * grid.getDimJ() * (grid.getDimK() + 1) * 4];
		m_numKxI = m_numK * grid.getDimI();
		init();

		if ( grid instanceof PillarEGrid ) {
			generateCellNodeIndices((PillarEGrid) grid, geometry);
		} else { // Other pillar grid
			generateCellNodeIndices((PillarGridJIK) grid, geometry);
		}
	}

	@Override
	public long[] getCellNodeIndices(int i, int j, int k, long[] nodes) {
		if(null == nodes || nodes.length < 8) nodes = new long[8];		
		
		// With dimI=2 and dimK=3 (m_numK=4, m_numKxI=8), cell (1,1,2) starts at (8+4+2)*4=56 and
		// reads slots 56..63: four bottom corners, then layer 3's four as the top.
		int id = ((j * m_numKxI) + (i * m_numK) + k) * m_numCorners;

		nodes[0] = m_indices[id++];
		nodes[1] = m_indices[id++];
		nodes[2] = m_indices[id++];
		nodes[3] = m_indices[id++];
		nodes[4] = m_indices[id++];
		nodes[5] = m_indices[id++];
		nodes[6] = m_indices[id++];
		nodes[7] = m_indices[id];
		
		return nodes;
	}

	@Override
	public long getEndNodeId() {
		return m_endNodeId;
	}
	
	public long getMemoryFootPrint() {
		return 4 * m_indices.length;
	}
}

/*
 * Base for hexahedral topologies over a pillar grid. Cell counts, dead-cell state and active-cell
 * counts are read straight from the grid, and subclasses supply each cell's eight node ids. The
 * time stamp is fixed at creation, and the static factory picks the subclass from the grid's
 * runtime type.
 */
package obvanix.eclipsemeshviz.wrappers.topology;

import com.calnedor.obvanix.MxTimeStamp;
import com.calnedor.obvanix.mesh.StorageLayoutIJK;
import com.calnedor.obvanix.mesh.topology.MiHexahedronTopologyExplicitIjk;

import obvanix.eclipsemeshviz.pillargrid.PillarEGrid;
import obvanix.eclipsemeshviz.pillargrid.PillarGrid;
import obvanix.eclipsemeshviz.pillargrid.PillarGridJIK;

public abstract class PillarTopology<T extends PillarGrid> implements MiHexahedronTopologyExplicitIjk
{
	protected T m_grid;
	private long m_timeStamp = MxTimeStamp.getTimeStamp();
	protected int m_numCorners;

	/**
	 * Any grid that is not a PillarEGrid is cast to PillarGridJIK.
	 */
	static public <T extends PillarGrid> PillarTopology<T> getNewInstance(T grid) {
		if ( grid instanceof PillarEGrid ) {
			return (PillarTopology<T>)(new PillarEGridTopology((PillarEGrid) grid));
		} else { // Other pillar grid
			return (PillarTopology<T>)(new PillarJIKGridTopology((PillarGridJIK) grid));
		}
	}

	public PillarTopology(T grid) {
		m_grid = grid;
		// Number of bottom-face corners; subclasses use it as loop bound and as slot stride.
		m_numCorners = 4;
	}
	
	public long getBeginNodeId() { throw new RuntimeException();}

	public StorageLayoutIJK getStorageLayout() {
		return StorageLayoutIJK.JIK;
	}
	
	@Override
	public long getEndNodeId() {
		return m_grid.getNumZCorns();
	}
	
	@Override
	public int getNumCellsI() {
		return m_grid.getDimI();
	}
	
	@Override
	public int getNumCellsJ() {
		return m_grid.getDimJ();
	}
	
	@Override
	public int getNumCellsK() {
		return m_grid.getDimK();
	}
	
	public long getTimeStamp()
	{
		return m_timeStamp;
	}
	
	@Override
	public boolean hasDeadCells()
	{
		return m_grid.getNumNonActiveCells() > 0;
	}
	
	public boolean isDead(int i, int j, int k)
	{
		return !m_grid.isValid(i, j, k);
	}
	
	public int getNumCells() {
		return m_grid.getDimI()
				 * m_grid.getDimJ()
				 * (m_grid.getDimK());
	}
	
	public long getNumActiveCells() {
		return getNumCells() - m_grid.getNumNonActiveCells();
	}

	abstract public long[] getCellNodeIndices(int ci, int cj, int ck, long[] indices);
	
	/**
	 * Offset of each of the eight corners from the cell's (i,j,k): 0..3 go round the bottom face
	 * and 4..7 repeat them one layer up.
	 */
	static protected final int s_direction[][] = { {0, 0, 0},
		{1, 0, 0},
		{1, 1, 0},
		{0, 1, 0},
		{0, 0, 1},
		{1, 0, 1},
		{1, 1, 1},
		{0, 1, 1}
	};

	/**
	 * Zero here; the cached subclass reports the byte size of its index array.
	 */
	public long getMemoryFootPrint() { return 0; };
}

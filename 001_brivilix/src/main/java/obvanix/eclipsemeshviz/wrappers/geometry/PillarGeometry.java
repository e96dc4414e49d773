package obvanix.eclipsemeshviz.wrappers.geometry;

import com.calnedor.obvanix.MxTimeStamp;
import com.calnedor.obvanix.mesh.geometry.MiGeometryI;

import obvanix.eclipsemeshviz.pillargrid.PillarGrid;

/**
 * The geometry of a pillar grid computed on demand: node n is corner n of the grid (its ZCORN id),
 * on its pillar at its depth.
 */
public class PillarGeometry implements MiGeometryI
{
	private PillarGrid m_grid;
	/**
	 * Never renewed, since no point is stored here.
	 */
	private long m_timeStamp = MxTimeStamp.getTimeStamp();

	public PillarGeometry(PillarGrid grid)
	{
		m_grid = grid;
	}

	@Override
	public double[] getCoord(long index)
	{
		// The node index is read as a ZCORN id and cast to int; the point is recomputed on every
		// call.
		return m_grid.computePillarVertex((int) index);
	}

	@Override
	public long getTimeStamp()
	{
		return m_timeStamp;
	}
}

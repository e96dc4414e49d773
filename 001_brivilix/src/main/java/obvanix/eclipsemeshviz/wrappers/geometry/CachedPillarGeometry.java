package obvanix.eclipsemeshviz.wrappers.geometry;

import obvanix.eclipsemeshviz.pillargrid.PillarGrid;

/**
 * The cached points of a pillar grid's corners, each computed on its pillar at its depth.
 */
public class CachedPillarGeometry extends AbstractCachedPillarGeometry
{
	private PillarGrid m_grid;

	public CachedPillarGeometry(PillarGrid grid)
	{
		m_grid = grid;
	}

	@Override
	protected double[] computeVertex(int zCornId)
	{
		// Called by addPoint; the node index is the order of addition, not zCornId.
		return m_grid.computePillarVertex(zCornId);
	}
}

package obvanix.eclipsemeshviz.wrappers.property;

import com.calnedor.obvanix.MxTimeStamp;
import com.calnedor.obvanix.mesh.StorageLayoutIJK;
import com.calnedor.obvanix.mesh.data.DataBinding;

import obvanix.eclipsemeshviz.pillargrid.PillarGrid;

/**
 * The property of the cells of a pillar grid (PillarGrid.getProperty). Min and max are taken over
 * the active cells and cached until the time stamp changes.
 */
public class PillarProperty implements BoundedProperty
{
	protected PillarGrid m_grid;
	protected String m_name;
	protected long m_timeStamp;
	/**
	 * This is the time stamp the cached range was computed at; updateRange compares it with
	 * m_timeStamp.
	 */
	private long m_rangeTimeStamp = -1;
	private double m_min;
	private double m_max;

	public PillarProperty(PillarGrid grid, String name)
	{
		m_grid = grid;
		m_name = name;
		m_timeStamp = MxTimeStamp.getTimeStamp();
	}

	public PillarProperty(PillarGrid grid)
	{
		this(grid, "Property");
	}

	@Override
	public double get(int i, int j, int k)
	{
		return m_grid.getProperty(i, j, k);
	}

	/**
	 * Over the active cells; +inf when none is active.
	 */
	@Override
	public double getMin()
	{
		updateRange();
		return m_min;
	}

	/**
	 * Over the active cells; -inf when none is active.
	 */
	@Override
	public double getMax()
	{
		updateRange();
		return m_max;
	}

	@Override
	public String getName()
	{
		return m_name;
	}

	@Override
	public DataBinding getBinding()
	{
		return DataBinding.PER_CELL;
	}

	/**
	 * The cell values are read by (i, j, k); the grids keep them with i fastest.
	 */
	@Override
	public StorageLayoutIJK getStorageLayout()
	{
		return StorageLayoutIJK.KJI;
	}

	@Override
	public long getTimeStamp()
	{
		return m_timeStamp;
	}

	/**
	 * Tells users that the values changed.
	 */
	public void touch()
	{
		// This also makes the next getMin or getMax recompute the range.
		m_timeStamp = MxTimeStamp.getTimeStamp();
	}

	private void updateRange()
	{
		if (m_rangeTimeStamp == m_timeStamp)
			return;
		m_min = Double.POSITIVE_INFINITY;
		m_max = Double.NEGATIVE_INFINITY;
		for (int k = 0; k < m_grid.getDimK(); k++)
			for (int j = 0; j < m_grid.getDimJ(); j++)
				for (int i = 0; i < m_grid.getDimI(); i++)
				{
					// Inactive cells never take part in min or max.
					if (!m_grid.isValid(i, j, k))
						continue;
					// get can be overridden, so the animated subclasses get the range of their
					// current frame.
					double v = get(i, j, k);
					m_min = Math.min(m_min, v);
					m_max = Math.max(m_max, v);
				}
		// The range is cached until touch; grid values changed without touch keep the old range.
		m_rangeTimeStamp = m_timeStamp;
	}
}

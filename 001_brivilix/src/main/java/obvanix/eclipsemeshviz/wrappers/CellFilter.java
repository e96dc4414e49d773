package obvanix.eclipsemeshviz.wrappers;

import com.calnedor.obvanix.MxTimeStamp;
import com.calnedor.obvanix.mesh.cell.MiCellFilterIjk;

import obvanix.eclipsemeshviz.wrappers.property.BoundedProperty;

/**
 * Accepts the cells of a pillar mesh that are in a region of interest and whose value is in a
 * data range (or out of it, when reversed). The region is given in full-resolution cell indices,
 * min included and max excluded; on a subsampled mesh, cell i covers the full-resolution cells
 * i*ratio to i*ratio+ratio-1 and is accepted when they meet the region. The value is read from the
 * mesh's own data set.
 */
public class CellFilter implements MiCellFilterIjk
{
	private PillarMesh<?> m_mesh;
	private int m_ratio = 1;
	private int m_iMin, m_iMax, m_jMin, m_jMax, m_kMin, m_kMax;
	private float m_dataMin, m_dataMax;
	private boolean m_reverse = false;
	private long m_timeStamp = MxTimeStamp.getTimeStamp();

	/**
	 * Filters that mesh, with the ratio of its full-resolution cells to its cells, and resets the
	 * region to the whole grid and the data range to the mesh's data range.
	 */
	public void setMesh(PillarMesh<?> mesh)
	{
		// This is the integer ratio of full-resolution cells to shown cells along i, at least 1.
		// Example: 100 / 25 = 4.
		setMesh(mesh, Math.max(1, mesh.getDimI() / mesh.getTopology().getNumCellsI()), true);
	}

	/**
	 * Filters that mesh with that ratio; with reset, the region and the data range are reset as in
	 * setMesh(mesh), else kept.
	 */
	public void setMesh(PillarMesh<?> mesh, int ratio, boolean reset)
	{
		m_mesh = mesh;
		m_ratio = Math.max(1, ratio);
		if (reset)
		{
			m_iMin = 0;
			m_iMax = mesh.getDimI();
			m_jMin = 0;
			m_jMax = mesh.getDimJ();
			m_kMin = 0;
			m_kMax = mesh.getDimK();
			BoundedProperty data = mesh.getDataSet();
			// PillarProperty gives +inf and -inf when no cell is active; no value is then in
			// range.
			m_dataMin = (float) data.getMin();
			m_dataMax = (float) data.getMax();
		}
		touch();
	}

	public void setROI(int iMin, int iMax, int jMin, int jMax, int kMin, int kMax)
	{
		// No check is made; min >= max on any axis rejects every cell.
		m_iMin = iMin;
		m_iMax = iMax;
		m_jMin = jMin;
		m_jMax = jMax;
		m_kMin = kMin;
		m_kMax = kMax;
		touch();
	}

	public void setDataRange(float min, float max)
	{
		m_dataMin = min;
		m_dataMax = max;
		touch();
	}

	/**
	 * Reversed, the cells whose value is out of the data range are accepted.
	 */
	public void setReverseDataFiltering(boolean reverse)
	{
		m_reverse = reverse;
		touch();
	}

	/**
	 * Whether some cell can be rejected: the region is smaller than the grid, the data range
	 * narrower than the data set's, or the data filtering is reversed.
	 */
	public boolean isFiltering()
	{
		if (m_mesh == null)
			return false;
		boolean roi = m_iMin > 0 || m_iMax < m_mesh.getDimI() || m_jMin > 0 || m_jMax < m_mesh.getDimJ()
				|| m_kMin > 0 || m_kMax < m_mesh.getDimK();
		BoundedProperty data = m_mesh.getDataSet();
		// Both sides are float casts of the data set's bounds, so a range just reset from them
		// does not count as filtering.
		boolean range = m_dataMin > (float) data.getMin() || m_dataMax < (float) data.getMax();
		return roi || range || m_reverse;
	}

	@Override
	public boolean acceptCell(int i, int j, int k)
	{
		// The region is tested first, so the value is read only for cells inside it.
		if (!meets(i, m_iMin, m_iMax) || !meets(j, m_jMin, m_jMax) || !meets(k, m_kMin, m_kMax))
			return false;
		double v = m_mesh.getDataSet().get(i, j, k);
		// A NaN value is never in range, so it is accepted only when filtering is reversed.
		boolean inRange = v >= m_dataMin && v <= m_dataMax;
		return m_reverse ? !inRange : inRange;
	}

	private boolean meets(int index, int min, int max)
	{
		// Example: ratio 4 and index 2 cover cells 8 to 11. This meets a region [10, 20), since 11
		// >= 10 and 8 < 20.
		int first = index * m_ratio;
		int last = first + m_ratio - 1;
		return last >= min && first < max;
	}

	@Override
	public long getTimeStamp()
	{
		return m_timeStamp;
	}

	private void touch()
	{
		// A new time stamp tells users of the filter to run it again.
		m_timeStamp = MxTimeStamp.getTimeStamp();
	}

	public int getRatio()
	{
		return m_ratio;
	}

	/**
	 * {iMin, iMax, jMin, jMax, kMin, kMax}
	 */
	public int[] getROI()
	{
		return new int[] { m_iMin, m_iMax, m_jMin, m_jMax, m_kMin, m_kMax };
	}

	public float getDataMin()
	{
		return m_dataMin;
	}

	public float getDataMax()
	{
		return m_dataMax;
	}

	public boolean isReverseDataFiltering()
	{
		return m_reverse;
	}
}

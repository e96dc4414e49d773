package obvanix.eclipsemeshviz.wrappers.geometry;

import com.calnedor.obvanix.MxTimeStamp;
import com.calnedor.obvanix.mesh.geometry.MiGeometryI;

import java.util.Arrays;

/**
 * A geometry that keeps only the points added to it: addPoint(zCornId) computes the point of that
 * grid corner once and gives it the next node index (0, 1, 2...). The subclasses say how a corner's
 * point is computed.
 */
public abstract class AbstractCachedPillarGeometry implements MiGeometryI
{
	/**
	 * There is room for 1024 points at first; the array doubles when full, to 2048, then 4096, and
	 * so on.
	 */
	private double[] m_coords = new double[3 * 1024];
	private int m_size = 0;
	private long m_timeStamp = MxTimeStamp.getTimeStamp();

	/**
	 * The point of that corner of the grid.
	 */
	protected abstract double[] computeVertex(int zCornId);

	/**
	 * Adds the point of the corner and returns its node index.
	 */
	public int addPoint(int zCornId)
	{
		// The array grows before point m_size is written, so index 3*m_size+2 is always inside it.
		if (3 * (m_size + 1) > m_coords.length)
			m_coords = Arrays.copyOf(m_coords, 2 * m_coords.length);
		double[] v = computeVertex(zCornId);
		m_coords[3 * m_size] = v[0];
		m_coords[3 * m_size + 1] = v[1];
		m_coords[3 * m_size + 2] = v[2];
		m_timeStamp = MxTimeStamp.getTimeStamp();
		// Node indices are dense: the first call returns 0, the n-th returns n - 1.
		return m_size++;
	}

	/**
	 * The number of points added.
	 */
	public int size()
	{
		return m_size;
	}

	@Override
	public double[] getCoord(long index)
	{
		int i = 3 * (int) index;
		return new double[] { m_coords[i], m_coords[i + 1], m_coords[i + 2] };
	}

	@Override
	public long getTimeStamp()
	{
		return m_timeStamp;
	}

	public long getMemoryFootPrint()
	{
		// This counts the capacity, not the points added: 8 bytes per double, so 3 * 1024 * 8 =
		// 24576 at first.
		return 8L * m_coords.length;
	}
}

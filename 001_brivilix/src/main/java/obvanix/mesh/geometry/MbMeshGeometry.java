package obvanix.mesh.geometry;

import com.calnedor.obvanix.MxTimeStamp;
import com.calnedor.obvanix.mesh.geometry.MiGeometryI;

/**
 * The node coordinates of an unstructured mesh, as three parallel arrays held by reference. Node n
 * is (x[n], y[n], z[n]). The arrays may be longer than the number of nodes; the bounds below are
 * taken over their whole length.
 */
public class MbMeshGeometry implements MiGeometryI {

	private double[] m_x;
	private double[] m_y;
	private double[] m_z;
	private long m_timeStamp;
	private double[] m_bounds;

	public MbMeshGeometry(double[] xCoords, double[] yCoords, double[] zCoords) {
		assign(xCoords, yCoords, zCoords);
	}

	/**
	 * Replaces the coordinates (by reference) and renews the time stamp.
	 */
	public void assign(double[] xCoords, double[] yCoords, double[] zCoords) {
		m_x = xCoords;
		m_y = yCoords;
		m_z = zCoords;
		// Cleared, so the next getXMin or any other bound recomputes over the new arrays.
		m_bounds = null;
		m_timeStamp = MxTimeStamp.getTimeStamp();
	}

	/**
	 * Returns a new array on each call. The long index is cast to int.
	 */
	public double[] getCoord(long index) {
		int i = (int) index;
		return new double[] { m_x[i], m_y[i], m_z[i] };
	}

	public int getSize() {
		// Taken from the x array alone.
		return m_x.length;
	}

	public long getTimeStamp() {
		return m_timeStamp;
	}

	public double getXMin() { return bounds()[0]; }
	public double getYMin() { return bounds()[1]; }
	public double getZMin() { return bounds()[2]; }
	public double getXMax() { return bounds()[3]; }
	public double getYMax() { return bounds()[4]; }
	public double getZMax() { return bounds()[5]; }

	/**
	 * min x, y, z then max x, y, z; an empty geometry gives +inf mins and -inf maxs.
	 */
	private double[] bounds() {
		// Computed once per assign; changes made in place to the arrays are not seen.
		if (m_bounds == null) {
			double[] b = { Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY,
					Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY };
			// Each array is scanned over its own length, so arrays of different lengths each count
			// in full.
			double[][] coords = { m_x, m_y, m_z };
			for (int c = 0; c < 3; c++) {
				for (double v : coords[c]) {
					// Math.min and Math.max return NaN when either value is NaN, so one NaN
					// coordinate makes that bound NaN.
					b[c] = Math.min(b[c], v);
					b[c + 3] = Math.max(b[c + 3], v);
				}
			}
			m_bounds = b;
		}
		return m_bounds;
	}
}

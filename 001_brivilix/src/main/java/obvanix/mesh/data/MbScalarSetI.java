package obvanix.mesh.data;

import com.calnedor.obvanix.mesh.data.DataBinding;
import com.calnedor.obvanix.mesh.data.MiScalardSetI;

/**
 * Scalars indexed by one index, kept in the array given at construction (held by reference, not
 * copied). Min and max are cached and recomputed only after set.
 */
public class MbScalarSetI extends MbDataSet implements MiScalardSetI {

	protected static int s_numInstance = 0;
	private double[] m_scalars;
	private double m_min;
	private double m_max;
	/**
	 * The array is held by reference; changes made to it outside set are not seen by a cached min
	 * and max.
	 */
	private boolean m_isMinMaxUpToDate;

	/**
	 * The generated name uses a counter shared by both constructors, so a named set created
	 * earlier shifts the number.
	 */
	public MbScalarSetI(double[] values) {
		m_name = "MbScalarSet_#" + s_numInstance;
		s_numInstance++;
		m_scalars = values;
		m_isMinMaxUpToDate = false;
	}

	public MbScalarSetI(double[] values, String name, DataBinding binding) {
		super(name, binding);
		s_numInstance++;
		m_scalars = values;
		m_isMinMaxUpToDate = false;
	}

	/**
	 * The long index is cast to int.
	 */
	public double get(long i) {
		return m_scalars[(int) i];
	}

	/**
	 * Out-of-range indices are silently ignored, and then the time stamp is not touched.
	 */
	public void set(int i, double data) {
		if (i >= 0 && i < m_scalars.length) {
			m_scalars[i] = data;
			// Marks min and max stale, so the next getMin or getMax scans again.
			m_isMinMaxUpToDate = false;
			touch();
		}
	}

	public int getSize() {
		return m_scalars.length;
	}

	public double getMin() {
		updateMinMax();
		return m_min;
	}

	public double getMax() {
		updateMinMax();
		return m_max;
	}

	/**
	 * An empty set leaves min at +inf and max at -inf. NaN values never win a comparison and are
	 * skipped.
	 */
	private void updateMinMax() {
		if (!m_isMinMaxUpToDate) {
			m_min = Double.POSITIVE_INFINITY;
			m_max = Double.NEGATIVE_INFINITY;
			for (double value : m_scalars) {
				// A set of only NaN ends like an empty one, with +inf and -inf.
				if (m_min > value)
					m_min = value;
				if (m_max < value)
					m_max = value;
			}
			m_isMinMaxUpToDate = true;
		}
	}
}

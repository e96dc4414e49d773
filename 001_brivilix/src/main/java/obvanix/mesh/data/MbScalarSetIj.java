/*
 * Holds a numI by numJ grid of scalars in one flat array, with the slot for each (i, j) given by
 * MbIjToI. Writes and resizes mark the cached range stale and refresh the timestamp. getMin and
 * getMax rebuild the range lazily on the next read.
 */
package obvanix.mesh.data;

import com.calnedor.obvanix.mesh.StorageLayoutIJ;
import com.calnedor.obvanix.mesh.data.DataBinding;
import com.calnedor.obvanix.mesh.data.MiScalardSetIj;

import obvanix.mesh.MbIjToI;

public class MbScalarSetIj extends MbDataSet implements MiScalardSetIj {

	/**
	 * Static counter for this class, used only to number default names; both constructors
	 * increment it.
	 */
	protected static int s_numInstance = 0;
	private double []m_scalars;
	private double m_min;
	private double m_max;
	private boolean m_isMinMaxUpToDate;
	protected MbIjToI m_adaptor;
	protected int m_numI;
	protected int m_numJ;

	
	public MbScalarSetIj(int numI, int numJ, String name, DataBinding binding) {
		super(name, binding);
		s_numInstance++;
		m_adaptor = new MbIjToI(numI);
		m_numI = numI;
		m_numJ = numJ;
		m_scalars = new double[m_numI * m_numJ];
		m_isMinMaxUpToDate = false;
	}
	
	public MbScalarSetIj(int numI, int numJ) {
		// The implicit super() call sets binding PER_NODE and the stamp; the name is then
		// replaced, so with the counter at 2 the set is named MbScalarSet_#2.
		m_name = "MbScalarSet_#" + s_numInstance;
		s_numInstance++;
		m_adaptor = new MbIjToI(numI);
		m_numI = numI;
		m_numJ = numJ;
		m_scalars = new double[m_numI * m_numJ];
		m_isMinMaxUpToDate = false;
	}

	public double get(long i, long j) {
		return m_scalars[(int)m_adaptor.getI(i, j)];
	}

	public StorageLayoutIJ getStorageLayout() {
		return StorageLayoutIJ.JI;
	}

	public void set(int i, int j, double data) {
		// Indices at or past the size are ignored, leaving the cache and stamp unchanged.
		if(i < m_numI && j < m_numJ){
			m_scalars[(int)m_adaptor.getI(i, j)] = data;
			m_isMinMaxUpToDate = false;
			touch();
		}
	}

	public int[] getSize(int []size) {
		if(size == null)
			size = new int[2];
		size[0] = m_numI;
		size[1] = m_numJ;
		return size;
	};
	
	public void setSize(int numI, int numJ){
		m_adaptor.setNumI(numI);
		m_numI = numI;
		m_numJ = numJ;
		// Old values are discarded and the new array holds zeros, so min and max both become 0 for
		// a non-empty grid.
		m_scalars = new double[m_numI * m_numJ];
		m_isMinMaxUpToDate = false;
		touch();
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
	 * A full scan runs only when the cache is stale. An empty grid leaves min at +infinity and max
	 * at -infinity, and NaN values fail both comparisons and are skipped.
	 */
	private void updateMinMax(){
		if(!m_isMinMaxUpToDate){
			m_min = Double.POSITIVE_INFINITY;
			m_max = Double.NEGATIVE_INFINITY;
			for(double value : m_scalars){
				if(m_min > value)
					m_min = value;
				if(m_max < value)
					m_max = value;
			}
			m_isMinMaxUpToDate = true;
		}
	}
}

/*
 * Holds a numI by numJ by numK grid of scalars in one flat array, with the slot for each (i, j, k)
 * given by MbIjkToI. Writes and resizes mark the cached range stale and refresh the timestamp.
 * getMin and getMax rescan the values lazily, only after such a change.
 */
package obvanix.mesh.data;

import com.calnedor.obvanix.mesh.StorageLayoutIJK;
import com.calnedor.obvanix.mesh.data.DataBinding;
import com.calnedor.obvanix.mesh.data.MiScalardSetIjk;

import obvanix.mesh.MbIjkToI;

public class MbScalarSetIjk extends MbDataSet implements MiScalardSetIjk {

	/**
	 * Static counter for this class, used only to number default names; both constructors
	 * increment it.
	 */
	protected static int s_numInstance = 0;
	
	private double []m_scalars;
	private double m_min;
	private double m_max;
	private boolean m_isMinMaxUpToDate;
	protected MbIjkToI m_adaptor;
	protected int m_numI;
	protected int m_numJ;
	protected int m_numK;

	public MbScalarSetIjk(int numI, int numJ, int numK, String name, DataBinding binding) {
		super(name, binding);
		s_numInstance++;
		m_adaptor = new MbIjkToI(numI, numJ, numK);
		m_numI = numI;
		m_numJ = numJ;
		m_numK = numK;
		m_scalars = new double[m_numI * m_numJ * m_numK];
		m_isMinMaxUpToDate = false;
	}
	
	public MbScalarSetIjk(int numI, int numJ, int numK) {
		// The implicit super() call sets binding PER_NODE and the stamp before the generated name
		// replaces the empty one; for example, counter 0 gives MbScalarSet_#0.
		m_name = "MbScalarSet_#" + s_numInstance;
		s_numInstance++;
		m_adaptor = new MbIjkToI(numI, numJ, numK);
		m_numI = numI;
		m_numJ = numJ;
		m_numK = numK;
		m_scalars = new double[m_numI * m_numJ * m_numK];
		m_isMinMaxUpToDate = false;
	}

	/**
	 * returns the scalar value at provided indices
	 */
	public double get(int i, int j, int k) {
		return m_scalars[(int)m_adaptor.getI(i, j, k)];
	}

	public StorageLayoutIJK getStorageLayout() {
		return StorageLayoutIJK.KJI;
	}

	public void set(int i, int j, int k, double data) {
		// Indices at or past any dimension are ignored, leaving the cache and stamp unchanged.
		if(i < m_numI && j < m_numJ && k < m_numK){
			m_scalars[(int)m_adaptor.getI(i, j, k)] = data;
			m_isMinMaxUpToDate = false;
			touch();
		}
	}

	public int[] getSize(int []size) {
		if(size == null)
			size = new int[3];
		size[0] = m_numI;
		size[1] = m_numJ;
		size[2] = m_numK;
		return size;
	};
	
	public void setSize(int numI, int numJ, int numK) {
		// The adaptor receives the new dimensions before the array is rebuilt, so later index
		// mapping uses the new grid.
		m_adaptor.update(numI, numJ, numK);
		m_numI = numI;
		m_numJ = numJ;
		m_numK = numK;
		// Previous values are lost and the new array holds zeros, so a 2x2x2 grid then reports min
		// and max of 0.
		m_scalars = new double[m_numI * m_numJ * m_numK];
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
	 * Recomputes only when stale. An empty grid leaves min at +infinity and max at -infinity, and
	 * NaN entries fail both comparisons and are skipped.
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

/*
 * Stores a numI by numJ by numK grid of 3D vectors as three parallel flat arrays that share one
 * slot per (i, j, k), given by MbIjkToI. Writes and resizes refresh the timestamp so readers can
 * detect changes.
 */
package obvanix.mesh.data;

import com.calnedor.obvanix.mesh.StorageLayoutIJK;
import com.calnedor.obvanix.mesh.data.DataBinding;
import com.calnedor.obvanix.mesh.data.MiVec3dSetIjk;

import obvanix.mesh.MbIjkToI;

public class MbVec3SetIjk extends MbDataSet implements MiVec3dSetIjk {

	/**
	 * Static counter for this class, used only to number default names; both constructors
	 * increment it.
	 */
	protected static int s_numInstance = 0;
	private double []m_xArray;
	private double []m_yArray;
	private double []m_zArray;
	protected MbIjkToI m_adaptor;
	protected int m_numI;
	protected int m_numJ;
	protected int m_numK;
	
	public MbVec3SetIjk(int numI, int numJ, int numK, String name, DataBinding binding) {
		super(name, binding);
		s_numInstance++;
		m_adaptor = new MbIjkToI(numI, numJ, numK);
		m_numI = numI;
		m_numJ = numJ;
		m_numK = numK;
		int size = m_numI * m_numJ * m_numK;
		m_xArray = new double[size];
		m_yArray = new double[size];
		m_zArray = new double[size];
	}
	
	public MbVec3SetIjk(int numI, int numJ, int numK) {
		// The implicit super() call sets binding PER_NODE and the stamp; the generated name then
		// replaces the empty one, for example MbVec3Set_#0 for the first count.
		m_name = "MbVec3Set_#" + s_numInstance;
		s_numInstance++;
		m_adaptor = new MbIjkToI(numI, numJ, numK);
		m_numI = numI;
		m_numJ = numJ;
		m_numK = numK;
		int size = m_numI * m_numJ * m_numK;
		m_xArray = new double[size];
		m_yArray = new double[size];
		m_zArray = new double[size];
	}

	/**
	 * Returns a freshly built triple, so callers may keep or change it without affecting the set.
	 */
	public double[] get(int i, int j, int k) {
		int index = (int)m_adaptor.getI(i, j, k);
		return new double[]{m_xArray[index], m_yArray[index], m_zArray[index]};
	}

	public StorageLayoutIJK getStorageLayout() {
		return StorageLayoutIJK.UNKNOWN;
	}

	public void set(int i, int j, int k, double x, double y, double z) {
		// Writes with an index at or past any dimension are dropped without a stamp change.
		if(i < m_numI && j < m_numJ && k < m_numK){
			int index = (int)m_adaptor.getI(i, j, k);
			m_xArray[index] = x;
			m_yArray[index] = y;
			m_zArray[index] = z;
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
		// The adaptor gets the new dimensions first, and then all three arrays are rebuilt
		// zero-filled, so every previous vector is lost.
		m_adaptor.update(numI, numJ, numK);
		m_numI = numI;
		m_numJ = numJ;
		m_numK = numK;
		int size = m_numI * m_numJ * m_numK;
		m_xArray = new double[size];
		m_yArray = new double[size];
		m_zArray = new double[size];
		touch();
	}
	
}

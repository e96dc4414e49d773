/*
 * Stores a numI by numJ grid of 3D vectors as three parallel flat arrays that share one slot per
 * (i, j), given by MbIjToI. Writes and resizes refresh the timestamp so readers can detect
 * changes.
 */
package obvanix.mesh.data;

import com.calnedor.obvanix.mesh.StorageLayoutIJ;
import com.calnedor.obvanix.mesh.data.DataBinding;
import com.calnedor.obvanix.mesh.data.MiVec3dSetIj;

import obvanix.mesh.MbIjToI;

public class MbVec3SetIj extends MbDataSet implements MiVec3dSetIj {

	/**
	 * Static counter for this class, used only to number default names; both constructors
	 * increment it.
	 */
	protected static int s_numInstance = 0;
	private double []m_xArray;
	private double []m_yArray;
	private double []m_zArray;
	protected MbIjToI m_adaptor;
	protected int m_numI;
	protected int m_numJ;
	
	public MbVec3SetIj(int numI, int numJ, String name, DataBinding binding) {
		super(name, binding);
		s_numInstance++;
		m_adaptor = new MbIjToI(numI);
		m_numI = numI;
		m_numJ = numJ;
		int size = m_numI * m_numJ;
		m_xArray = new double[size];
		m_yArray = new double[size];
		m_zArray = new double[size];
	}
	
	public MbVec3SetIj(int numI, int numJ) {
		// The implicit super() call sets binding PER_NODE and the stamp; the name then becomes,
		// for example, MbVec3Set_#1 when the counter is 1.
		m_name = "MbVec3Set_#" + s_numInstance;
		s_numInstance++;
		m_adaptor = new MbIjToI(numI);
		m_numI = numI;
		m_numJ = numJ;
		int size = m_numI * m_numJ;
		m_xArray = new double[size];
		m_yArray = new double[size];
		m_zArray = new double[size];
	}

	/**
	 * Builds a new array on each call, so changing it leaves the stored vector unchanged.
	 */
	public double[] get(long i, long j) {
		int index = (int)m_adaptor.getI(i, j);
		return new double[]{m_xArray[index], m_yArray[index], m_zArray[index]};
	}

	public StorageLayoutIJ getStorageLayout() {
		return StorageLayoutIJ.UNKNOWN;
	}

	public void set(int i, int j, double x, double y, double z) {
		// Writes at indices at or past the size are dropped without a stamp change.
		if(i < m_numI && j < m_numJ){
			int index = (int)m_adaptor.getI(i, j);
			m_xArray[index] = x;
			m_yArray[index] = y;
			m_zArray[index] = z;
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
	
	/**
	 * All three arrays are replaced with zero-filled ones, so every previous vector is lost.
	 */
	public void setSize(int numI, int numJ) {
		m_adaptor.setNumI(numI);
		m_numI = numI;
		m_numJ = numJ;
		int size = m_numI * m_numJ;
		m_xArray = new double[size];
		m_yArray = new double[size];
		m_zArray = new double[size];
		touch();
	}
	
}

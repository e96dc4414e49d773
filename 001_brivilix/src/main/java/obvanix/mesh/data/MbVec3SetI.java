/*
 * Presents three coordinate arrays as a list of 3D vectors, where entry i is (x[i], y[i], z[i]).
 */
package obvanix.mesh.data;

import com.calnedor.obvanix.mesh.data.DataBinding;
import com.calnedor.obvanix.mesh.data.MiVec3dSetI;

public class MbVec3SetI extends MbDataSet implements MiVec3dSetI{

	protected static int s_numInstance = 0;
	protected double [] m_xArray;
	protected double [] m_yArray;
	protected double [] m_zArray;

	/**
	 * Sets a numbered default name; the named constructor does not touch the counter.
	 */
	protected MbVec3SetI(){
		m_name = "MbVec3Set_#" + s_numInstance;
		s_numInstance++;
	}

	public MbVec3SetI(double [] xArray, double [] yArray, double [] zArray) {
		this();
		m_xArray = xArray;
		m_yArray = yArray;
		m_zArray = zArray;
	}

	public MbVec3SetI(double [] xArray, double [] yArray, double [] zArray, String name, DataBinding binding) {
		super(name, binding);
		m_xArray = xArray;
		m_yArray = yArray;
		m_zArray = zArray;
	}

	/**
	 * The size comes from the x array alone, so get throws for an index past the end of a shorter
	 * y or z array.
	 */
	public int getSize() {
		return m_xArray.length;
	}

	public double[] get(long i) {
		return new double[]{m_xArray[(int)i], m_yArray[(int)i], m_zArray[(int)i]};
	}

}

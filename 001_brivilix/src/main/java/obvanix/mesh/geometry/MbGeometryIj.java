package obvanix.mesh.geometry;

import com.calnedor.obvanix.MxTimeStamp;
import com.calnedor.obvanix.mesh.geometry.MiGeometryIj;

import obvanix.mesh.MbIjToI;

/**
 * The node coordinates of a numNodesI x numNodesJ grid, as three parallel arrays held by
 * reference: node (i, j) is at index j * numNodesI + i.
 */
public class MbGeometryIj implements MiGeometryIj {

	private MbIjToI m_adaptor;
	private double[] m_x;
	private double[] m_y;
	private double[] m_z;
	private long m_timeStamp;

	public MbGeometryIj(int numNodesI, int numNodesJ) {
		m_adaptor = new MbIjToI(numNodesI);
		// Example: 3 x 2 nodes give 6 values per array, and node (2, 1) is at 1*3 + 2 = 5.
		int size = numNodesI * numNodesJ;
		assign(new double[size], new double[size], new double[size]);
	}

	public void assign(double[] xCoords, double[] yCoords, double[] zCoords) {
		// The arrays are taken by reference, with no check that they hold numNodesI * numNodesJ
		// values.
		m_x = xCoords;
		m_y = yCoords;
		m_z = zCoords;
		m_timeStamp = MxTimeStamp.getTimeStamp();
	}

	public double[] getCoord(long i, long j) {
		int index = (int) m_adaptor.getI(i, j);
		return new double[] { m_x[index], m_y[index], m_z[index] };
	}

	public long getTimeStamp() {
		return m_timeStamp;
	}
}

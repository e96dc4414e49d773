package obvanix.mesh.geometry;

import com.calnedor.obvanix.MxTimeStamp;
import com.calnedor.obvanix.mesh.geometry.MiGeometryHexahedronIjk;

import obvanix.mesh.volumes.MbHexahedronMeshIjk;

/**
 * The corners of each cell of a hexahedron IJK mesh, read through the mesh's topology and node
 * coordinates, so later changes of that mesh show here.
 */
public class MbGeometryHexahedronIjk implements MiGeometryHexahedronIjk {

	private MbHexahedronMeshIjk m_mesh;
	/**
	 * Set at construction and by touch only; changes in the mesh do not renew it.
	 */
	private long m_timeStamp;

	public MbGeometryHexahedronIjk(MbHexahedronMeshIjk mesh) {
		m_mesh = mesh;
		m_timeStamp = MxTimeStamp.getTimeStamp();
	}

	/**
	 * x, y, z of corner 0, then of corner 1, up to corner 7, in the order of the cell's node
	 * indices.
	 */
	public double[] getCellCoords(int i, int j, int k) {
		long[] nodes = m_mesh.getTopology().getCellNodeIndices(i, j, k, null);
		// Three values per node: 24 for the eight nodes of a hexahedron.
		double[] coords = new double[3 * nodes.length];
		for (int n = 0; n < nodes.length; n++) {
			// The mesh's current geometry is read on every call.
			double[] c = m_mesh.getGeometry().getCoord(nodes[n]);
			coords[3 * n] = c[0];
			coords[3 * n + 1] = c[1];
			coords[3 * n + 2] = c[2];
		}
		return coords;
	}

	public long getTimeStamp() {
		return m_timeStamp;
	}

	/**
	 * Renews the time stamp, telling users that the coordinates changed.
	 */
	public void touch() {
		m_timeStamp = MxTimeStamp.getTimeStamp();
	}
}

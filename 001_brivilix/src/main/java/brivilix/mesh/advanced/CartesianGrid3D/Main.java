/*
 * Builds a 30 x 30 x 30 curvilinear grid shaped as a half annulus in x and y and stretched upward
 * in z, fills ten scalar value sets over its nodes, and shows them through a MeshViewer inside
 * this panel. The constructor allocates the coordinate and value arrays. start calls build_mesh,
 * which fills x, y and z and passes them to the mesh, then compute_data, whose first three sets
 * read those coordinate arrays, and then registers each set under its display name. stop forwards
 * to the viewer.
 */
package brivilix.mesh.advanced.CartesianGrid3D;

import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.brivilix.nodes.PoCartesianGrid3D;

import java.awt.BorderLayout;

import brivilix.mesh.advanced.meshViewer.MeshViewer;

import util.Example;

public class Main extends Example {

	// A grid of axial symmetry is used : the first co-ordinate x (0 <= x <=
	// Nx)
	// is the radius, the co-ordinate y (0 <= y <= Ny-1) is the angle, and the
	// co- ordinate z (0 <= z <= Nz-1) is the height.

	private float[] x;
	private float[] y;
	private float[] z;
	private float[][] v;

	private PoCartesianGrid3D m_mesh;
	private MeshViewer m_meshViewer;

	public static void main(String[] argv) {
		new Main().demoMain("PbCartesianGrid3D");
	}

	private static final float RADIUS_MIN = (float) 1.0;
	private static final float RADIUS_MAX = (float) 4.0;
	private static final float NUM_ROUND = (float) 0.5;
	private static final int NUM_DATASET = 10;
	/**
	 * 50 - 20 gives 30 nodes per axis, so each coordinate and value array holds 27000 floats.
	 */
	private static final int NUM_X = 50 - 20;
	private static final int NUM_Y = 50 - 20;
	private static final int NUM_Z = 50 - 20;

	public Main() {
		x = new float[NUM_X * NUM_Y * NUM_Z];
		y = new float[NUM_X * NUM_Y * NUM_Z];
		z = new float[NUM_X * NUM_Y * NUM_Z];

		// The row count of 10 matches NUM_DATASET; start reads v[0] through v[9].
		v = new float[10][NUM_X * NUM_Y * NUM_Z];

	}

	@Override
	public void start() {
		// names of the datasets
		String[] dsname = { "X", "Y", "Z", "X*X + Y*Y + Z*Z",
				"X*X + Y + Z*Z*Z", "X*X + 5Y + Z*Z",
				"X*X + Y*Y*Y + Z*Z*Z*Z", "X*X*Y + Z", "X*X*Y*Y + Z*X",
				"X*Y*Z" };

		// create new instance of PoCartesianGrid3D node
		m_mesh = new PoCartesianGrid3D();
		// build the mesh
		build_mesh();
		// compute the datasets
		compute_data();
		// store the datasets
		for (int i = 0; i < NUM_DATASET; i++) {
			m_mesh.addValuesSet(i, v[i], dsname[i]);
		}

		m_meshViewer = new MeshViewer();
		IViewerExaminer examiner = m_meshViewer.show(m_mesh);

		setLayout(new BorderLayout());
		add(examiner.getComponent());
	}

	@Override
	public void stop() {
		m_meshViewer.stop();
	}

	private void build_mesh() {
		float min_teta = (float) 0.0;
		float max_teta = (float) 3.1415927;
		float min_z = (float) 0.0;
		float max_z = min_z + (float) 8.0;

		// With a height of 8, range_z is 6.4, which is what each column climbs over its NUM_Z
		// nodes (deltaz about 0.2207). The remaining 1.6 becomes a per-column starting offset
		// through deltazbis, about 0.0552 per step.
		float range_z = (max_z - min_z) / (float) 1.25;
		float deltaz = range_z / (float) (NUM_Z - 1);
		float deltazbis = (max_z - range_z - min_z) / (float) (NUM_Z - 1);

		int i, j, k;
		float rho[] = new float[NUM_X]; // the values of the grid X axis
		float teta[] = new float[NUM_Y]; // the values of the grid Y axis
		float zz[] = new float[NUM_Z]; // the values of the grid Z axis
		float deltax, deltay;

		// The radius steps by 3/29, about 0.103, from 1 to 4, and the angle steps by pi/29 from 0
		// to pi, so x spans -4 to 4 and y spans 0 to 4.
		deltax = (RADIUS_MAX - RADIUS_MIN) / (float) (NUM_X - 1);
		deltay = (max_teta - min_teta) / (float) (NUM_Y - 1);

		for (i = 0; i < NUM_X; i++)
			rho[i] = RADIUS_MIN + (float) i * deltax;

		for (j = 0; j < NUM_Y; j++)
			teta[j] = min_teta + (float) j * deltay;

		for (k = 0; k < NUM_Z; k++)
			zz[k] = min_z + (float) k * deltazbis;

		float minz = 1E30f;
		float miny = 1E30f;
		float minx = 1E30f;
		float maxz = -1E30f;
		float maxy = -1E30f;
		float maxx = -1E30f;

		for (i = 0; i < NUM_X; i++)
			for (j = 0; j < NUM_Y; j++)
				for (k = 0; k < NUM_Z; k++) {
					// The node index is i*NUM_X*NUM_Y + j*NUM_Y + k; with all three sizes equal to
					// 30 this is i*900 + j*30 + k, a distinct slot from 0 to 26999 for each node.
					x[i * NUM_X * NUM_Y + j * NUM_Y + k] = rho[i]
							* (float) Math.cos(teta[j]);
					if (maxx < x[i * NUM_X * NUM_Y + j * NUM_Y + k])
						maxx = x[i * NUM_X * NUM_Y + j * NUM_Y + k];
					if (minx > x[i * NUM_X * NUM_Y + j * NUM_Y + k])
						minx = x[i * NUM_X * NUM_Y + j * NUM_Y + k];
				}

		for (i = 0; i < NUM_X; i++)
			for (j = 0; j < NUM_Y; j++)
				for (k = 0; k < NUM_Z; k++) {
					y[i * NUM_X * NUM_Y + j * NUM_Y + k] = rho[i]
							* (float) Math.sin(teta[j]);
					if (maxy < y[i * NUM_X * NUM_Y + j * NUM_Y + k])
						maxy = y[i * NUM_X * NUM_Y + j * NUM_Y + k];
					if (miny > y[i * NUM_X * NUM_Y + j * NUM_Y + k])
						miny = y[i * NUM_X * NUM_Y + j * NUM_Y + k];
				}

		for (i = 0; i < NUM_X; i++)
			for (j = 0; j < NUM_Y; j++) {
				// Each column (i, j) starts at zz[j], which is j * 0.0552, and rises by deltaz per
				// k; for j = 29 it runs from 1.6 to 8.0. zz is indexed by j, which stays in range
				// because NUM_Y equals NUM_Z.
				z[i * NUM_X * NUM_Y + j * NUM_Y] = zz[j];

				if (maxz < z[i * NUM_X * NUM_Y + j * NUM_Y])
					maxz = z[i * NUM_X * NUM_Y + j * NUM_Y];
				if (minz > z[i * NUM_X * NUM_Y + j * NUM_Y])
					minz = z[i * NUM_X * NUM_Y + j * NUM_Y];

				for (k = 1; k < NUM_Z; k++) {
					z[i * NUM_X * NUM_Y + j * NUM_Y + k] = z[i * NUM_X * NUM_Y
							+ j * NUM_Y + k - 1]
							+ deltaz;
					if (maxz < z[i * NUM_X * NUM_Y + j * NUM_Y + k])
						maxz = z[i * NUM_X * NUM_Y + j * NUM_Y + k];
					if (minz > z[i * NUM_X * NUM_Y + j * NUM_Y + k])
						minz = z[i * NUM_X * NUM_Y + j * NUM_Y + k];
				}
			}

		// finally set the geometry
		m_mesh.setGeometry(NUM_X, NUM_Y, NUM_Z, x, y, z);
	}

	private void compute_data() {
		int i, j, k;
		for (j = 0; j < NUM_Y; j++)
			for (k = 0; k < NUM_Z; k++)
				for (i = 0; i < NUM_X; i++)
					v[0][i * NUM_X * NUM_Y + j * NUM_Y + k] = x[i * NUM_X
							* NUM_Y];

		for (j = 0; j < NUM_Y; j++)
			for (k = 0; k < NUM_Z; k++)
				for (i = 0; i < NUM_X; i++)
					v[1][i * NUM_X * NUM_Y + j * NUM_Y + k] = y[0 + j * NUM_Y];

		for (j = 0; j < NUM_Y; j++)
			for (k = 0; k < NUM_Z; k++)
				for (i = 0; i < NUM_X; i++)
					v[2][i * NUM_X * NUM_Y + j * NUM_Y + k] = z[0 + 0 + k];

		float[] fx = new float[NUM_X];
		float[] fy = new float[NUM_Y];
		float[] fz = new float[NUM_Z];

		float max_x = 2.0f;
		float min_x = -2.0f;
		float max_y = 2.0f;
		float min_y = -2.0f;
		float max_z = 2.0f;
		float min_z = -2.0f;

		// The analytic sets sample -2 to 2 uniformly on each axis in steps of 4/29, about 0.138,
		// rather than using the mesh coordinates; all six bounds are equal, so the pairing of
		// bounds with arrays does not change the result.
		for (i = 0; i < NUM_X; i++)
			fx[i] = min_z + (float) i * (max_z - min_z) / (NUM_X - 1);

		for (i = 0; i < NUM_Y; i++)
			fy[i] = min_y + (float) i * (max_y - min_y) / (NUM_Y - 1);

		for (i = 0; i < NUM_Z; i++)
			fz[i] = min_x + (float) i * (max_x - min_x) / (NUM_Z - 1);

		float x2, y2, z2;
		for (i = 0; i < NUM_X; i++) {
			x2 = fx[i] * fx[i];
			for (j = 0; j < NUM_Y; j++) {
				y2 = fy[j] * fy[j];
				for (k = 0; k < NUM_Z; k++) {
					z2 = fz[k] * fz[k];
					// At the corner i = j = k = 0 each sample is -2, which gives 4 + 4 + 4 = 12.
					v[3][i * NUM_X * NUM_Y + j * NUM_Y + k] = x2 + y2 + z2;
				}
			}
		}

		for (i = 0; i < NUM_X; i++) {
			x2 = fx[i] * fx[i];
			for (j = 0; j < NUM_Y; j++) {
				y2 = fy[j];
				for (k = 0; k < NUM_Z; k++) {
					z2 = fz[k] * fz[k] * fz[k];
					v[4][i * NUM_X * NUM_Y + j * NUM_Y + k] = x2 + y2 + z2;
				}
			}
		}

		for (i = 0; i < NUM_X; i++) {
			x2 = fx[i] * fx[i];
			for (j = 0; j < NUM_Y; j++) {
				y2 = 5 * fy[j];
				for (k = 0; k < NUM_Z; k++) {
					z2 = fz[k] * fz[k];
					v[5][i * NUM_X * NUM_Y + j * NUM_Y + k] = x2 + y2 + z2;
				}
			}
		}

		for (i = 0; i < NUM_X; i++) {
			x2 = fx[i] * fx[i];
			for (j = 0; j < NUM_Y; j++) {
				y2 = fy[j] * fy[j] * fy[j];
				for (k = 0; k < NUM_Z; k++) {
					z2 = fz[k] * fz[k];
					// Multiplication binds first, so this is x^2 + y^3 + z^4; at the -2 corner
					// that is 4 - 8 + 16 = 12.
					v[6][i * NUM_X * NUM_Y + j * NUM_Y + k] = x2 + y2 + z2
							* z2;
				}
			}
		}

		for (i = 0; i < NUM_X; i++) {
			x2 = fx[i] * fx[i];
			for (j = 0; j < NUM_Y; j++) {
				y2 = fy[j];
				for (k = 0; k < NUM_Z; k++) {
					z2 = fz[k];
					v[7][i * NUM_X * NUM_Y + j * NUM_Y + k] = x2 * y2 + z2;
				}
			}
		}

		for (i = 0; i < NUM_X; i++) {
			x2 = fx[i] * fx[i];
			for (j = 0; j < NUM_Y; j++) {
				y2 = fy[j] * fy[j];
				for (k = 0; k < NUM_Z; k++) {
					// z2 holds fz[k] unsquared here and is multiplied by fx[i], which gives the
					// Z*X term of the name.
					z2 = fz[k];
					v[8][i * NUM_X * NUM_Y + j * NUM_Y + k] = x2 * y2 + z2
							* fx[i];
				}
			}
		}

		for (i = 0; i < NUM_X; i++) {
			x2 = fx[i];
			for (j = 0; j < NUM_Y; j++) {
				y2 = fy[j];
				for (k = 0; k < NUM_Z; k++) {
					z2 = fz[k];
					v[9][i * NUM_X * NUM_Y + j * NUM_Y + k] = x2 * y2 * z2;
				}
			}
		}
	}

}

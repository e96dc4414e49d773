/*
 * Loads a 2D Cartesian grid's node coordinates and four scalar value sets from ASCII files under
 * the OIVJHOME data directory, then hands the mesh and its bounding domain to a MeshViewer and
 * embeds the viewer's examiner component in this panel. start must call read_mesh before it
 * allocates vm and calls read_val, because the grid sizes num_x and num_y come from the topology
 * file. stop forwards to the viewer.
 */
package brivilix.mesh.advanced.CartesianGrid2D;

import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.SoPreferences;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.brivilix.nodes.PoCartesianGrid2D;
import com.calnedor.brivilix.nodes.PoDomain;
import com.calnedor.util.AsciiStreamReader;

import java.awt.BorderLayout;
import java.io.InputStream;
import java.net.URL;

import brivilix.mesh.advanced.meshViewer.MeshViewer;

import util.Example;

public class Main extends Example {
	private static final int NUM_DATASET = 4;

	private PoCartesianGrid2D m_mesh;
	private SbVec3f m_min, m_max;
	private float vm[][];

	private int num_x;
	private int num_y;
	private MeshViewer m_meshViewer;

	public static void main(String[] args) {
		new Main().demoMain("CartesianGrid2D");
	}

	@Override
	public void start() {
		String oivRoot = SoPreferences.getValue("OIVJHOME");

		m_mesh = new PoCartesianGrid2D();
		read_mesh(oivRoot + "/data/brivilix/CARTGRID.TOPO");

		// Sized from num_x * num_y, which read_mesh set; each value file must supply one float per
		// grid node, so a 10 x 20 grid needs 200 values.
		vm = new float[NUM_DATASET][num_x * num_y];
		read_val(oivRoot + "/data/brivilix/GRID0.DAT", 0);
		read_val(oivRoot + "/data/brivilix/GRID1.DAT", 1);
		read_val(oivRoot + "/data/brivilix/GRID2.DAT", 2);
		read_val(oivRoot + "/data/brivilix/GRID3.DAT", 3);

		for (int i = 0; i < NUM_DATASET; i++) {
			m_mesh.addValuesSet(i, vm[i]);
		}

		PoDomain domain = new PoDomain();
		domain.min.setValue(m_min);
		domain.max.setValue(m_max);

		m_meshViewer = new MeshViewer();
		// Index 3 is the last of the four value sets, the one read from GRID3.DAT.
		m_meshViewer.setDatasetIndex(NUM_DATASET - 1);
		IViewerExaminer examiner = m_meshViewer.show(m_mesh, domain);

		setLayout(new BorderLayout());
		add(examiner.getComponent());
	}

	@Override
	public void stop() {
		m_meshViewer.stop();
	}

	private void read_mesh(String fn) {
		URL url = MeshViewer.getURL(fn);
		// A missing file ends the process with exit status 1; errors while reading are only
		// printed.
		if (url == null) {
			System.out.println("file " + fn + " not found");
			System.exit(1);
		}

		try {
			System.out.println("Reading file  " + url.getFile());
			InputStream in = url.openStream();
			AsciiStreamReader reader = new AsciiStreamReader(in);

			// The header gives the node counts along each axis; the body is num_x * num_y x,y
			// pairs, stored in vx and vy at the same index.
			num_x = reader.readNextInt();
			num_y = reader.readNextInt();

			float[] vx = new float[num_x * num_y];
			float[] vy = new float[num_x * num_y];

			float x, y;
			float min_x, min_y;
			float max_x, max_y;
			x = reader.readNextFloat();
			y = reader.readNextFloat();

			// The first point seeds both the minimum and the maximum, so the file must hold at
			// least one point.
			min_x = max_x = x;
			min_y = max_y = y;
			vx[0] = x;
			vy[0] = y;
			for (int i = 1; i < num_x * num_y; i++) {
				x = reader.readNextFloat();
				y = reader.readNextFloat();

				if (min_x > x)
					min_x = x;
				if (min_y > y)
					min_y = y;
				if (max_x < x)
					max_x = x;
				if (max_y < y)
					max_y = y;

				vx[i] = x;
				vy[i] = y;
			}
			in.close();

			m_min = new SbVec3f(min_x, min_y, 0.0f);
			// The grid is flat, so only x and y of the domain come from the data; z is fixed at 0
			// to 64.
			m_max = new SbVec3f(max_x, max_y, 64.0f);
			m_mesh.setGeometry(num_x, num_y, vx, vy);
		}

		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void read_val(String fn, int ndata) {
		URL url = MeshViewer.getURL(fn);
		if (url == null) {
			System.out.println("file " + fn + " not found");
			System.exit(1);
		}

		try {
			System.out.println("Reading file  " + url.getFile());
			InputStream in = url.openStream();
			AsciiStreamReader reader = new AsciiStreamReader(in);

			int i;
			int ntot = num_x * num_y;

			// Reads exactly ntot floats in node order, matching the order of the coordinates in
			// the topology file.
			for (i = 0; i < ntot; i++) {
				vm[ndata][i] = reader.readNextFloat();
			}
		}

		catch (Exception e) {
			e.printStackTrace();
		}
	}

}

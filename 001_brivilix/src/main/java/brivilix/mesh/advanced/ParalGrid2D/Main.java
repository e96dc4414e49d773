/*
 * Builds a parallel Cartesian 2D grid demo. start reads the node counts and axis coordinates from
 * a topology file, then reads four value files into one float row per dataset. It hands every row
 * to the mesh node and shows dataset 3 in a MeshViewer, whose examiner component fills the panel.
 * read_mesh sets num_x and num_y, which the vm allocation and read_val depend on, so it must run
 * first. A missing file ends the process with status 1, while a read error only prints a stack
 * trace.
 */
package brivilix.mesh.advanced.ParalGrid2D;

import com.calnedor.inventor.SoPreferences;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.brivilix.nodes.PoDomain;
import com.calnedor.brivilix.nodes.PoParalCartesianGrid2D;
import com.calnedor.util.AsciiStreamReader;

import java.awt.BorderLayout;
import java.io.InputStream;
import java.net.URL;

import brivilix.mesh.advanced.meshViewer.MeshViewer;

import util.Example;

/**
 * Parallel Cartesian 2D Grid representation
 */
public class Main extends Example {

    private static final int NUM_DATASET = 4;
    private PoParalCartesianGrid2D m_mesh;
    private PoDomain m_domain;
    /**
     * One row per dataset, each num_x * num_y values long, filled by read_val.
     */
    private float[][] vm;
    private int num_x, num_y;
    private MeshViewer m_meshViewer;

    public static void main(String[] args) {
        new Main().demoMain("ParalCartesianGrid2D");
    }

    @Override
    public void start() {
        m_mesh = new PoParalCartesianGrid2D();
        m_domain = new PoDomain();
        String installDir = SoPreferences.getValue("OIVJHOME");
        read_mesh(installDir + "/data/brivilix/PARALGRID.TOPO");
        // Allocated only after read_mesh, because its row length comes from the counts read there;
        // for example, a 3 by 4 grid gives rows of 12 values.
        vm = new float[NUM_DATASET][num_x * num_y];
        read_val(installDir + "/data/brivilix/GRID0.DAT", 0);
        read_val(installDir + "/data/brivilix/GRID1.DAT", 1);
        read_val(installDir + "/data/brivilix/GRID2.DAT", 2);
        read_val(installDir + "/data/brivilix/GRID3.DAT", 3);
        // add values to mesh data structure
        for (int i = 0; i < NUM_DATASET; i++) {
            m_mesh.addValuesSet(i, vm[i]);
        }
        m_meshViewer = new MeshViewer();
        m_meshViewer.setDatasetIndex(3);
        IViewerExaminer viewer = m_meshViewer.show(m_mesh);
        // add viewer
        setLayout(new java.awt.BorderLayout());
        add(viewer.getComponent());
    }

    @Override
    public void stop() {
        m_meshViewer.stop();
    }

    private void read_mesh(String file) {
        URL url = MeshViewer.getURL(file);
        if (url == null) {
            System.out.println("file " + file + " not found");
            System.exit(1);
        }
        try {
            System.out.println("Reading file  " + url.getFile());
            InputStream in = url.openStream();
            AsciiStreamReader sin = new AsciiStreamReader(in);
            // Nodes numbers
            num_x = sin.readNextInt();
            num_y = sin.readNextInt();
            float[] x = new float[num_x];
            float[] y = new float[num_y];
            for (int i = 0; i < num_x; i++) {
                x[i] = sin.readNextFloat();
            }
            for (int i = 0; i < num_y; i++) {
                y[i] = sin.readNextFloat();
            }
            // define mesh
            m_mesh.setGeometry(num_x, num_y, x, y);
            // set domain bounding box
            m_domain.min.setValue(x[0], y[0], 0);
            m_domain.max.setValue(x[num_x - 1], y[num_y - 1], 1);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void read_val(String file, int num_dataset) {
        URL url = MeshViewer.getURL(file);
        if (url == null) {
            System.out.println("file " + file + " not found");
            System.exit(1);
        }
        try {
            System.out.println("Reading file  " + url.getFile());
            InputStream in = url.openStream();
            AsciiStreamReader sin = new AsciiStreamReader(in);
            int size = num_x * num_y;
            // Reads exactly num_x * num_y floats in file order; if reading fails midway, the rest
            // of the row keeps the 0 values the array was created with.
            for (int i = 0; i < size; i++) {
                vm[num_dataset][i] = sin.readNextFloat();
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Loads a tetrahedral 3D mesh with four named node datasets and one vector field from a text file,
 * and shows it in a MeshViewer. start first checks that a data file exists and exits with status 1
 * otherwise. read_mesh then fills the geometry plus the vm and vec fields. Only after that are the
 * datasets and vectors attached to the mesh, so read_mesh must come first.
 */
package brivilix.mesh.advanced.TetrahedronMesh3D;

import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.SoPreferences;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.brivilix.nodes.PoTetrahedronMesh3D;
import com.calnedor.util.AsciiStreamReader;

import java.awt.BorderLayout;
import java.io.File;
import java.net.URL;

import brivilix.mesh.advanced.meshViewer.MeshViewer;

import util.Example;

/**
 * Tetrahedron 3D Mesh representation
 */
public class Main extends Example {

    private PoTetrahedronMesh3D m_mesh;
    /**
     * Four rows of nb_nodes values, one per name in datasetNames, indexed by node.
     */
    private float[][] vm;
    /**
     * One vector per node, attached to the mesh as vector set 0.
     */
    private SbVec3f[] vec;
    private MeshViewer m_meshViewer;

    public static void main(String[] args) {
        new Main().demoMain("PbTetrahedronMesh3D");
    }

    @Override
    public void start() {
        String installDir = SoPreferences.getValue("OIVJHOME");
        // if no data, exit
        File dataDir = new File(installDir + "/data/brivilix/poi3u32.txt");
        // Only the presence of this file decides between going on and exiting with status 1.
        if (!dataDir.exists()) {
            System.err.println("Data file not found or not installed.");
            System.err.println("You may need to download the optional BriviLix data files.");
            System.exit(1);
        }
        String[] datasetNames = {"pressure", "k-turbulent", "k-epsilon", "viscosity"};
        // mesh node creation
        m_mesh = new PoTetrahedronMesh3D();
        // read mesh
        read_mesh(installDir + "/data/brivilix/MESH_TETR.DAT");
        // add values to mesh data structure
        for (int i = 0; i < 4; i++) {
            // Index i, value row vm[i] and name datasetNames[i] go together, so the four names
            // must stay in the same order as the value blocks in the file.
            m_mesh.addValuesSet(i, vm[i], datasetNames[i]);
        }
        // add vectors to mesh data structure
        m_mesh.addVecsSet(0, vec);
        m_meshViewer = new MeshViewer();
        // add courtesy title
        m_meshViewer.setCourtesyTitle("by courtesy of Northwind Energy");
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
            //  input stream
            AsciiStreamReader sin = new AsciiStreamReader(url.openStream());
            // Nodes & Tetrahedron numbers
            int nb_nodes = sin.readNextInt();
            int nb_tetrs = sin.readNextInt();
            System.out.println("   num nodes       " + nb_nodes);
            System.out.println("   num tetahedrons " + nb_tetrs);

            //Nodes coordinates
            System.out.println("reading nodes coordinates");
            float[] coordX = new float[nb_nodes];
            float[] coordY = new float[nb_nodes];
            float[] coordZ = new float[nb_nodes];
            for (int i = 0; i < nb_nodes; i++) {
                coordX[i] = sin.readNextFloat();
                coordY[i] = sin.readNextFloat();
                coordZ[i] = sin.readNextFloat();
            }

            // Nodes vectors
            System.out.println("reading nodes vectors");
            vec = new SbVec3f[nb_nodes];
            for (int i = 0; i < nb_nodes; i++) {
                float x = sin.readNextFloat();
                float y = sin.readNextFloat();
                float z = sin.readNextFloat();
                vec[i] = new SbVec3f(x, y, z);
            }

            // Nodes values
            System.out.println("reading value");
            vm = new float[4][nb_nodes];
            for (int i = 0; i < nb_nodes; i++) {
                vm[0][i] = sin.readNextFloat();
            }
            for (int i = 0; i < nb_nodes; i++) {
                vm[1][i] = sin.readNextFloat();
            }
            for (int i = 0; i < nb_nodes; i++) {
                vm[2][i] = sin.readNextFloat();
            }
            for (int i = 0; i < nb_nodes; i++) {
                vm[3][i] = sin.readNextFloat();
            }

            // other domain values, not used
            for (int i = 0; i < nb_nodes; i++) {
                // These integers are read and dropped only to move the stream past them to the
                // index block.
                sin.readNextInt();
            }

            // Nodes indices
            System.out.println("reading tetahedrons nodes indices");
            // Four node indices per tetrahedron, stored one tetrahedron after another; for
            // example, 10 tetrahedra give 40 indices.
            int tetrahedron_index[] = new int[nb_tetrs * 4];
            for (int i = 0; i < nb_tetrs * 4; i++) {
                tetrahedron_index[i] = sin.readNextInt();
            }
            // define mesh
            m_mesh.setGeometry(
                    nb_nodes, coordX, coordY, coordZ,
                    nb_tetrs, tetrahedron_index);
            System.out.println("end reading file");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Builds a sample 8 x 8 x 8 Cartesian grid in three parallel coordinate arrays, with two scalar
 * data sets and one vector set, and passes it to a MeshViewer. The viewer component that show
 * returns fills this example's panel. Stopping the example stops the mesh viewer too.
 */
package brivilix.mesh.advanced.meshViewer;

import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.brivilix.nodes.PoCartesianGrid3D;

import java.awt.BorderLayout;

import util.Example;

/**
 * The mesh viewer on a cube of 8 x 8 x 8 nodes with two data sets and a swirling vector set: its
 * viewer here, its navigation tree and settings in their own window.
 */
public class Main extends Example {

    private static final int N = 8;
    private MeshViewer m_meshViewer;

    public static void main(String[] args) {
        new Main().demoMain("Mesh Viewer");
    }

    @Override
    public void start() {
        float[] x = new float[N * N * N];
        float[] y = new float[N * N * N];
        float[] z = new float[N * N * N];
        float[] distance = new float[N * N * N];
        SbVec3f[] swirl = new SbVec3f[N * N * N];
        for (int i = 0; i < N; i++) {
            for (int j = 0; j < N; j++) {
                for (int k = 0; k < N; k++) {
                    // Flat index with k fastest: node (1, 0, 0) is n = 64, node (0, 0, 1) is n =
                    // 1.
                    int n = (i * N + j) * N + k;
                    // Coordinates run from 0 to 1 in steps of 1/7, so the grid fills the unit
                    // cube.
                    x[n] = i / (N - 1f);
                    y[n] = j / (N - 1f);
                    z[n] = k / (N - 1f);
                    // Distance to the cube's centre (0.5, 0.5, 0.5): 0 there, about 0.866 at a
                    // corner.
                    distance[n] = new SbVec3f(x[n] - 0.5f, y[n] - 0.5f, z[n] - 0.5f).length();
                    // A turn about the vertical line through the centre with a small upward part:
                    // at x = 1, y = 0.5 the vector is (0, 0.5, 0.1).
                    swirl[n] = new SbVec3f(0.5f - y[n], x[n] - 0.5f, 0.1f);
                }
            }
        }
        PoCartesianGrid3D mesh = new PoCartesianGrid3D();
        mesh.setGeometry(N, N, N, x, y, z);
        mesh.addValuesSet(0, distance, "distance to the centre");
        // The z array is used again as the height data set.
        mesh.addValuesSet(1, z, "height");
        mesh.addVecsSet(0, swirl);

        m_meshViewer = new MeshViewer();
        IViewerExaminer viewer = m_meshViewer.show(mesh);
        setLayout(new BorderLayout());
        add(viewer.getComponent());
    }

    @Override
    public void stop() {
        m_meshViewer.stop();
    }
}

/*
 * Shows a 2D triangle mesh as a filled surface colored through a five-level data mapping. start()
 * calls readFiles, which parses a topology file and a values file, builds the mesh and records the
 * lowest and highest value in the fields vmin and vmax. start() then spreads five level values
 * across that range, groups the mapping, the mesh and the filled representation under a separator
 * and gives it to the viewer. A null mesh from readFiles stops start() before any scene is built;
 * stop() disposes the viewer.
 */
package brivilix.mesh.sample.meshFilled;

import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.SoPreferences;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.brivilix.data.PoMesh;
import com.calnedor.brivilix.data.PoMeshFilled;
import com.calnedor.brivilix.nodes.PoNonLinearDataMapping2;
import com.calnedor.brivilix.nodes.PoTriangleMesh2D;
import com.calnedor.util.AsciiStreamReader;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.net.URL;

import brivilix.mesh.sample.MeshViewer;

import util.Example;
import util.ViewerComponentsFactory;

public class Main extends Example {
    private IViewerExaminer myViewer;
    /**
     * Filled only by readFiles, which start() must call before computing the levels; both begin at
     * 0, so the running extremes always include 0.
     */
    float vmin, vmax;

    public static void main(String[] args) {
        Main demo = new Main();
        demo.demoMain("Mesh Filled");
    }

    public void start() {
        myViewer = ViewerComponentsFactory.createViewerExaminer();

        // Read data files
        String value = SoPreferences.getValue("OIVJHOME");
        // The topology file gives triangles and node positions, the values file one value list; a
        // missing file or parse error yields null.
        PoTriangleMesh2D triangleMesh = readFiles(value + "/data/mesh/TRIANGLE.TOPO",
                value + "/data/mesh/TRIANGLE0.DAT");
        if (triangleMesh == null) {
            return;
        }

        SbColor[] levelColors = {
                new SbColor(0, 0, 1),
                new SbColor(0, 1, 1),
                new SbColor(0, 1, 0),
                new SbColor(1, 1, 0),
                new SbColor(1, 0, 0)
        };

        // Define the non-linear data mapping of 5 levels.
        float levelValues[] = new float[5];
        // Relies on vmin and vmax already set by readFiles; for values spanning 0 to 12 the levels
        // are 0, 3, 6, 9, 12.
        levelValues[0] = vmin;
        for (int i = 1; i < 5; i++) {
            levelValues[i] = levelValues[i - 1] + (vmax - vmin) / 4f;
        }

        PoNonLinearDataMapping2 mapping = new PoNonLinearDataMapping2();
        mapping.type.setValue(PoNonLinearDataMapping2.Types.LINEAR_PER_LEVEL);
        mapping.color.setValues(0, levelColors);
        mapping.value.setValues(0, levelValues);

        PoMeshFilled meshFilled = new PoMeshFilled();
        // Both indices point at value set 0, the only set readFiles attaches.
        meshFilled.zValuesIndex.setValue((short) 0);
        meshFilled.valuesIndex.setValue(0);
        meshFilled.coloringType.setValue(PoMesh.ColoringTypes.COLOR_MAPPING);

        SoSeparator root = new SoSeparator();
        // The filled node is given no mesh or mapping itself, so it depends on these two preceding
        // it under the separator.
        root.addChild(mapping);
        root.addChild(triangleMesh);
        root.addChild(meshFilled);

        myViewer.setSceneGraph(root);
        myViewer.viewAll();

        Component renderArea = myViewer.getComponent();
        renderArea.setPreferredSize(new Dimension(600, 500));
        setLayout(new BorderLayout());
        add(renderArea);
    }

    public void stop() {
        myViewer.dispose();
    }

    /**
     * Topology format: triangle count, node count, three node indices per triangle, then an x y
     * pair per node; values format: a count followed by that many floats.
     */
    private PoTriangleMesh2D readFiles(String topoFileName, String valueFileName) {
        URL topoUrl = MeshViewer.getURL(topoFileName);
        if (topoUrl == null) {
            return null;
        }
        URL valueUrl = MeshViewer.getURL(valueFileName);
        if (valueUrl == null) {
            return null;
        }

        // Read the topology file and the values file.
        AsciiStreamReader topoInput = null;
        AsciiStreamReader valueInput = null;
        PoTriangleMesh2D returnedMesh;
        try {
            // nb triangles , nb of nodes
            topoInput = new AsciiStreamReader(topoUrl.openStream());
            System.out.println("Start reading file " + topoFileName + "...");

            int nbTriangles = topoInput.readNextInt();
            int nbNodes = topoInput.readNextInt();

            System.out.println("Reading " + nbTriangles + " triangles and " + nbNodes + " nodes");

            // triangle-node association list
            // -> index
            int[] id = new int[nbTriangles * 3];

            // Three indices per triangle, read in one run; four triangles fill 12 entries.
            for (int i = 0; i < 3 * nbTriangles; i++) {
                id[i] = topoInput.readNextInt();
            }

            // nodes coordinates
            float[] x = new float[nbNodes];
            float[] y = new float[nbNodes];

            // Coordinates come interleaved as x then y for each node, after all triangle indices.
            for (int i = 0; i < nbNodes; i++) {
                x[i] = topoInput.readNextFloat();
                y[i] = topoInput.readNextFloat();
            }

            // values file
            valueInput = new AsciiStreamReader(valueUrl.openStream());
            System.out.println("Start reading file " + valueFileName + "...");
            // The values file has its own count, which the code does not compare with the node
            // count.
            int nbValues = valueInput.readNextInt();
            float[] var = new float[nbValues];
            for (int i = 0; i < nbValues; i++) {
                var[i] = valueInput.readNextFloat();
                // Each value widens the running range; values 2, 5, 8 with both fields starting at
                // 0 give vmin 0 and vmax 8.
                if (var[i] < vmin) {
                    vmin = var[i];
                }
                if (var[i] > vmax) {
                    vmax = var[i];
                }
            }

            returnedMesh = new PoTriangleMesh2D();
            // Geometry is set before the value set is added under index 0.
            returnedMesh.setGeometry(nbNodes, x, y, nbTriangles, id);
            returnedMesh.addValuesSet(0, var);

        } catch (Exception ex) {
            // Any exception, including a short file, is printed and turned into a null result for
            // start() to check.
            System.err.println(ex.toString());
            returnedMesh = null;
        }

        return returnedMesh;
    }
}

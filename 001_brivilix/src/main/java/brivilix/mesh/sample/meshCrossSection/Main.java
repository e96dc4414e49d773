/*
 * Shows a tetrahedral mesh with its skeleton and the section cut through it by a plane, colored by
 * a five-level data mapping. start() reads the mesh with readFile, takes the range of value set 0
 * to build the level values, then groups mapping, mesh, skeleton and cross section and hands the
 * group to the viewer. readFile parses a text file of node coordinates, per-node data and
 * tetrahedron indices, returning null on a missing file or any exception, in which case start()
 * builds nothing. stop() disposes the viewer that start() created.
 */
package brivilix.mesh.sample.meshCrossSection;

import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.SbPlane;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.SoPreferences;
import com.calnedor.inventor.nodes.SoGroup;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.brivilix.data.PbMesh;
import com.calnedor.brivilix.data.PoMesh;
import com.calnedor.brivilix.data.PoMeshCrossSection;
import com.calnedor.brivilix.data.PoMeshSkeleton;
import com.calnedor.brivilix.nodes.PoNonLinearDataMapping2;
import com.calnedor.brivilix.nodes.PoTetrahedronMesh3D;
import com.calnedor.util.AsciiStreamReader;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.net.URL;

import brivilix.mesh.sample.MeshViewer;

import util.Example;
import util.ViewerComponentsFactory;

public class Main extends Example {

    /**
     * Assigned at the top of start(), ahead of the file read, so stop() has a viewer to dispose
     * even when loading returns null.
     */
    private IViewerExaminer myViewer;

    public static void main(String[] args) {
        Main demo = new Main();
        demo.demoMain("Mesh Cross Section");
    }

    public void start() {
        myViewer = ViewerComponentsFactory.createViewerExaminer();

        // Read data file
        String value = SoPreferences.getValue("OIVJHOME");
        // On a null mesh start() returns without adding a render area, so the panel stays empty.
        PoTetrahedronMesh3D tetraMesh = readFile(value + "/data/mesh/MESH_TETR.DAT");
        if (tetraMesh == null) {
            return;
        }

        PbMesh mesh = tetraMesh.getMesh();

        // Only value set 0 exists on the mesh, so its extremes bound the color levels used by the
        // section.
        float vmin = mesh.getMinValuesSet(0);
        float vmax = mesh.getMaxValuesSet(0);

        SbColor[] levelColors = {
                new SbColor(0, 0, 1),
                new SbColor(0, 1, 1),
                new SbColor(0, 1, 0),
                new SbColor(1, 1, 0),
                new SbColor(1, 0, 0)
        };

        // Define the non-linear data mapping of 5 levels.
        float levelValues[] = new float[5];
        // The range is split into four equal steps; with vmin -4 and vmax 4 the step is 2 and the
        // levels are -4, -2, 0, 2, 4.
        levelValues[0] = vmin;
        for (int i = 1; i < 5; i++) {
            levelValues[i] = levelValues[i - 1] + (vmax - vmin) / 4f;
        }

        PoNonLinearDataMapping2 mapping = new PoNonLinearDataMapping2();
        mapping.type.setValue(PoNonLinearDataMapping2.Types.LINEAR_PER_LEVEL);
        // Color i goes with level value i, both filled from index 0, so the two arrays need
        // matching lengths.
        mapping.color.setValues(0, levelColors);
        mapping.value.setValues(0, levelValues);

        PoMeshSkeleton skeleton = new PoMeshSkeleton();

        // Normal (1, 0, 0) through the box centre gives the plane x equals the centre's x, cutting
        // the mesh halfway along x.
        SbPlane plane = new SbPlane(new SbVec3f(1, 0, 0), mesh.getBoundingBox().getCenter());

        PoMeshCrossSection crossSection = new PoMeshCrossSection();
        crossSection.plane.setValue(plane);
        crossSection.valuesIndex.setValue(0);
        crossSection.coloringType.setValue(PoMesh.ColoringTypes.COLOR_MAPPING);
        // The string path reaches the draw style inside the section's appearance part and sets a
        // line width of 3.
        crossSection.set("appearance.drawStyle", "lineWidth 3");

        SoGroup root = new SoGroup();
        // No mesh or mapping is set on the skeleton or section, so they rely on those nodes coming
        // before them in the group.
        root.addChild(mapping);
        root.addChild(tetraMesh);
        root.addChild(skeleton);
        root.addChild(crossSection);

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
     * Token order read: node count, tetrahedron count, xyz per node, a vector triple per node,
     * four float blocks of one value per node, one integer per node, then four indices per
     * tetrahedron.
     */
    private synchronized PoTetrahedronMesh3D readFile(String name) {
        URL url = MeshViewer.getURL(name);
        if (url == null) {
            return null;
        }

        // Read the data file describing the mesh and values sets.
        AsciiStreamReader tetraDataFile = null;
        AsciiStreamReader tetraDataXyzFile = null;
        PoTetrahedronMesh3D returnedMesh;
        try {
            tetraDataFile = new AsciiStreamReader(url.openStream());

            // These two counts size every array below; the rest of the file is read strictly in
            // this order.
            int nbNodes = tetraDataFile.readNextInt();
            int nbTetra = tetraDataFile.readNextInt();
            System.out.println("Reading " + nbTetra + " tetahedrons and " + nbNodes + " nodes");
            float[] x = new float[nbNodes];
            float[] y = new float[nbNodes];
            float[] z = new float[nbNodes];
            for (int i = 0; i < nbNodes; i++) {
                x[i] = tetraDataFile.readNextFloat();
                y[i] = tetraDataFile.readNextFloat();
                z[i] = tetraDataFile.readNextFloat();
            }

            //
            // VALUES SETS
            //
            System.out.println("reading nodes vectors");
            // The vector triples are consumed here so that the next reads land on the first value
            // block.
            SbVec3f[] vect = new SbVec3f[nbNodes];
            for (int i = 0; i < nbNodes; i++) {
                float vx = tetraDataFile.readNextFloat();
                float vy = tetraDataFile.readNextFloat();
                float vz = tetraDataFile.readNextFloat();
                vect[i] = new SbVec3f(vx, vy, vz);
            }

            System.out.println("reading value");
            // Four per-node blocks are read in turn, though only the first is attached to the
            // mesh.
            float values[][] = new float[4][nbNodes];

            for (int i = 0; i < nbNodes; i++) {
                values[0][i] = tetraDataFile.readNextFloat();
            }

            for (int i = 0; i < nbNodes; i++) {
                values[1][i] = tetraDataFile.readNextFloat();
            }

            for (int i = 0; i < nbNodes; i++) {
                values[2][i] = tetraDataFile.readNextFloat();
            }

            for (int i = 0; i < nbNodes; i++) {
                values[3][i] = tetraDataFile.readNextFloat();
            }

            // Discards one integer per node so the stream is positioned at the tetrahedron
            // connectivity.
            for (int i = 0; i < nbNodes; i++) {
                tetraDataFile.readNextInt();
            }

            System.out.println("reading tetahedrons nodes indices");
            // Four node indices per tetrahedron; two tetrahedra fill eight slots, read at i = 0
            // and i = 4.
            int[] idx = new int[nbTetra * 4];
            for (int i = 0; i < nbTetra * 4; i += 4) {
                idx[i] = tetraDataFile.readNextInt();
                idx[i + 1] = tetraDataFile.readNextInt();
                idx[i + 2] = tetraDataFile.readNextInt();
                idx[i + 3] = tetraDataFile.readNextInt();
            }

            System.out.println("End reading mesh.");

            returnedMesh = new PoTetrahedronMesh3D();
            returnedMesh.setGeometry(nbNodes, x, y, z, nbTetra, idx);
            returnedMesh.addValuesSet(0, values[0]);

        } catch (Exception ex) {
            System.err.println(ex.toString());
            returnedMesh = null;
        }

        return returnedMesh;
    }
}

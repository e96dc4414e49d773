package brivilix.mesh.sample;

import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.brivilix.data.PbMesh;
import com.calnedor.brivilix.nodes.PoDomain;
import com.calnedor.brivilix.nodes.PoIsovaluesList;
import com.calnedor.brivilix.nodes.PoMeshProperty;
import com.calnedor.brivilix.nodes.PoNonLinearDataMapping2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JFrame;

import brivilix.mesh.sample.dialog.PoAwtDialog;

import util.ViewerComponentsFactory;

/**
 * Base of the sample mesh viewers (Mesh3DViewer). From a mesh node, initShow prepares what the
 * subclass's representations share: the names and ranges of the data sets, a data mapping and a
 * list of iso values per data set, and the mapping of the vectors' length. The subclass then builds
 * v_Scene3D and its dialog v_Dialog, and startShow shows both in a window titled v_WindowTitle.
 * getURL resolves the data files of the mesh samples.
 */
public class MeshViewer {

    protected static final String Scene3DName = "Scene3D";

    // Choice lists of the dialogs. The index of an item is the value it stands for: the coloring
    // list follows PoMesh.ColoringTypes, the stream list is "none" then the stream representations
    // in the order of the subclass's switch.
    protected static final String[] colrtList = {"inherited", "average", "mapping", "contrasting"};
    /**
     * Index 0 is "none"; stream representation n is item n.
     */
    protected static final String[] stream_rep = {"none", "stream lines", "line particles", "tadpoles",
        "point particles", "sphere particles", "stream surfaces"};
    protected static final String[] transType = {"no sort", "opaque first", "sorted object", "sorted pixel"};
    protected static final String[] vecType = {"lines and chevrons", "cylinders and cones"};
    protected static final String[] planeOrient = {"X", "Y", "Z"};

    // number of iso values per data set
    private static final int NUM_ISO_VALUES = 10;

    // colors of each data mapping, from the minimum to the maximum of its data set
    private static final SbColor[] MAPPING_COLORS = {
        new SbColor(0, 0, 1), new SbColor(0, 1, 1), new SbColor(0, 1, 0), new SbColor(1, 1, 0), new SbColor(1, 0, 0)
    };

    protected String v_WindowTitle = "mesh_viewer";
    protected IViewerExaminer v_Viewer;
    protected SoSeparator v_Scene3D;
    protected PoAwtDialog v_Dialog;
    protected PoDomain v_Domain;

    // data set shown first; item 0 of v_DataSetNames is "no data", so data set i is item i+1
    protected int v_DataSetIndex;
    protected String[] v_DataSetNames;
    protected float[] v_Vmin;
    protected float[] v_Vmax;
    protected PoIsovaluesList[] v_IsoValues;
    protected PoNonLinearDataMapping2[] v_DataMapping;
    // colors by the length of the vectors of vector set 0
    protected PoNonLinearDataMapping2 v_ModuleDataMapping;

    // vectors: density of the grid of arrows (0..1), length of an arrow, width of an arrow
    protected float v_VecFieldDensity = 0.5f;
    protected float v_VecLengthFactor = 1f;
    protected float v_VecFieldWidth;
    // scale of the draggers
    protected float v_ScaleFactor = 1f;

    private JFrame v_Window;

    /**
     * Fills the data set names (item 0 "no data", then each set's name or "data set i"), the range
     * of each set, one data mapping and one list of NUM_ISO_VALUES iso values per set, both evenly
     * spread over the set's range, and the module mapping over the range of the lengths of vector
     * set 0. The arrows' length is a twentieth of the largest side of the mesh's box. A data set
     * index beyond the mesh's sets becomes 0.
     */
    protected void initShow(PoMeshProperty mesh_p) {
        PbMesh mesh = mesh_p.getMesh();
        int numSets = mesh.getNumValuesSet();

        // One more name than data sets, for item 0 "no data".
        v_DataSetNames = new String[numSets + 1];
        v_DataSetNames[0] = "no data";
        v_Vmin = new float[numSets];
        v_Vmax = new float[numSets];
        v_IsoValues = new PoIsovaluesList[numSets];
        v_DataMapping = new PoNonLinearDataMapping2[numSets];
        for (int i = 0; i < numSets; i++) {
            String name = mesh.getValuesSetName(i);
            // An empty name gives "data set i" with i from 0, so data set 0 shows as item 1, "data
            // set 0".
            v_DataSetNames[i + 1] = name.length() > 0 ? name : "data set " + i;
            v_Vmin[i] = mesh.getMinValuesSet(i);
            v_Vmax[i] = mesh.getMaxValuesSet(i);
            v_DataMapping[i] = mapping(v_Vmin[i], v_Vmax[i]);
            v_IsoValues[i] = new PoIsovaluesList();
            v_IsoValues[i].setRegularIsoList(v_Vmin[i], v_Vmax[i], NUM_ISO_VALUES);
        }
        // A mesh with no data sets also leaves 0.
        if (v_DataSetIndex < 0 || v_DataSetIndex >= numSets) {
            v_DataSetIndex = 0;
        }

        // Only vector set 0 sets the module mapping's range.
        v_ModuleDataMapping = mapping(mesh.getMinVecsSet(0), mesh.getMaxVecsSet(0));

        float[] size = mesh.getBoundingBox().getSize().array;
        // The arrow length is a twentieth of the largest side: a box of 10 by 4 by 2 gives 0.5.
        v_VecLengthFactor = Math.max(Math.max(size[0], size[1]), size[2]) / 20f;
    }

    /** The colors of MAPPING_COLORS evenly spread from min to max. */
    private static PoNonLinearDataMapping2 mapping(float min, float max) {
        PoNonLinearDataMapping2 mapping = new PoNonLinearDataMapping2();
        mapping.type.setValue(PoNonLinearDataMapping2.Types.LINEAR_PER_LEVEL);
        float[] values = new float[MAPPING_COLORS.length];
        for (int i = 0; i < values.length; i++) {
            // Five values evenly spread: min 0 and max 100 give 0, 25, 50, 75, 100. When min
            // equals max all five are equal.
            values[i] = min + i * (max - min) / (values.length - 1);
        }
        // Values and colors have the same length, so value i gets color i.
        mapping.value.setValues(0, values);
        mapping.color.setValues(0, MAPPING_COLORS);
        return mapping;
    }

    /**
     * Shows v_Scene3D in a new examiner viewer, with v_Dialog on its right, in a window titled
     * v_WindowTitle. Closing the window disposes the viewer.
     */
    protected void startShow() {
        v_Viewer = ViewerComponentsFactory.createViewerExaminer();
        v_Viewer.setSceneGraph(v_Scene3D);
        // After setSceneGraph, so the camera frames the whole scene.
        v_Viewer.viewAll();
        v_Viewer.getComponent().setPreferredSize(new Dimension(600, 500));

        v_Window = new JFrame(v_WindowTitle);
        v_Window.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        // With DISPOSE_ON_CLOSE, windowClosed runs once the window is disposed; only then is the
        // viewer disposed.
        v_Window.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                v_Viewer.dispose();
            }
        });
        v_Window.getContentPane().add(v_Viewer.getComponent(), BorderLayout.CENTER);
        // A viewer without a dialog shows the scene alone.
        if (v_Dialog != null) {
            v_Window.getContentPane().add(v_Dialog, BorderLayout.EAST);
        }
        v_Window.pack();
        v_Window.setVisible(true);
    }

    /**
     * The URL of a data file: the file's own when it exists, else the name read as a URL; null,
     * after saying so, when it is neither.
     */
    public static URL getURL(String filename) {
        try {
            File file = new File(filename);
            if (file.exists()) {
                // An existing file becomes a file URL.
                return file.toURI().toURL();
            }
            // Any well-formed URL is returned without checking that something is there; a name
            // with no known protocol throws MalformedURLException.
            return new URL(filename);
        } catch (MalformedURLException e) {
            System.err.println("Cannot find " + filename);
            return null;
        }
    }
}

package brivilix.mesh.advanced.meshViewer;

import com.calnedor.hardcopy.SoVectorizeAction;
import com.calnedor.hardcopy.SoVectorizeCGMAction;
import com.calnedor.hardcopy.SoVectorizeHPGLAction;
import com.calnedor.hardcopy.SoVectorizePSAction;
import com.calnedor.inventor.SbBox3f;
import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.SbVec2f;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.SoDB;
import com.calnedor.inventor.SoInput;
import com.calnedor.inventor.SoPath;
import com.calnedor.inventor.SoPreferences;
import com.calnedor.inventor.actions.SoSearchAction;
import com.calnedor.inventor.actions.SoWriteAction;
import com.calnedor.inventor.nodes.SoAnnoText3Property;
import com.calnedor.inventor.nodes.SoAnnotation;
import com.calnedor.inventor.nodes.SoCamera;
import com.calnedor.inventor.nodes.SoEventCallback;
import com.calnedor.inventor.nodes.SoFont;
import com.calnedor.inventor.nodes.SoGradientBackground;
import com.calnedor.inventor.nodes.SoGroup;
import com.calnedor.inventor.nodes.SoOrthographicCamera;
import com.calnedor.inventor.nodes.SoPickStyle;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoSwitch;
import com.calnedor.inventor.nodes.SoText2;
import com.calnedor.inventor.nodes.SoTranslation;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.brivilix.data.PbMesh;
import com.calnedor.brivilix.graph.PoNonLinearValueLegend3;
import com.calnedor.brivilix.nodes.PoDomain;
import com.calnedor.brivilix.nodes.PoIsovaluesList;
import com.calnedor.brivilix.nodes.PoMeshProperty;
import com.calnedor.brivilix.nodes.PoMiscTextAttr;
import com.calnedor.brivilix.nodes.PoNonLinearDataMapping2;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JOptionPane;

import util.ViewerComponentsFactory;

/**
 * This class implement an example of viewer that is able to display any IV file
 * that contains a PoMeshProperty node. Using this viewer the user can showall
 * the mesh representations composing the PoMeshProperty node but also compute
 * some information like minimum and maximum values on the salars for instance,
 * using the PbMesh API.
 */
public class MeshViewer {

    /**
     * Path of this example's directory, built from the OIVJHOME preference plus the package path
     * turned into folders. It is static, so every new MeshViewer overwrites it.
     */
    public static String m_filePrefix;
    // number of iso-values computed per dataset
    private int m_numIsoValues;
    // title displayed at the bottom right of the view
    private String m_courtesyTitle;
    // main frame of the application
    private MeshViewTreeFrame m_treeFrame;
    // viewer component displaying the scene.
    IViewerExaminer m_viewer;

    SoSeparator m_sceneRoot;
    SoSeparator m_scene3D;
    SoAnnotation m_scene2D;

    // for picking
    SoSwitch m_probeTextInfoSwitch;
    // for sharing a non linear data mapping node across scenes
    SoSwitch m_dataMappingSwitch;
    SoSwitch m_isoValuesSwitch;
    SoSwitch m_dataSwitch;
    // for showing or not the 2D legend
    SoSwitch m_dataLegendSwitch;

    // an instance of a non linear data mapping that is shared
    PoNonLinearDataMapping2 m_moduleDataMapping;
    PoMeshProperty m_meshNode;
    PoDomain m_domain;
    SbBox3f m_bbox;
    PbMesh m_mesh;
    SoEventCallback m_mouseEventCB;
    SoGradientBackground m_background;

    int m_initDatasetIndex;

    //default colors to be set into the engine
    protected SbColor m_colors[] = { new SbColor(0, 0, 1), // blue
                new SbColor(0, 1, 1), // cyan
                new SbColor(0, 1, 0), // green
                new SbColor(1, 1, 0), // yellow
                new SbColor(1, 0, 0)
    }; // red

    /**
     * Defaults: 16 iso-values per dataset, a one-space courtesy title, no domain and dataset 0.
     * The viewer component is created lazily by buildSceneGraph.
     */
    public MeshViewer() {
        m_numIsoValues = 16;
        m_courtesyTitle = " ";
        m_domain = null;
        m_bbox = null;
        m_initDatasetIndex = 0;
        m_viewer = null;

        String currentPath = getClass().getPackage().getName().replace(
                '.',
                File.separatorChar);

        // With OIVJHOME at /oiv and this package, the prefix becomes
        // /oiv/examples/brivilix/mesh/advanced/meshViewer/ (using the platform separator).
        m_filePrefix = SoPreferences.getValue("OIVJHOME")
                + File.separator
                + "examples" + File.separator + currentPath + File.separator;
    }

    /**
     * Returns null, and opens no frame, when the file cannot be read or holds no PoMeshProperty.
     */
    public IViewerExaminer show(String ivFileName) {

        boolean ok = loadIvFile(ivFileName);
        if (ok) {
            m_treeFrame = new MeshViewTreeFrame(this);
            m_treeFrame.setVisible(true);
            return m_viewer;
        }
        return null;
    }

    /**
     * A bounding box already set, for example by the domain overload, is kept. Otherwise it is
     * taken from the mesh.
     */
    public IViewerExaminer show(PoMeshProperty meshNode) {

        m_meshNode = meshNode;
        m_mesh = m_meshNode.getMesh();
        if (m_bbox == null) {
            m_bbox = m_mesh.getBoundingBox();
        }
        buildSceneGraph();
        m_treeFrame = new MeshViewTreeFrame(this);
        m_treeFrame.setVisible(true);
        return m_viewer;
    }

    /**
     * The bounding box comes from the domain's min and max corners rather than from the mesh, and
     * the domain is later added to each 2D scalar representation. The domain must not be null.
     */
    public IViewerExaminer show(PoMeshProperty meshNode, PoDomain domain) {

        m_domain = domain;

        m_bbox = new SbBox3f();
        SbVec3f min = m_domain.min.getValue();
        SbVec3f max = m_domain.max.getValue();
        m_bbox.setBounds(min, max);

        return show(meshNode);
    }

    /**
     * Calling this before any show() that reached the frame throws, because m_treeFrame is still
     * null.
     */
    public void stop() {
        m_treeFrame.dispose();
        if (m_viewer != null) {
            m_viewer.dispose();
        }
    }

    public void setCourtesyTitle(String courtesyTitle) {
        m_courtesyTitle = courtesyTitle;
    }

    public void setDatasetIndex(int whichDataset) {
        m_initDatasetIndex = whichDataset;
    }

    // default layout to save an iv file
    public void saveIvFile(String fName, boolean useBinary) {
        // The output file has to be opened before the binary flag is set and before apply runs. It
        // is closed afterwards so that the data is flushed.
        SoWriteAction wa = new SoWriteAction();
        wa.getOutput().openFile(fName);
        wa.getOutput().setBinary(useBinary);
        wa.apply(m_sceneRoot);
        wa.getOutput().closeFile();
    }

    /**
     * The three vectorize methods differ only in output format. Raster hidden-line/hidden-surface
     * removal is used in each case.
     */
    public void vectorizeCGM(String fName) {
        SoVectorizeCGMAction vectAction = new SoVectorizeCGMAction();
        vectAction.getCGMVectorOutput().openFile(fName);
        vectAction.setHLHSRMode(SoVectorizeAction.HLHSRModes.HLHSR_RASTER);
        vectAction.apply(m_sceneRoot);
        vectAction.getCGMVectorOutput().closeFile();
    }

    public void vectorizeHPGL(String fName) {
        SoVectorizeHPGLAction vectAction = new SoVectorizeHPGLAction();
        vectAction.getHPGLVectorOutput().openFile(fName);
        vectAction.setHLHSRMode(SoVectorizeAction.HLHSRModes.HLHSR_RASTER);
        vectAction.apply(m_sceneRoot);
        vectAction.getHPGLVectorOutput().closeFile();
    }

    public void vectorizePS(String fName) {
        SoVectorizePSAction vectAction = new SoVectorizePSAction();
        vectAction.getPSVectorOutput().openFile(fName);
        vectAction.setHLHSRMode(SoVectorizeAction.HLHSRModes.HLHSR_RASTER);
        vectAction.apply(m_sceneRoot);
        vectAction.getPSVectorOutput().closeFile();
    }

    /**
     * When a viewer already exists, its component is taken out of its parent and put back at
     * CENTER after the rebuild. The viewer object itself is reused, so the new scene replaces the
     * old one in place.
     */
    public boolean loadIvFile(String fName) {

        Container parent = null;
        boolean ok = getMeshFromIvFile(fName);
        if (ok) {
            if (m_viewer != null) {
                parent = m_viewer.getComponent().getParent();
                // This removes every component of the parent, not only the viewer.
                parent.removeAll();
            }
            buildSceneGraph();

            // put the viewer component back into its former container
            if (parent != null) {
                parent.add(m_viewer.getComponent(), BorderLayout.CENTER);
                parent.validate();
                parent.repaint();
            }
        }

        return ok;
    }

    /**
     * Returns a file: URL for the absolute path, or null on failure, after printing the error.
     */
    public static URL getURL(String filename) {
        URL url = null;

        try {
            url = new URL("file:" + (new File(filename)).getAbsolutePath());
        } catch (MalformedURLException e) {
            System.err.println(e + " : (" + url + ") " + filename + " invalid URL");
            url = null;
        } catch (Exception e) {
            System.err.println(e + " : cant load File " + filename);
            url = null;
        }

        return url;
    }

    /**
     * Each failure shows an error dialog and returns false, leaving the previous mesh fields
     * unchanged. Only the first PoMeshProperty found is used.
     */
    private boolean getMeshFromIvFile(String fName) {

        // create an input stream
        SoInput in = new SoInput();

        // Potential exit point if loading fails
        boolean ok = in.openFile(fName);
        if (!ok) {
            JOptionPane.showMessageDialog(
                        null,
                        "File not found",
                        "Error",
                        JOptionPane.ERROR_MESSAGE);
            return false;
        }

        SoSeparator root = SoDB.readAll(in);
        if (root == null) {
            JOptionPane.showMessageDialog(
                        null,
                        "Invalid file format",
                        "Error",
                        JOptionPane.ERROR_MESSAGE);
            return false;
        }

        // look for the mesh node into the graph
        SoSearchAction sa = new SoSearchAction();
        // The search also matches subclasses of PoMeshProperty.
        sa.setNodeClass(PoMeshProperty.class, true);
        sa.apply(root);

        SoPath path = sa.getPath();
        if (path == null) {
            JOptionPane.showMessageDialog(
                        null,
                        "This iv file do not contain any mesh definition",
                        "Incorrect iv file",
                        JOptionPane.ERROR_MESSAGE);
            return false;
        }

        // The tail of the found path is the PoMeshProperty node itself, so the cast holds.
        m_meshNode = (PoMeshProperty) path.regular.getTail();
        m_mesh = m_meshNode.getMesh();
        m_bbox = m_mesh.getBoundingBox();

        return true;
    }

    /**
     * Every call creates new nodes and switches, so earlier 2D and 3D scenes and their
     * representations are discarded. The mesh node must be added before the mapping nodes, because
     * the representations appended later to m_scene3D depend on it.
     */
    private void buildSceneGraph() {

        m_mouseEventCB = new SoEventCallback();
        m_background = new SoGradientBackground();

        m_scene3D = new SoSeparator();
        m_scene3D.setName("Scene3D");
        m_scene3D.addChild(m_background);
        m_scene3D.addChild(m_mouseEventCB);
        m_scene3D.addChild(m_meshNode);

        // dispatch the default data mapping into several data mapping
        buildDataMapping();

        SoOrthographicCamera camera = new SoOrthographicCamera();
        // With LEAVE_ALONE, the camera does not adjust to the viewport's aspect ratio.
        camera.viewportMapping.setValue(SoCamera.ViewportMappings.LEAVE_ALONE);

        // build the 2D scene with legend, for instance
        buildScene2D();

        m_sceneRoot = new SoSeparator();
        m_sceneRoot.addChild(m_scene3D);
        m_sceneRoot.addChild(camera);
        // keep the datamappers outside the 3D scene
        m_sceneRoot.addChild(m_dataSwitch);
        m_sceneRoot.addChild(m_scene2D);

        if (m_viewer == null) {
            m_viewer = ViewerComponentsFactory.createViewerExaminer();
        }

        m_viewer.setSceneGraph(m_sceneRoot);
        m_viewer.viewAll();

        // set the viewer width to half the screen width
        int screenWidth = Toolkit.getDefaultToolkit().getScreenSize().width;
        // The preferred size is half the screen width by 500 pixels.
        m_viewer.getComponent().setPreferredSize(new Dimension(screenWidth / 2, 500));
    }

    // Create sharable and instanciated data mapping modules that are
    // placed into a dedicated switch node
    private void buildDataMapping() {

        // get the number of scalar datasets
        int nbScalarDatasets = m_mesh.getNumValuesSet();

        // create the data mapping format for every dataset
        float[] minValuesSet = new float[nbScalarDatasets];
        // The arrays are sized to the dataset count. With zero scalar datasets the loop never
        // runs, and m_dataSwitch stays empty while still selecting child 0.
        float[] maxValuesSet = new float[nbScalarDatasets];

        m_dataMappingSwitch = new SoSwitch();
        m_isoValuesSwitch = new SoSwitch();
        m_dataSwitch = new SoSwitch();
        // consider the first dataset
        m_dataSwitch.whichChild.setValue(0);

        // create a data mapper per dataset
        for (int ind = 0; ind < nbScalarDatasets; ind++) {
            // Each dataset gets five control points evenly spread from its minimum to its maximum,
            // one per default color. For example, a range of 0 to 8 gives 0, 2, 4, 6 and 8.
            PoNonLinearDataMapping2 dataMap = new PoNonLinearDataMapping2();

            minValuesSet[ind] = m_mesh.getMinValuesSet(ind);
            maxValuesSet[ind] = m_mesh.getMaxValuesSet(ind);

            dataMap.type.setValue(PoNonLinearDataMapping2.Types.LINEAR_PER_LEVEL);

            // If min equals max, the increment is 0 and every control value coincides.
            float increm = (maxValuesSet[ind] - minValuesSet[ind]) / (m_colors.length - 1);
            float value = minValuesSet[ind];
            for (int i = 0; i < m_colors.length; i++, value += increm) {
                dataMap.value.set1Value(i, value);
                dataMap.color.set1Value(i, m_colors[i]);
            }

            // compute automatically a set of iso-values
            PoIsovaluesList isoValues = new PoIsovaluesList();
            // The iso-values are spread regularly across the dataset's own range, m_numIsoValues
            // at a time.
            isoValues.setRegularIsoList(
                    minValuesSet[ind],
                    maxValuesSet[ind],
                    m_numIsoValues);

            // fill the two stacks
            m_dataMappingSwitch.addChild(dataMap);
            // Child index i of each switch always corresponds to scalar dataset i.
            m_isoValuesSwitch.addChild(isoValues);

            // fill the global data group for the current dataset
            SoGroup dataGroup = new SoGroup();
            dataGroup.addChild(dataMap);
            dataGroup.addChild(isoValues);
            // Scalar nodes copy this group by dataset index, so the order of children here defines
            // which group each index selects.
            m_dataSwitch.addChild(dataGroup);
        }

        // create the default instance of non linear data mapping
        // to be shared with the representation modules
        m_moduleDataMapping = new PoNonLinearDataMapping2();
        // The shared mapping receives control points only when a vector dataset exists. In that
        // case it spans vector set 0 with the same five colors.
        m_moduleDataMapping.type.setValue(PoNonLinearDataMapping2.Types.LINEAR_PER_LEVEL);

        //---> for the vector field

        if (m_mesh.getNumVecsSet() > 0) {
            float minValue = m_mesh.getMinVecsSet(0);
            float maxValue = m_mesh.getMaxVecsSet(0);
            float incre = (maxValue - minValue) / (m_colors.length - 1);

            float value = minValue;
            for (int i = 0; i < m_colors.length; i++, value += incre) {
                m_moduleDataMapping.value.set1Value(i, value);
                m_moduleDataMapping.color.set1Value(i, m_colors[i]);
            }
        }
    }

    // Create a separator in front of the 3D scene containing the 2D
    // elements that are probe text info, legend view, picked cell title.
    private void buildScene2D() {

        SoFont fontCourtesy = new SoFont();
        fontCourtesy.size.setValue(12.0f);
        SoTranslation translCourtesy = new SoTranslation();
        // These are normalized annotation coordinates, placing the title anchor near the
        // bottom-right corner. Right justification keeps the text inside the view.
        translCourtesy.translation.setValue(0.95f, -0.95f, -1.0f);
        SoText2 courtesyText = new SoText2();
        courtesyText.string.setValue(m_courtesyTitle);
        courtesyText.justification.setValue(SoText2.Justifications.RIGHT);

        // The legend occupies a strip at the left edge, from x -0.95 to -0.75 and across almost
        // the full height.
        PoNonLinearValueLegend3 dataLegend =
                new PoNonLinearValueLegend3(
                    new SbVec2f(-0.95f, -0.95f),
                    new SbVec2f(-0.75f, 0.95f));
        dataLegend.set("backgroundApp.drawStyle", "style INVISIBLE");
        dataLegend.set("backgroundBorderApp.drawStyle", "style INVISIBLE");
        // font used for the legend text
        PoMiscTextAttr fontNameAttr = new PoMiscTextAttr();
        fontNameAttr.fontName.setValue("Courier New");

        SoSeparator dataLegendSep = new SoSeparator();
        dataLegendSep.addChild(fontNameAttr);
        dataLegendSep.addChild(dataLegend);

        m_dataLegendSwitch = new SoSwitch();
        m_dataLegendSwitch.addChild(dataLegendSep);
        // show the scalar legend initially
        m_dataLegendSwitch.whichChild.setValue(SoSwitch.ALL);

        // initialize the picking process
        SoPickStyle pickStyle = new SoPickStyle();
        // Placed first in the annotation, this makes the 2D overlay unpickable so that it does not
        // block picks on the 3D mesh.
        pickStyle.style.setValue(SoPickStyle.Styles.UNPICKABLE);
        SoAnnoText3Property probeTextPropertyNode = new SoAnnoText3Property();
        probeTextPropertyNode.renderPrintType.setValue(
                SoAnnoText3Property.RenderPrintTypes.RENDER2D_PRINT_RASTER);
        probeTextPropertyNode.fontSizeHint.setValue(
                SoAnnoText3Property.FontSizeHints.ANNOTATION);

        m_probeTextInfoSwitch = new SoSwitch();
        // initially the picking info is hidden
        // set "m_probeTextInfoSwitch" enable or not for displaying
        // the probe picking information into the scene
        m_probeTextInfoSwitch.whichChild.setValue(SoSwitch.NONE);

        // SoAnnotation draws on top of the 3D scene. Because children apply in order, the font and
        // translation set here also affect the probe text switch that follows the courtesy text.
        m_scene2D = new SoAnnotation();
        m_scene2D.addChild(pickStyle);
        m_scene2D.addChild(probeTextPropertyNode);
        m_scene2D.addChild(m_dataLegendSwitch);
        m_scene2D.addChild(fontCourtesy);
        m_scene2D.addChild(translCourtesy);
        m_scene2D.addChild(courtesyText);
        m_scene2D.addChild(m_probeTextInfoSwitch);
    }
}

/*
 * Shows a grid of copies of one shape, loaded from a file, drawn through a single multi-instance
 * node whose per-instance translation, scale and rotation come from CPU buffers. start builds the
 * scene through createSceneGraph, which hangs the multi-instance node under a lasso selection node
 * and calls setVariableInstanceData to fill the parameters. The three sliders later change the
 * grid counts and call setVariableInstanceData again. That method keeps the instance count and the
 * buffers in step: its first call adds the parameters and later calls only swap in new buffers.
 */
package inventor.advanced.multiInstancing.bufferedshape;

import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.SbDataType;
import com.calnedor.inventor.SoDB;
import com.calnedor.inventor.SoInput;
import com.calnedor.inventor.SoPreferences;
import com.calnedor.inventor.actions.SoBoxHighlightRenderAction;
import com.calnedor.inventor.devices.SoBufferObject;
import com.calnedor.inventor.devices.SoCpuBufferObject;
import com.calnedor.inventor.nodes.SoExtSelection;
import com.calnedor.inventor.nodes.SoGradientBackground;
import com.calnedor.inventor.nodes.SoInstanceParameter;
import com.calnedor.inventor.nodes.SoMultipleInstance;
import com.calnedor.inventor.nodes.SoSelection;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.inventor.viewercomponents.awt.tools.SliderPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.io.File;
import java.nio.FloatBuffer;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import util.Example;
import util.ViewerComponentsFactory;

public class Main extends Example {

    /**
     * Byte sizes of one three-float and one four-float vector, 3 × 4 = 12 and 4 × 4 = 16, used to
     * size the CPU buffers.
     */
    private final static int SBVEC3F_SIZE = 12;
    private final static int SBVEC4F_SIZE = 16;

    private IViewerExaminer myViewer;
    private SoMultipleInstance m_multiInstance;
    /**
     * Grid counts along each axis; the defaults give 10 × 10 × 10 = 1000 instances and are also
     * the sliders' starting values. Only setVariableInstanceData reads them, so a change has no
     * effect until that method runs.
     */
    private int m_numInstX = 10;
    private int m_numInstY = 10;
    private int m_numInstZ = 10;

    public void start() {
        myViewer = ViewerComponentsFactory.createViewerExaminer();
        // The example's data folder is added before the scene graph is built, because
        // createSceneGraph reads the shape file by bare name.
        SoInput.addDirectoryFirst(getDataPath());

        SoSeparator root = createSceneGraph();

        // Selected shapes are highlighted with a red bounding box
        SoBoxHighlightRenderAction rendAction = new SoBoxHighlightRenderAction();
        rendAction.setColor(new SbColor(1.f, 0.f, 0.f));

        myViewer.getRenderArea().setGLRenderAction(rendAction);

        myViewer.setSceneGraph(root);
        myViewer.viewAll();

        JPanel sliderPanel = createSliderPanel();

        Component main = myViewer.getComponent();

        main.setPreferredSize(new Dimension(600, 500));
        setLayout(new BorderLayout());
        add(main);
        add(sliderPanel, BorderLayout.SOUTH);
    }

    public void stop() {
        myViewer.dispose();
    }

    /**
     * Fills one x, y, z translation per instance, placing instances on a regular grid 100 units
     * apart. Slots run x-fastest, then y, then z, and the scale buffer uses the same index
     * formula, so both arrays describe the same instance at each slot.
     */
    private SoCpuBufferObject createTranslationInstanceParameterBuffer(int numX, int numY, int numZ) {
        SoCpuBufferObject bufferObject = new SoCpuBufferObject();
        bufferObject.setSize(numX * numY * numZ * SBVEC3F_SIZE);

        FloatBuffer bufferData = bufferObject.map(SoBufferObject.AccessModes.SET).asFloatBuffer();

        for (int z = 0; z < numZ; z++) {
            for (int y = 0; y < numY; y++) {
                for (int x = 0; x < numX; x++) {
                    // Float index of the instance's first component; for x=1, y=2, z=3 in a 10 ×
                    // 10 × 10 grid it is (1 + 20 + 300) × 3 = 963.
                    int loc = (x + y * numX + z * numX * numY) * 3;
                    bufferData.put(loc + 0, x * 100.f);
                    bufferData.put(loc + 1, y * 100.f);
                    bufferData.put(loc + 2, z * 100.f);
                }
            }
        }

        bufferObject.unmap();
        return bufferObject;
    }

    /**
     * Builds the translation parameter field by field: the predefined translation name, three
     * float components per instance, and the grid buffer as its value.
     */
    private SoInstanceParameter createTranslationInstanceParameter(int numX, int numY, int numZ) {
        SoInstanceParameter instParam = new SoInstanceParameter();
        instParam.name.setValue(SoInstanceParameter.getPredefinedParameterName(SoInstanceParameter.PredefinedParameters.TRANSLATION));
        instParam.components.setValue(3);
        instParam.type.setValue(SbDataType.DataTypes.FLOAT);

        SoCpuBufferObject buffer = createTranslationInstanceParameterBuffer(numX, numY, numZ);
        instParam.value.setValue(buffer);

        return instParam;
    }

    /**
     * Fills one uniform scale per instance, the same value in all three components, so each shape
     * keeps its proportions. Each factor is 1 plus half a product of three cosines, so it lies
     * between 0.5 and 1.5; at x = y = z = 0 every cosine is 1 and the scale is 1.5.
     */
    private SoCpuBufferObject createScaleInstanceParameterBuffer(int numX, int numY, int numZ) {
        SoCpuBufferObject bufferObject = new SoCpuBufferObject();
        bufferObject.setSize(numX * numY * numZ * SBVEC3F_SIZE);

        FloatBuffer bufferData = bufferObject.map(SoBufferObject.AccessModes.SET).asFloatBuffer();

        for (int z = 0; z < numZ; z++) {
            for (int y = 0; y < numY; y++) {
                for (int x = 0; x < numX; x++) {
                    var scale = 1. + 0.5 * Math.cos(10. * Math.PI * ((float) x / numZ)) * Math.cos(10. * Math.PI * ((float) y / numY)) * Math.cos(10. * Math.PI * ((float) z / numX));
                    int loc = (x + y * numX + z * numX * numY) * 3;
                    bufferData.put(loc + 0, (float) scale);
                    bufferData.put(loc + 1, (float) scale);
                    bufferData.put(loc + 2, (float) scale);
                }
            }
        }

        bufferObject.unmap();
        return bufferObject;
    }

    /**
     * Holds only four axis-angle rotations, each by π/4 radians (45°), not one per instance;
     * setVariableInstanceData pairs it with a divisor so that consecutive blocks of instances
     * share one entry.
     */
    private SoCpuBufferObject createRotationInstanceParameterBuffer() {
        int numValues = 4;

        SoCpuBufferObject bufferObject = new SoCpuBufferObject();
        bufferObject.setSize(numValues * SBVEC4F_SIZE);

        var alpha = Math.PI / 4;

        FloatBuffer bufferData = bufferObject.map(SoBufferObject.AccessModes.SET).asFloatBuffer();

        // each rotation is an axis followed by an angle
        bufferData.put(0, 1f);
        bufferData.put(1, 0f);
        bufferData.put(2, 0f);
        bufferData.put(3, (float) alpha);

        bufferData.put(4, 0f);
        bufferData.put(5, 1f);
        bufferData.put(6, 0f);
        bufferData.put(7, (float) alpha);

        bufferData.put(8, 0f);
        bufferData.put(9, 0f);
        bufferData.put(10, 1f);
        bufferData.put(11, (float) alpha);

        // The fourth axis lies in the xy-plane with equal x and y parts, each sin(π/4)/√2 = 0.5.
        bufferData.put(12, (float) (Math.sin(alpha) / Math.sqrt(2.)));
        bufferData.put(13, (float) (Math.sin(alpha) / Math.sqrt(2.)));
        bufferData.put(14, 0f);
        bufferData.put(15, (float) alpha);

        bufferObject.unmap();
        return bufferObject;
    }

    /**
     * Returns null when the file cannot be opened or SoDB.readAll yields nothing; otherwise
     * returns the whole file content under one separator, after closing the input.
     */
    private SoSeparator readFile(String filename) {
        SoInput fileInput = new SoInput();
        if (!fileInput.openFile(filename))
            return null;

        SoSeparator root = SoDB.readAll(fileInput);
        if (root == null)
            return null;

        fileInput.closeFile();
        return root;
    }

    private void setVariableInstanceData() {
        // Product of the three grid counts; with slider values from 1 to 25 it runs from 1 to
        // 15625, and it matches the translation and scale buffers, which are rebuilt below with
        // exactly this many entries.
        int numInstances = m_numInstX * m_numInstY * m_numInstZ;

        m_multiInstance.numInstances.setValue(numInstances);

        // find the translation parameter.
        SoInstanceParameter tParam = m_multiInstance.parameters.findParameterByName(
                SoInstanceParameter.getPredefinedParameterName(SoInstanceParameter.PredefinedParameters.TRANSLATION));
        // The first call, from createSceneGraph, finds no parameter and appends a new one at the
        // end of the list; later calls from the sliders reuse it and only replace its buffer, so
        // the list gets no duplicates.
        if (tParam == null) { // no parameter. Then create it.
            var bufferObject = createTranslationInstanceParameter(m_numInstX, m_numInstY, m_numInstZ);
            m_multiInstance.parameters.set1Value(m_multiInstance.parameters.getNum(), bufferObject);
        } else { // set the new buffer object.
            var bufferObject = createTranslationInstanceParameterBuffer(m_numInstX, m_numInstY, m_numInstZ);
            tParam.value.setValue(bufferObject);
        }

        // find the scale parameter.
        var scaleBufferObject = createScaleInstanceParameterBuffer(m_numInstX, m_numInstY, m_numInstZ);

        SoInstanceParameter sParam = m_multiInstance.parameters.findParameterByName(
                SoInstanceParameter.getPredefinedParameterName(SoInstanceParameter.PredefinedParameters.SCALE));
        if (sParam == null) { // no parameter. Then create it.
            SoInstanceParameter instanceParameter = SoInstanceParameter.createPredefinedParameter(
                    SoInstanceParameter.PredefinedParameters.SCALE, scaleBufferObject);
            m_multiInstance.parameters.set1Value(m_multiInstance.parameters.getNum(), instanceParameter);
        } else { // set the new buffer object.
            sParam.value.setValue(scaleBufferObject);
        }

        // find the rotation parameter.
        int rotationDivisor = 1 + numInstances / 4; // each rotation will be repeated ad numInstance/4 indices.
        var rotationBufferObject = createRotationInstanceParameterBuffer();

        SoInstanceParameter rParam = m_multiInstance.parameters.findParameterByName(
                SoInstanceParameter.getPredefinedParameterName(SoInstanceParameter.PredefinedParameters.ROTATION));
        if (rParam == null) { // no parameter. Then create it.
            SoInstanceParameter instanceParameter = SoInstanceParameter.createPredefinedParameter(
                    SoInstanceParameter.PredefinedParameters.ROTATION, rotationBufferObject, rotationDivisor);
            m_multiInstance.parameters.set1Value(m_multiInstance.parameters.getNum(), instanceParameter);
        } else { // set the new buffer object.
            // The divisor is replaced along with the buffer because it depends on the instance
            // count that just changed.
            rParam.value.setValue(rotationBufferObject);
            rParam.divisor.setValue(rotationDivisor);
        }

    }

    /**
     * The multi-instance node sits under the selection node, so the drawn instances can be picked
     * and get the red box set up in start.
     */
    private SoSeparator createSceneGraph() {
        SoSeparator root = new SoSeparator();                // Create a root separator in the scene graph

        root.addChild(new SoGradientBackground());

        // Use a selection node to highlight the picked pieces
        SoExtSelection selection = new SoExtSelection();
        selection.useFastEditing(true);

        selection.lassoColor.setValue(new SbColor(0, 1, 0));
        selection.lassoPattern.setValue((short) 0xE0E0);
        selection.animateLasso.setValue(true);

        selection.policy.setValue(SoSelection.Policies.SINGLE);
        selection.lassoType.setValue(SoExtSelection.LassoTypes.RECTANGLE);
        selection.lassoPolicy.setValue(SoExtSelection.LassoPolicies.FULL_BBOX);
        selection.lassoMode.setValue(SoExtSelection.LassoModes.ALL_SHAPES);

        root.addChild(selection);

        m_multiInstance = new SoMultipleInstance();
        selection.addChild(m_multiInstance);

        // Found through the directory added in start; the result becomes the one child that every
        // instance draws.
        SoSeparator volumeSep = readFile("screw_buffered_shape.iv");
        m_multiInstance.addChild(volumeSep);

        // Called before the graph is returned, so the first render already has all three
        // parameters.
        setVariableInstanceData();

        return root;
    }

    private String getDataPath() {
        // Turns the package name into a relative path such as
        // inventor/advanced/multiInstancing/bufferedshape, then places it under OIVJHOME/examples
        // with a trailing separator.
        String pathName = this.getClass().getPackage().getName().replace('.', File.separatorChar);
        return SoPreferences.getValue("OIVJHOME") + File.separator + "examples" + File.separator + pathName + File.separator;
    }

    private JPanel createSliderPanel() {
        // Each slider runs from 1 to 25, so no grid count drops to zero. Each listener truncates
        // the float value to an int, stores it and rebuilds all instance data at once.
        SliderPanel numXSlider = new SliderPanel(1, 25, m_numInstX);
        numXSlider.addInfoText("NumX : ");
        numXSlider.setSliderSize(new Dimension(200, 20));
        numXSlider.addSliderPanelListener(new SliderPanel.Listener() {
            public void stateChanged(float value) {
                m_numInstX = (int) value;
                Main.this.setVariableInstanceData();
            }
        });

        SliderPanel numYSlider = new SliderPanel(1, 25, m_numInstY);
        numYSlider.addInfoText("NumY : ");
        numYSlider.setSliderSize(new Dimension(200, 20));
        numYSlider.addSliderPanelListener(new SliderPanel.Listener() {
            public void stateChanged(float value) {
                m_numInstY = (int) value;
                Main.this.setVariableInstanceData();
            }
        });

        SliderPanel numZSlider = new SliderPanel(1, 25, m_numInstZ);
        numZSlider.addInfoText("NumZ : ");
        numZSlider.setSliderSize(new Dimension(200, 20));
        numZSlider.addSliderPanelListener(new SliderPanel.Listener() {
            public void stateChanged(float value) {
                m_numInstZ = (int) value;
                Main.this.setVariableInstanceData();
            }
        });

        JPanel sliderPanel = new JPanel();
        sliderPanel.setLayout(new BoxLayout(sliderPanel, BoxLayout.Y_AXIS));
        sliderPanel.add(numXSlider);
        sliderPanel.add(numYSlider);
        sliderPanel.add(numZSlider);

        return sliderPanel;
    }

    public static void main(String[] args) {
        Main example = new Main();
        example.demoMain("Instanced Buffered Shapes");
    }

}

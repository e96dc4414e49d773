/*
 * Renders a horizon height field with a user fragment shader from composition.glsl that colours
 * its isolines, plus two sliders that move those isolines live. start() points the geometry at the
 * horizon file, then calls configureShaders(), which reads that geometry's data-set id and height
 * range to build the shader parameters. Only after that does it call createSliderPanel(). The
 * isolineStep and firstIsoline fields are shared between the shader and the slider listeners. Each
 * slider writes straight into the parameter node attached to the shader, so the next render uses
 * the new value.
 */
package velmeto.sample.horizonIsolines;

import com.calnedor.inventor.SoPreferences;
import com.calnedor.inventor.nodes.SoFragmentShader;
import com.calnedor.inventor.nodes.SoGradientBackground;
import com.calnedor.inventor.nodes.SoScale;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoShaderParameter1f;
import com.calnedor.inventor.nodes.SoShaderParameter1i;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.inventor.viewercomponents.awt.tools.SliderPanel;
import com.calnedor.ldm.nodes.SoTransferFunction;
import com.calnedor.velmeto.nodes.SoHeightFieldGeometry;
import com.calnedor.velmeto.nodes.SoHeightFieldRender;
import com.calnedor.velmeto.nodes.SoVolumeShader;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.io.File;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import util.Example;
import util.ViewerComponentsFactory;

/**
 * HorizonIsolines building a shader which computes a color
 * for isolines of a horizon
 */
public class Main extends Example {

    /**
     * Geometry node used to load a horizon
     */
    private SoHeightFieldGeometry       geometry;

    /**
     * Shader parameters
     */
    private SoShaderParameter1f         isolineStep,
                                        firstIsoline;

    /**
     * The examiner viewer
     */
    private IViewerExaminer myViewer;

    public static void main(String[] args) {
        new Main().demoMain("HorizonIsolines");
    }

    /**
     * Builds a volume shader whose fragment color computation is loaded
     * from the given file, together with its isoline parameters.
     */
    public SoVolumeShader configureShaders(String path)
    {
        // User fragment shader computing the color
        SoVolumeShader shader = new SoVolumeShader();
        // The shader goes in the FRAGMENT_COMPUTE_COLOR slot, and the returned SoFragmentShader is
        // the node whose parameter list is filled at the end of this method.
        SoFragmentShader fs = shader.setFragmentShader(SoVolumeShader.ShaderPositions.FRAGMENT_COMPUTE_COLOR.getValue(), path);

        // propertyID parameter, identifies the data set in the shader.
        SoShaderParameter1i propertyID = new SoShaderParameter1i();
        propertyID.name.setValue("propertyID");
        // This reads geometry.dataSetId, so geometry must already be assigned; start() creates it
        // before calling this method.
        propertyID.value.setValue(geometry.dataSetId.getValue());

        // Step between isolines.
        this.isolineStep = new SoShaderParameter1f();
        this.isolineStep.name.setValue("isolineStep");
        // This initial value of 10 equals the initial position of the step slider in
        // createSliderPanel.
        this.isolineStep.value.setValue(10.0f);
        // First horizon isoline's value
        this.firstIsoline = new SoShaderParameter1f();
        this.firstIsoline.name.setValue("firstIsoline");
        // This initial value of 1.0 equals the initial position of the first-isoline slider.
        this.firstIsoline.value.setValue(1.0f);

        // HeightRange parameter
        long[] minMax = this.geometry.getMinMax();
        // The range is max minus min, cast to int; for example, min 100 and max 350 give 250.
        SoShaderParameter1i heightRange = new SoShaderParameter1i();
        heightRange.name.setValue("heightRange");
        heightRange.value.setValue((int)(minMax[1] - minMax[0]));

        // Sets shader parameters
        fs.parameter.set1Value(0, propertyID);
        // Indices 0 to 3 fill the parameter list contiguously. Only isolineStep and firstIsoline
        // are kept in fields, because the sliders later change them.
        fs.parameter.set1Value(1, this.isolineStep);
        fs.parameter.set1Value(2, this.firstIsoline);
        fs.parameter.set1Value(3, heightRange);

        return shader;
    }

    @Override
    public void start() {

        // Viewer
        this.myViewer = ViewerComponentsFactory.createViewerExaminer();

        // Shaders file path
        String dir = this.getClass().getPackage().getName().replace('.', File.separatorChar);
        // dir turns the package name into a path, for example velmeto/sample/horizonIsolines on
        // systems that use '/', so the GLSL file is looked up beside this example.
        String path = SoPreferences.getValue("OIVJHOME") + File.separator + "examples" + File.separator +
                dir + File.separator + "composition.glsl";
        String horizonPath = SoPreferences.getValue("OIVJHOME") + File.separator + "data" + File.separator +
                "velmeto" + File.separator + "horizon.ldm";

        // Scene
        SoSeparator vizRoot = new SoSeparator();
        SoScale scale = new SoScale();
        // Only Z is scaled, by 0.2, so heights appear at one fifth of their size while the map
        // extent is unchanged.
        scale.scaleFactor.setValue(1,1,0.2f);

        this.geometry = new SoHeightFieldGeometry();
        // The file name is set before configureShaders and createSliderPanel, both of which query
        // this geometry's data.
        this.geometry.fileName.setValue(horizonPath);

        // Transfer function node: it could be used to set a custom color map.
        SoTransferFunction tf = new SoTransferFunction();
        tf.predefColorMap.setValue(SoTransferFunction.PredefColorMaps.STANDARD);

        SoHeightFieldRender render = new SoHeightFieldRender();

        SoSeparator root = new SoSeparator();
        root.addChild(new SoGradientBackground());
        root.addChild(vizRoot);

        // Adds shader, geometry, transfer function and render nodes to the scene
        vizRoot.addChild(configureShaders(path));
        vizRoot.addChild(scale);
        vizRoot.addChild(this.geometry);
        vizRoot.addChild(tf);
        vizRoot.addChild(render);

        this.myViewer.setSceneGraph(root);
        this.myViewer.viewAll();

        // This call must follow configureShaders: it reads geometry min/max and its listeners
        // write into isolineStep and firstIsoline, which are created there.
        final JPanel comboBoxPanel = createSliderPanel();
        Component component = this.myViewer.getComponent();
        component.setPreferredSize(new Dimension(600,500));

        this.setLayout(new BorderLayout());
        this.add(component);
        this.add(comboBoxPanel, BorderLayout.SOUTH);
    }

    @Override
    public void stop() {

        // myViewer is assigned only in start(), so stop() relies on start() having run.
        myViewer.dispose();
    }

    /**
     * Creates a JPanel with 2 sliders:
     * <ol>
     *     <li>First isoline</li>
     *     <li>Isoline step</li>
     * </ol>
     * @return panel
     */
    @SuppressWarnings("Duplicates")
    private JPanel createSliderPanel() {

        // The first-isoline slider spans the data's own minimum to maximum height.
        long[] minMax = this.geometry.getMinMax();
        SliderPanel firstIsolinePanel = new SliderPanel(
                minMax[0], minMax[1],
                1.0f, 1);
        firstIsolinePanel.addInfoText("First isoline : ");
        firstIsolinePanel.setSliderSize(new Dimension(200, 20));
        firstIsolinePanel.addSliderPanelListener(new SliderPanel.Listener() {
            @Override
            public void stateChanged(float value) {

                // This writes to the same node attached to the fragment shader, so no scene
                // rebuild is needed.
                Main.this.firstIsoline.value.setValue(value);
            }
        });

        // The step slider ranges from 1 to 50 and starts at 10, matching the initial isolineStep.
        SliderPanel isolineStepPanel = new SliderPanel(1f, 50f,
                10f, 1);
        isolineStepPanel.addInfoText("Isolines step : ");
        isolineStepPanel.setSliderSize(new Dimension(200, 20));
        isolineStepPanel.addSliderPanelListener(new SliderPanel.Listener() {
            @Override
            public void stateChanged(float value) {

                Main.this.isolineStep.value.setValue(value);
            }
        });

        JPanel sliderPanelBox = new JPanel();
        // Y_AXIS stacks the two sliders vertically under the viewer.
        sliderPanelBox.setLayout(new BoxLayout(sliderPanelBox, BoxLayout.Y_AXIS));
        sliderPanelBox.add(firstIsolinePanel);
        sliderPanelBox.add(isolineStepPanel);

        return sliderPanelBox;
    }
}

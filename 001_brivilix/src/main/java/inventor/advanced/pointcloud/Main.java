package inventor.advanced.pointcloud;

import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.SbRotation;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.SbViewportRegion;
import com.calnedor.inventor.SoSceneManager;
import com.calnedor.inventor.nodes.SoCamera;
import com.calnedor.inventor.nodes.SoDrawStyle;
import com.calnedor.inventor.nodes.SoGradientBackground;
import com.calnedor.inventor.nodes.SoMaterial;
import com.calnedor.inventor.nodes.SoPointSet;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoShaderParameter1f;
import com.calnedor.inventor.nodes.SoShaderParameter1i;
import com.calnedor.inventor.nodes.SoShaderProgram;
import com.calnedor.inventor.nodes.SoVertexProperty;
import com.calnedor.inventor.nodes.SoVertexShader;
import com.calnedor.inventor.viewercomponents.awt.IRenderAreaInteractive;
import com.calnedor.inventor.viewercomponents.awt.tools.SliderPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import util.Example;
import util.ViewerComponentsFactory;

public class Main extends Example {

    /**
     * PointCloud scene example.
     */
    private IRenderAreaInteractive m_viewer; // the interactive viewer

    private SliderPanel m_pointSizeSlider; // slider for draw style's point size
    private JCheckBox m_pointSizeVaryingCheckbox; // checkbox to control point size varying
    private JCheckBox m_colorVaryingCheckbox; // checkbox to control color varying
    private Scene m_scene; // the scene

    @Override
    public void start() {

        setLayout(new BorderLayout());

        // Built before the scene exists, so the listeners must not fire until m_scene is set
        // further down.
        add(buildOptionsPanel(), BorderLayout.CENTER);

        // Create the viewer and set its properties
        m_viewer = ViewerComponentsFactory.createRenderAreaOrbiter();

        SoSeparator sceneGraph = new SoSeparator(); // the scene graph

        // A near-white background
        SbColor color = new SbColor(.99f, .99f, .99f);
        SoGradientBackground background = new SoGradientBackground();
        background.color0.setValue(color);
        background.color1.setValue(color);
        sceneGraph.addChild(background);

        // Scene is built before the sliders and checkboxes are set at the end of start(), because
        // their listeners dereference m_scene.
        m_scene = new Scene();
        sceneGraph.addChild(m_scene.getRoot());

        m_viewer.setSceneGraph(sceneGraph);
        m_viewer.viewAll(new SbViewportRegion());
        m_viewer.setAntialiasingMode(SoSceneManager.AntialiasingModes.AUTO);
        m_viewer.setAntialiasingQuality(1);

        // The viewer canvas is a java.awt.Component. Add it to this component.
        final Component viewerComponent = m_viewer.getComponent();
        viewerComponent.setPreferredSize(new Dimension(1280, 720));
        // The viewer sits below the options panel, which fills CENTER and grows with the window.
        add(viewerComponent, BorderLayout.SOUTH);

        // Set camera to what fits this model
        SoCamera camera = m_viewer.getSceneInteractor().getCamera();
        // Hand-picked view for this cloud, which is centred on the origin and about 10000 units
        // wide; viewAll above is overridden by these values.
        camera.position.setValue(new SbVec3f(5004.26f, -895.473f, -3690.13f));
        camera.orientation.setValue(new SbRotation(new SbVec3f(0.0571383f, -0.994446f, -0.0883862f), 4.28429f));
        // Roughly the distance from the camera position to the cloud centre, so orbiting turns
        // about the model.
        camera.focalDistance.setValue(5000);

        // Initialize sliders
        m_pointSizeSlider.setSliderValue(2);
        // setSelected does not fire ActionListeners, so the shader keeps the value set in Scene;
        // both start at 1 to agree.
        m_pointSizeVaryingCheckbox.setSelected(true);
        m_colorVaryingCheckbox.setSelected(true);
    }

    @Override
    public void stop() {
        // Releases the viewer's native rendering resources when the example stops.
        m_viewer.dispose();
    }

    /**
     * Built the panel with options slider.
     */
    private JPanel buildOptionsPanel() {

        // Range 0.1 to 20, starting at 2; the value is a float, written straight into the draw
        // style point size.
        m_pointSizeSlider = new SliderPanel(0.1f, 20, 2, 1);
        ((FlowLayout) m_pointSizeSlider.getLayout()).setAlignment(FlowLayout.LEFT);
        m_pointSizeSlider.addInfoText("Reference point Size");
        m_pointSizeSlider.addSliderPanelListener(new SliderPanel.Listener() {

            @Override
            public void stateChanged(float value) {
                // Set the draw style point size to the slider value
                m_scene.getDrawStyle().pointSize.setValue(value);
            }
        });

        m_pointSizeVaryingCheckbox = new JCheckBox("Varying point size");
        m_pointSizeVaryingCheckbox.addActionListener(new ActionListener() {

            /**
             * Set the value to the shader parameter to configure the point size varying in the shader.
             */
            @Override
            public void actionPerformed(ActionEvent e) {
                // The shader parameter is an int, so the checkbox state is passed as 1 or 0.
                m_scene.getSpSizeVarying().value.setValue(m_pointSizeVaryingCheckbox.isSelected() ? 1 : 0);
            }
        });

        m_colorVaryingCheckbox = new JCheckBox("Varying color");
        m_colorVaryingCheckbox.addActionListener(new ActionListener() {

            /**
             * Set the value to the shader parameter to configure the color varying in the shader.
             */
            @Override
            public void actionPerformed(ActionEvent e) {
                m_scene.getSpColorVarying().value.setValue(m_colorVaryingCheckbox.isSelected() ? 1 : 0);
            }
        });

        final JPanel panel = new JPanel();
        panel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));
        panel.add(m_pointSizeSlider);
        panel.add(m_pointSizeVaryingCheckbox);
        panel.add(m_colorVaryingCheckbox);

        return panel;
    }

    /**
     * Scene class to set up the scene graph
     */
    public class Scene {

        final int NUM_POINTS_PER_AXIS = 1000;
        final float POINT_SPACE = 10;

        /**
         * The grid spans 0 to 1000*10 = 10000 on X and Z, so halving it gives the centre (5000, 0,
         * 5000); subtracting it in getPoint centres the cloud on the origin.
         */
        SbVec3f m_origin =
                new SbVec3f(NUM_POINTS_PER_AXIS * POINT_SPACE, 0, NUM_POINTS_PER_AXIS * POINT_SPACE).over(2);

        SoDrawStyle m_drawStyle;
        SoShaderParameter1i m_spSizeVarying;
        SoShaderParameter1i m_spColorVarying;
        SoSeparator m_root;

        public Scene() {

            // One million points; both arrays are indexed row by row as y * NUM_POINTS_PER_AXIS +
            // x, matching idX in the loop below.
            SbVec3f[] points = new SbVec3f[NUM_POINTS_PER_AXIS * NUM_POINTS_PER_AXIS];
            SbVec3f[] normals = new SbVec3f[NUM_POINTS_PER_AXIS * NUM_POINTS_PER_AXIS];

            // Generate point grid
            int idX = 0;
            SbVec3f tmpNormal;
            for (int y = 0; y < NUM_POINTS_PER_AXIS; ++y) {
                for (int x = 0; x < NUM_POINTS_PER_AXIS; ++x) {
                    points[idX] = getPoint(x, y);

                    // normal is computed from the neighbours (x-1, y-1) and (x+1, y-1)
                    tmpNormal = computeNormal(points[idX], getPoint(x - 1, y - 1), getPoint(x + 1, y - 1));
                    // If the two neighbour vectors were parallel the cross product would be zero
                    // and could not be normalized; on this surface the neighbours differ in X, so
                    // that does not happen.
                    tmpNormal.normalize(); // normal normalized
                    normals[idX] = tmpNormal;

                    ++idX;
                }
            }

            // Creates scene graph
            m_root = new SoSeparator();

            m_drawStyle = new SoDrawStyle();
            m_drawStyle.pointSize.setValue(1.0f);
            m_root.addChild(m_drawStyle);

            SoMaterial mat = new SoMaterial();
            mat.diffuseColor.setValue(1.0f, 1.0f, 1.0f);
            m_root.addChild(mat);

            SoShaderProgram shaderProgram = new SoShaderProgram();

            SoVertexShader vertexShader =
                    shaderProgram.setVertexShader(0,
                            "$OIVJHOME/examples/inventor/advanced/pointcloud/shaders/Sprite_vert.glsl");
            shaderProgram.setFragmentShader(1,
                    "$OIVJHOME/examples/inventor/advanced/pointcloud/shaders/Sprite_frag.glsl");
            m_root.addChild(shaderProgram);

            SoShaderParameter1f spBasePointSize = new SoShaderParameter1f();
            spBasePointSize.name.setValue("basePointSize");
            spBasePointSize.value.setValue(1.0f);
            // After this connection the shader value follows the draw style point size, so the
            // slider drives both; the 1.0 set above holds only until the connection takes effect.
            spBasePointSize.value.connectFrom(m_drawStyle.pointSize);
            // Slot 0 is left unset; the shader takes each parameter by its name field, so the slot
            // numbers only need to stay distinct.
            vertexShader.parameter.set1Value(1, spBasePointSize);

            m_spSizeVarying = new SoShaderParameter1i();
            m_spSizeVarying.name.setValue("sizeVarying");
            // Starts at 1 to match the checkbox, which start() also selects.
            m_spSizeVarying.value.setValue(1);
            vertexShader.parameter.set1Value(2, m_spSizeVarying);

            m_spColorVarying = new SoShaderParameter1i();
            m_spColorVarying.name.setValue("colorVarying");
            m_spColorVarying.value.setValue(1);
            vertexShader.parameter.set1Value(3, m_spColorVarying);

            SoPointSet pointSet = new SoPointSet();
            SoVertexProperty vertexProperty = new SoVertexProperty();
            pointSet.vertexProperty.setValue(vertexProperty);
            vertexProperty.vertex.setValues(0, points);
            vertexProperty.normal.setValues(0, normals);
            // Per-vertex binding with one colour in the material gives every point the same base
            // colour; any per-point tint is left to the shader.
            vertexProperty.materialBinding.setValue(SoVertexProperty.Bindings.PER_VERTEX);
            m_root.addChild(pointSet);
        }

        public SoSeparator getRoot() {
            return m_root;
        }

        public SoDrawStyle getDrawStyle() {
            return m_drawStyle;
        }

        public SoShaderParameter1i getSpSizeVarying() {
            return m_spSizeVarying;
        }

        public SoShaderParameter1i getSpColorVarying() {
            return m_spColorVarying;
        }

        /**
         * Computes a normal of point_i, with the cross product between the vectors < point_i, point_i-1 >,
         * < point_i, point_i+1 >.
         * 
         * @param point_i the current point
         * @param point_i_minus_one the previous point
         * @param point_i_plus_one the next point.
         * @return the normal.
         */
        SbVec3f computeNormal(SbVec3f point_i, SbVec3f point_i_minus_one, SbVec3f point_i_plus_one) {
            SbVec3f firstVector = point_i_minus_one.minus(point_i);
            SbVec3f secondVector = point_i_plus_one.minus(point_i);

            // Operand order fixes which side the normal faces; swapping the vectors flips every
            // normal.
            return firstVector.cross(secondVector);
        }

        /**
         * Get the point in the grid.
         * 
         * @param pointCloudX X position in the grid.
         * @param pointCloudY Y position in the grid.
         * @return The 3D points.
         */
        SbVec3f getPoint(int pointCloudX, int pointCloudY) {
            // The centred point is shifted by m_origin a second time before taking the length, so
            // the cosine wave is measured from grid corner (0, 0), not from the centre. Example:
            // grid (500, 500) gives point (0, 0, 0), length 5000*sqrt(2) ≈ 7071, cos(0.707π) ≈
            // -0.61, height ≈ -610.
            SbVec3f point = new SbVec3f(pointCloudX * POINT_SPACE, 0, pointCloudY * POINT_SPACE).minus(m_origin);
            point.setY(NUM_POINTS_PER_AXIS * (float) Math.cos(point.minus(m_origin).length() / 10000
                    * Math.PI));

            return point;
        }
    }

    public static void main(String[] args) {
        new Main().demoMain("Point Cloud");
    }
}

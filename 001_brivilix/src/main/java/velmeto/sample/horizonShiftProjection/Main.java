/*
 * Renders a horizon height field whose vertices are bent onto a sphere by a tessellation
 * evaluation shader, with a CPU copy of the same bend. The copy is SoCustomHeightFieldGeometry,
 * which overrides the voxel/XYZ conversions, presumably so that picking and bounds follow the
 * shape on screen. The sphere centre (sphereTranslation) and the height scale (heightScaleParam)
 * are held on that geometry. The shader parameters, a translucent preview sphere, the CPU
 * transforms and the two sliders all read or drive those two values. Two field sensors rewrite the
 * geometry's extent whenever either value changes. A mouse-move event callback picks the height
 * field and writes its IJK cell and height into an overlay text.
 */
package velmeto.sample.horizonShiftProjection;

import com.calnedor.inventor.Axis;
import com.calnedor.inventor.SbBox3f;
import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.SbVec2f;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.SbVec3i32;
import com.calnedor.inventor.SbViewportRegion;
import com.calnedor.inventor.SoPickedPoint;
import com.calnedor.inventor.SoPreferences;
import com.calnedor.inventor.SoSceneManager;
import com.calnedor.inventor.actions.SoGLRenderAction;
import com.calnedor.inventor.details.SoDetail;
import com.calnedor.inventor.engines.SoDecomposeVec3f;
import com.calnedor.inventor.events.SoLocation2Event;
import com.calnedor.inventor.misc.callbacks.SoEventCallbackCB;
import com.calnedor.inventor.nodes.SoAlgebraicSphere;
import com.calnedor.inventor.nodes.SoCamera;
import com.calnedor.inventor.nodes.SoEventCallback;
import com.calnedor.inventor.nodes.SoFontStyle;
import com.calnedor.inventor.nodes.SoGradientBackground;
import com.calnedor.inventor.nodes.SoMaterial;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoOrthographicCamera;
import com.calnedor.inventor.nodes.SoPickStyle;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoShaderParameter1f;
import com.calnedor.inventor.nodes.SoShaderParameter3f;
import com.calnedor.inventor.nodes.SoSwitch;
import com.calnedor.inventor.nodes.SoTessellationEvaluationShader;
import com.calnedor.inventor.nodes.SoText2;
import com.calnedor.inventor.nodes.SoTranslation;
import com.calnedor.inventor.sensors.SoFieldSensor;
import com.calnedor.inventor.viewercomponents.awt.IRenderAreaInteractive;
import com.calnedor.inventor.viewercomponents.awt.tools.SliderPanel;
import com.calnedor.inventor.viewercomponents.nodes.SceneOrbiter;
import com.calnedor.ldm.nodes.SoTransferFunction;
import com.calnedor.velmeto.details.SoHeightFieldDetail;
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
 * HorizonShiftProjection provides an example of implementation of
 * a tessellation shader for horizons.
 */
public class Main extends Example {

    /**
     * Displays info from a picking action
     */
    private SoText2                     m_pickInfoText;
    /**
     * Geometry node used to load a horizon
     */
    private SoCustomHeightFieldGeometry m_heightFieldGeom;
    /**
     * Switch used to display the sphere used for the
     * projection round earth
     */
    private SoSwitch                    m_sphereSwitch;

    /**
     * The render area viewer.
     */
    private IRenderAreaInteractive      myViewer;

    /**
     * Sensor on heightScaleParam used to update the bounding box as well
     */
    private SoFieldSensor               m_heightScaleSensor;

    /**
     * Sensor on the sphere position parameter used to update the bounding box as well
     */
    private SoFieldSensor               m_spherePositionSensor;

    public static void main(String[] args) {
        new Main().demoMain("Horizon Shift Projection");
    }

    /**
     * @brief Build the scene graph for this example.
     *
     * @return Returns a built scene graph.
     */
    private SoNode buildScenegraph()
    {
        // This is the package name as a relative directory, used to locate
        // shiftProjection_tess.glsl beside the example.
        final String dir = this.getClass().getPackage().getName().replace('.', File.separatorChar);

        SoSeparator root = new SoSeparator();

        // Define a gradient background
        {
            SoGradientBackground background = new SoGradientBackground();
            final float greyColorValue = 0.96f;
            background.color0.setValue(new SbColor(greyColorValue, greyColorValue, greyColorValue));
            // Connecting color1 to color0 makes both ends of the gradient the same grey, so the
            // background is flat.
            background.color1.connectFrom(background.color0);
            root.addChild(background);
        }

        // Define overlay separator for "first pick info text".
        {
            SoSeparator overlaySeparator = new SoSeparator();
            root.addChild(overlaySeparator);

            // Setup event callback that handles mouse move events to fetch info from the picked item
            {
                SoEventCallback eventCallback = new SoEventCallback();
                overlaySeparator.addChild(eventCallback);

                {
                    SoPickStyle pickStyle = new SoPickStyle();
                    overlaySeparator.addChild(pickStyle);
                    // Everything after this style in the overlay separator, including the text, is
                    // unpickable, so mouse picks pass through to the horizon.
                    pickStyle.style.setValue(SoPickStyle.Styles.UNPICKABLE);
                }

                {
                    SoOrthographicCamera oCamera = new SoOrthographicCamera();
                    overlaySeparator.addChild(oCamera);
                    // With LEAVE_ALONE, a height of 0.01 and a position of 0.005,0.005, the camera
                    // shows roughly 0 to 0.01 vertically. The later translation to y=0.0094
                    // therefore puts the text near the top edge.
                    oCamera.viewportMapping.setValue(SoCamera.ViewportMappings.LEAVE_ALONE);
                    oCamera.position.setValue(new SbVec3f(0.005f, 0.005f, 1f));
                    oCamera.height.setValue(0.01f);
                }

                {
                    SoMaterial material = new SoMaterial();
                    overlaySeparator.addChild(material);
                    material.ambientColor.setValue(new SbColor(0f, 0f, 0f));
                    material.diffuseColor.setValue(new SbColor(0f, 0f, 0f));
                }

                {
                    SoTranslation translation = new SoTranslation();
                    overlaySeparator.addChild(translation);
                    translation.translation.setValue(new SbVec3f(0.0002f, 0.0094f, 0.0f));
                }

                {
                    SoFontStyle fontStyle = new SoFontStyle();
                    overlaySeparator.addChild(fontStyle);
                    fontStyle.size.setValue(20.0f);
                    fontStyle.family.setValue(SoFontStyle.Families.SANS);
                }

                {
                    m_pickInfoText = new SoText2();
                    overlaySeparator.addChild(m_pickInfoText);
                    // There are three lines. The mouse handler rewrites only indices 1 and 2 and
                    // keeps the "Pick info:" header.
                    m_pickInfoText.string.setValues(0, new String[] {"Pick info:", "IJK: ", "Height: "});
                }

                // Add EventCallback for handling mouse move events to the event callback
                eventCallback.addEventCallback(SoLocation2Event.class, new MouseMoveEventHandler());
            }
        }

        // Height field geometry
        {
            // Custom height field geometry node responsible for location of vertices
            m_heightFieldGeom = new SoCustomHeightFieldGeometry();

            // Define node for the sphere used by the projection
            m_heightFieldGeom.sphereTranslation = new SoTranslation();
            // The initial centre (0,0,-1) gives radius 1. This matches the curvature slider's
            // initial 0.5, since 0.5/0.5 = 1.
            m_heightFieldGeom.sphereTranslation.translation.setValue(new SbVec3f(0f, 0f, -1f));

            // Switch node used to hide the sphere when there is no projection
            m_sphereSwitch = new SoSwitch();
            root.addChild(m_sphereSwitch);
            // The sphere is visible at start because the initial curvature is non-zero; the
            // curvature listener switches it off at 0.
            m_sphereSwitch.whichChild.setValue(SoSwitch.WhichChild.SO_SWITCH_ALL.getValue());

            // Sphere nodes used for the rendering
            SoSeparator sphereGroup = new SoSeparator();
            m_sphereSwitch.addChild(sphereGroup);
            {
                SoTranslation sphereTranslationNode = new SoTranslation();
                sphereGroup.addChild(sphereTranslationNode);
                // The geometry's sphereTranslation node is never added to the graph itself. It
                // only holds the value, and this copy in sphereGroup places the visible sphere.
                sphereTranslationNode.translation.connectFrom(m_heightFieldGeom.sphereTranslation.translation);
            }

            // The sphere radius follows the Z component of the sphere translation
            SoDecomposeVec3f decompose = new SoDecomposeVec3f();
            decompose.vector.connectFrom(m_heightFieldGeom.sphereTranslation.translation);

            {
                SoPickStyle pickStyle = new SoPickStyle();
                sphereGroup.addChild(pickStyle);
                pickStyle.style.setValue(SoPickStyle.Styles.UNPICKABLE.getValue());
            }

            {
                SoMaterial material = new SoMaterial();
                sphereGroup.addChild(material);
                // At 0.9 transparency the sphere is a faint guide. It relies on the SORTED_PIXEL
                // transparency type set in start().
                material.transparency.setValue(0.9f);
            }

            {
                SoAlgebraicSphere sphere = new SoAlgebraicSphere();
                sphereGroup.addChild(sphere);
                sphere.radius.connectFrom(decompose.z);
            }
        }

        // Heightfield group node
        {
            SoSeparator group = new SoSeparator();
            root.addChild(group);

            m_heightFieldGeom.fileName.setValue(SoPreferences.getValue("OIVJHOME") + File.separator + "data" +
                File.separator + "velmeto" + File.separator + "horizon.ldm");

            group.addChild(m_heightFieldGeom);

            {
                SoTransferFunction function = new SoTransferFunction();
                group.addChild(function);
                function.predefColorMap.setValue(SoTransferFunction.PredefColorMaps.STANDARD.getValue());
            }

            {
                m_heightFieldGeom.heightScaleParam = new SoShaderParameter1f();
                m_heightFieldGeom.heightScaleParam.name.setValue("heightScale");
                // This is the height scale in effect until the height slider is first moved.
                m_heightFieldGeom.heightScaleParam.value.setValue(0.25f);
            }

            {
                SoShaderParameter3f spherePositionParam = new SoShaderParameter3f();
                spherePositionParam.name.setValue("spherePosition");
                // The same translation feeds this uniform, the preview sphere and the CPU
                // vertexShift, so all three share one centre.
                spherePositionParam.value.connectFrom(m_heightFieldGeom.sphereTranslation.translation);

                Runnable onParamChangedCb = new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // The extent is read back and only its max Z is altered, so X/Y bounds are
                        // kept.
                        SbBox3f bbox = m_heightFieldGeom.extent.getValue();
                        SbVec3f min = bbox.getMin();
                        SbVec3f max = bbox.getMax();
                        // A positive max Z becomes 0 and any other value becomes 1. Successive
                        // firings therefore alternate 0 and 1, and each call stores an extent that
                        // differs from the one before.
                        max.setZ(max.getZ() > 0f ? 0f : 1f);
                        m_heightFieldGeom.extent.setValue(min, max);
                    }
                };

                m_heightScaleSensor = new SoFieldSensor(onParamChangedCb);
                // Both sensors share one callback, so changing either the height scale or the
                // sphere position triggers the same extent rewrite.
                m_heightScaleSensor.attach(m_heightFieldGeom.heightScaleParam.value);

                m_spherePositionSensor = new SoFieldSensor(onParamChangedCb);
                m_spherePositionSensor.attach(spherePositionParam.value);

                {
                    SoTessellationEvaluationShader tessShader = new SoTessellationEvaluationShader();
                    tessShader.sourceProgram.setValue(SoPreferences.getValue("OIVJHOME") + File.separator +
                            "examples" + File.separator + dir + File.separator +"shiftProjection_tess.glsl");

                    // The uniforms are named heightScale and spherePosition; these names must
                    // match the declarations in the GLSL file.
                    tessShader.parameter.set1Value(0, m_heightFieldGeom.heightScaleParam);
                    tessShader.parameter.set1Value(1, spherePositionParam);

                    SoVolumeShader volumeShader = new SoVolumeShader();
                    // The program is placed in the TESS_VERTEX_SHIFT slot, which lets the shader
                    // displace height field vertices after tessellation.
                    volumeShader.shaderObject.set1Value(SoVolumeShader.ShaderPositions.TESS_VERTEX_SHIFT.getValue(), tessShader);

                    // The volume shader is added after the geometry and transfer function but
                    // before SoHeightFieldRender, so it applies when the render node draws.
                    group.addChild(volumeShader);
                }
            }

            group.addChild(new SoHeightFieldRender());
        }

        return root;
    }

    @Override
    public void start() {

        // Viewer
        this.myViewer = ViewerComponentsFactory.createRenderAreaOrbiter();
        // Sorted-pixel transparency lets the 90% transparent sphere blend correctly with the
        // horizon behind or inside it.
        this.myViewer.setTransparencyType(SoGLRenderAction.TransparencyTypes.SORTED_PIXEL);
        this.myViewer.setAntialiasingMode(SoSceneManager.AntialiasingModes.AUTO);
        this.myViewer.setAntialiasingQuality(1f);
        ((SceneOrbiter)this.myViewer.getSceneInteractor()).setUpAxis(Axis.Z);
        ((SceneOrbiter)this.myViewer.getSceneInteractor()).setRotationMethod(SceneOrbiter.RotationMethods.TRACKBALL);

        this.myViewer.setSceneGraph(buildScenegraph());
        // The viewer frames the scene once at start; later slider changes do not reframe it.
        this.myViewer.viewAll(new SbViewportRegion());

        Component component = this.myViewer.getComponent();
        component.setPreferredSize(new Dimension(1024, 768));
        this.setLayout(new BorderLayout());
        this.add(createSliderPanel(), BorderLayout.NORTH);
        this.add(component);
    }

    @Override
    public void stop() {

        this.myViewer.dispose();
    }

    @SuppressWarnings("Duplicates")
    private JPanel createSliderPanel()
    {
        // The curvature slider runs from 0 to 1 and starts at 0.5. The listener below maps it to a
        // sphere radius.
        SliderPanel curvaturePanel = new SliderPanel(0, 1f, 0.5f, 2);
        curvaturePanel.addInfoText("Projection Curvature: ");
        curvaturePanel.setSliderSize(new Dimension(200, 20));
        curvaturePanel.addSliderPanelListener(new SliderPanel.Listener()
        {
            @Override
            public void stateChanged(float value)
            {
                float sphereRadius;
                // Zero curvature cannot be divided by, so it uses a large radius of 1000, which is
                // nearly flat, and hides the sphere.
                if (value == 0.0) {
                    sphereRadius = 1000f;
                    m_sphereSwitch.whichChild.setValue(SoSwitch.WhichChild.SO_SWITCH_NONE.getValue());
                }
                else {
                    // The radius is the inverse of the curvature: 0.5 gives 1, 1 gives 0.5 and
                    // 0.25 gives 2.
                    sphereRadius = 0.5f / value;
                    m_sphereSwitch.whichChild.setValue(SoSwitch.WhichChild.SO_SWITCH_ALL.getValue());
                }

                // Placing the centre at (0,0,-radius) makes the top of the sphere touch z=0. This
                // write reaches the shader uniform, the preview sphere and the extent sensor.
                m_heightFieldGeom.sphereTranslation.translation.setValue(new SbVec3f(0f, 0f, -sphereRadius));
            }
        });

        // The height slider runs from 0 to 1 and starts at 0.2.
        SliderPanel heightScalePanel = new SliderPanel(0f, 1f, 0.2f, 2);
        heightScalePanel.addInfoText("Height Scale: ");
        heightScalePanel.setSliderSize(new Dimension(200, 20));
        heightScalePanel.addSliderPanelListener(new SliderPanel.Listener()
        {
            @Override
            public void stateChanged(float value)
            {
                // Setting this value also fires m_heightScaleSensor, which rewrites the geometry
                // extent.
                m_heightFieldGeom.heightScaleParam.value.setValue(value);
            }
        });

        JPanel sliderPanelBox = new JPanel();
        // X_AXIS puts the two sliders side by side above the viewer.
        sliderPanelBox.setLayout(new BoxLayout(sliderPanelBox, BoxLayout.X_AXIS));
        sliderPanelBox.add(curvaturePanel);
        sliderPanelBox.add(heightScalePanel);

        return sliderPanelBox;
    }

    /**
     * @brief SoHeightFieldGeometry for computing custom vertex position
     * of a height field data.
     */
    private class SoCustomHeightFieldGeometry extends SoHeightFieldGeometry
    {
        /**
         * The position of sphere to project onto
         */
        public SoTranslation sphereTranslation;

        /**
         * The scale of the height
         */
        public SoShaderParameter1f heightScaleParam;

        /**
         * Returns OIV_CALNEDOR_RENDERING as the render engine mode for this geometry.
         */
        public RenderModes getRenderEngineMode()
        {
            return RenderModes.OIV_CALNEDOR_RENDERING;
        }

        /**
         * Returns the input location shifted inside the sphere
         */
        private SbVec3f vertexShift(SbVec3f p)
        {
            // The radius is taken as the centre's Z value, which is negative here because the
            // slider sets Z to -radius.
            SbVec3f sphereCenter = this.sphereTranslation.translation.getValue();

            // Compute the angle
            SbVec2f pos = new SbVec2f(p.getX(), p.getY()).minus(new SbVec2f(sphereCenter.getX(), sphereCenter.getY()));
            // normalize() turns pos into a unit direction, and its return value, the planar
            // distance, is divided by the signed radius to give an angle whose arc length equals
            // that distance. For example, with centre (0,0,-1) and p=(0.5,0,0), the distance is
            // 0.5 and the angle is -0.5.
            float angle = pos.normalize() / sphereCenter.getZ();
            pos.multiply((float) Math.sin(angle));

            // Compute new XYZ location from the computed angle
            SbVec3f v2 = new SbVec3f(pos.getX(), pos.getY(), 1.0f - (float) Math.cos(angle));
            // Scaling by the signed radius and subtracting the centre gives the direction from the
            // centre. In the example, (-0.479,0,0.122)·(-1) minus (0,0,-1) gives (0.479,0,0.878),
            // already unit length.
            v2 = v2.times(sphereCenter.getZ());
            v2 = v2.minus(sphereCenter);
            v2.normalize();

            // The point moves out from the centre by the radius plus the scaled height, so the
            // height becomes a radial offset. In the example, with height 0, the result is
            // (0.479,0,-0.122), which lies on the unit sphere.
            return sphereCenter.plus(v2.times(Math.abs(sphereCenter.getZ()) + this.heightScaleParam.value.getValue() * p.getZ()));
        }

        /**
         * Inverse of vertexShift: returns the unshifted location of a point
         */
        private SbVec3f vertexShiftInverse(SbVec3f p)
        {
            SbVec3f sphereCenter = this.sphereTranslation.translation.getValue();

            SbVec3f pos = p.minus(sphereCenter);
            float sphereRadius = Math.abs(sphereCenter.getZ());
            // The radial distance minus the radius, divided by the height scale, recovers the
            // height. A height-scale slider value of 0 makes this a float division by zero, giving
            // an infinite or NaN height.
            float newZ = (pos.normalize() - sphereRadius) / this.heightScaleParam.value.getValue();
            // pos is now a unit vector, so acos of its Z is the angle from the +Z axis, and
            // multiplying by the radius gives arc length. For the example point, acos(0.878) =
            // 0.5, giving 0.5.
            float angle = sphereRadius * (float) Math.acos(pos.getZ());

            SbVec2f tmp = new SbVec2f(pos.getX(), pos.getY());
            tmp.normalize();
            tmp.multiply(angle);

            // The arc length along the planar direction gives back the example's (0.5,0,0) with
            // height 0, the input of vertexShift.
            return new SbVec3f(tmp.getX(), tmp.getY(), newZ);
        }

        @Override
        public SbVec3f voxelToXYZ(SbVec3f p)
        {
            // Get the location
            SbVec3f result = super.voxelToXYZ(p);
            // The order is voxel to flat XYZ (via super) to bent XYZ. XYZToVoxel undoes these
            // steps in reverse.
            result = vertexShift(result);

            return result;
        }

        public SbBox3f voxelToXYZ(SbBox3f box) {
            float[] inputBox = box.getBounds();

            float xmin = inputBox[0];
            float ymin = inputBox[1];
            float zmin = inputBox[2];
            float xmax = inputBox[3];
            float ymax = inputBox[4];
            float zmax = inputBox[5];

            SbVec3f[] points = new SbVec3f[]
                    {
                            new SbVec3f(xmin, ymin, zmin),
                            new SbVec3f(xmin, ymin, zmax),
                            new SbVec3f(xmin, ymax, zmin),
                            new SbVec3f(xmin, ymax, zmax),
                            new SbVec3f(xmax, ymin, zmin),
                            new SbVec3f(xmax, ymin, zmax),
                            new SbVec3f(xmax, ymax, zmin),
                            new SbVec3f(xmax, ymax, zmax)
                    };

            for(int i=0; i<points.length; i++)
            {
                // Each of the 8 box corners goes through the single-point voxelToXYZ, so it is
                // bent by vertexShift. The result is the min/max of the bent corners.
                points[i] = voxelToXYZ(points[i]);

                if(i == 0)
                {
                    // The first transformed corner seeds all six bounds, replacing the input box
                    // values held in the same variables.
                    xmin = xmax = points[0].getX();
                    ymin = ymax = points[0].getY();
                    zmin = zmax = points[0].getZ();
                }
                else
                {
                    xmin = Math.min(xmin, points[i].getX());
                    ymin = Math.min(ymin, points[i].getY());
                    zmin = Math.min(zmin, points[i].getZ());
                    xmax = Math.max(xmax, points[i].getX());
                    ymax = Math.max(ymax, points[i].getY());
                    zmax = Math.max(zmax, points[i].getZ());
                }
            }

            return new SbBox3f(xmin, ymin, zmin, xmax, ymax, zmax);
        }

        @Override
        public SbVec3f XYZToVoxel(SbVec3f p) {

            // The bend is undone first and then the base class converts flat XYZ to voxel space.
            // This mirrors voxelToXYZ in reverse.
            SbVec3f finalPosition = vertexShiftInverse(p);
            finalPosition = super.XYZToVoxel(finalPosition);

            return finalPosition;
        }

        public SbBox3f XYZToVoxel(SbBox3f box) {
            float[] inputBox = box.getBounds();

            float xmin = inputBox[0];
            float ymin = inputBox[1];
            float zmin = inputBox[2];
            float xmax = inputBox[3];
            float ymax = inputBox[4];
            float zmax = inputBox[5];

            SbVec3f[] points = new SbVec3f[]
                    {
                            new SbVec3f(xmin, ymin, zmin),
                            new SbVec3f(xmin, ymin, zmax),
                            new SbVec3f(xmin, ymax, zmin),
                            new SbVec3f(xmin, ymax, zmax),
                            new SbVec3f(xmax, ymin, zmin),
                            new SbVec3f(xmax, ymin, zmax),
                            new SbVec3f(xmax, ymax, zmin),
                            new SbVec3f(xmax, ymax, zmax)
                    };

            for(int i=0; i<points.length; i++)
            {
                // Each corner is mapped back through the single-point XYZToVoxel, and the min/max
                // of the results forms the voxel-space box.
                points[i] = XYZToVoxel(points[i]);

                if(i == 0)
                {
                    // As in voxelToXYZ(SbBox3f), the first corner replaces the input bounds before
                    // min/max accumulation.
                    xmin = xmax = points[0].getX();
                    ymin = ymax = points[0].getY();
                    zmin = zmax = points[0].getZ();
                }
                else
                {
                    xmin = Math.min(xmin, points[i].getX());
                    ymin = Math.min(ymin, points[i].getY());
                    zmin = Math.min(zmin, points[i].getZ());
                    xmax = Math.max(xmax, points[i].getX());
                    ymax = Math.max(ymax, points[i].getY());
                    zmax = Math.max(zmax, points[i].getZ());
                }
            }

            return new SbBox3f(xmin, ymin, zmin, xmax, ymax, zmax);
        }
    }

    /**
     * EventCallback used to compute and display current height field detail
     */
    private class MouseMoveEventHandler extends SoEventCallbackCB
    {
        @Override
        public void invoke(SoEventCallback eventCallback)
        {
            // Ignore the mouse leaving the widget.
            if (((SoLocation2Event) eventCallback.getEvent()).getEventSource() == SoLocation2Event.EventSources.MOUSE_LEAVE) {
                // On leave, the text keeps the last picked values instead of being cleared.
                return;
            }

            SoHeightFieldDetail heightFieldDetail = null;

            // getPickedPoint() may be null when the cursor is over the background. Any
            // non-height-field detail is also ignored, leaving heightFieldDetail null.
            SoPickedPoint pickedPoint = eventCallback.getPickedPoint();
            if (pickedPoint != null) {
                SoDetail detail = pickedPoint.getDetail();
                // instanceof is false for a null detail, so no separate null check is needed.
                if (detail instanceof SoHeightFieldDetail) {
                    heightFieldDetail = (SoHeightFieldDetail) detail;
                }
            }

            if (heightFieldDetail != null)
            {
                // A height field is picked, update the text.
                SbVec3i32 ijkPos =  heightFieldDetail.getIjkPos();
                // Index 1 holds the IJK line and index 2 the height line, matching the three-line
                // layout set when the overlay was built.
                m_pickInfoText.string.set1Value(1, "IJK: (" + ijkPos.getX() + ", " + ijkPos.getY() + ", " + ijkPos.getZ() + ")");
                m_pickInfoText.string.set1Value(2, "Height: " + heightFieldDetail.getHeight());
            }
            else {
                // Nothing picked, clean the text.
                m_pickInfoText.string.set1Value(1, "IJK: ");
                // Nothing was picked, so both lines are reset to their bare labels.
                m_pickInfoText.string.set1Value(2, "Height: ");
            }
        }
    };
}

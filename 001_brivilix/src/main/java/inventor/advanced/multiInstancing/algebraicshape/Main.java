/*
 * Builds a scene of 125,000 instanced algebraic spheres on a 50 by 50 by 50 grid, joined to their
 * neighbours by instanced cylinders, with sliders for the sphere radius and the colormap range.
 * start adds the shader search directory, builds the graph with createSceneGraph, then builds the
 * sliders. The slider listeners write through fields that createSceneGraph fills, so the graph
 * must exist before any slider fires. Each instancing group gets translation, scale and rotation
 * buffers. The spheres get one entry per instance, while the cylinders share one scale and three
 * rotations through divisors.
 */
package inventor.advanced.multiInstancing.algebraicshape;

import com.calnedor.inventor.SbDataType.DataTypes;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.SbVec3i32;
import com.calnedor.inventor.SoInput;
import com.calnedor.inventor.SoPreferences;
import com.calnedor.inventor.devices.SoBufferObject;
import com.calnedor.inventor.devices.SoCpuBufferObject;
import com.calnedor.inventor.nodes.SoAlgebraicCylinder;
import com.calnedor.inventor.nodes.SoAlgebraicShape;
import com.calnedor.inventor.nodes.SoAlgebraicSphere;
import com.calnedor.inventor.nodes.SoColorMap;
import com.calnedor.inventor.nodes.SoFragmentShader;
import com.calnedor.inventor.nodes.SoGradientBackground;
import com.calnedor.inventor.nodes.SoInstanceParameter;
import com.calnedor.inventor.nodes.SoInstanceParameter.PredefinedParameters;
import com.calnedor.inventor.nodes.SoMaterial;
import com.calnedor.inventor.nodes.SoMultipleInstance;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoShaderParameter1f;
import com.calnedor.inventor.nodes.SoShaderParameter1i;
import com.calnedor.inventor.nodes.SoVertexShader;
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

/**
 * <p>Class <b>Main</b></p>
 * <p>
 * <b>Description :</b><br/>
 * <p>This example demonstrates how to use:<ul>
 * <li>com.calnedor.inventor.SoInput
 * <li>com.calnedor.inventor.nodes.SoShaderParameter1f
 * <li>com.calnedor.inventor.nodes.SoShaderParameter1i
 * <li>com.calnedor.inventor.nodes.SoSeparator
 * <li>com.calnedor.inventor.nodes.SoGradientBackground
 * <li>com.calnedor.inventor.nodes.SoColorMap
 * <li>com.calnedor.inventor.nodes.SoMaterial
 * <li>com.calnedor.inventor.nodes.SoMultipleInstance
 * <li>com.calnedor.inventor.nodes.SoInstanceParameter
 * <li>com.calnedor.inventor.nodes.SoAlgebraicShape
 * <li>com.calnedor.inventor.nodes.SoAlgebraicCylinder
 * <li>com.calnedor.inventor.nodes.SoAlgebraicSphere
 * </ul></p>
 */
public class Main extends Example {

	/**
	 * Created in start and released in stop.
	 */
	private IViewerExaminer myViewer;

	/**
	 * These stay null until createSceneGraph runs; the slider listeners dereference them, so they
	 * must be set before a slider moves.
	 */
	private SoAlgebraicSphere m_qShape     = null;
	private SoShaderParameter1f  m_cmMinParam = null;
	private SoShaderParameter1f  m_cmMaxParam = null;
	
	@Override
    public void start() {
	    myViewer = ViewerComponentsFactory.createViewerExaminer();
	    // Put first in the search path so the bare .glsl file names given to the shader nodes
	    // resolve to this example's shaders directory.
	    SoInput.addDirectoryFirst(getDataPath() + "shaders");
	    
	    SoSeparator root = createSceneGraph();
	    myViewer.setSceneGraph(root);
	    myViewer.viewAll();
	    
	    // Built after the scene graph because its listeners use the fields that createSceneGraph
	    // sets.
	    JPanel slider = createSliderPanel();

	    Component viewer = myViewer.getComponent();
	    viewer.setPreferredSize(new Dimension(600, 500));

	    setLayout(new BorderLayout());
	    // Added without a constraint, so BorderLayout places the viewer in the center and gives it
	    // the remaining space above the sliders.
	    add(viewer);
        add(slider, BorderLayout.SOUTH);
    }

	@Override
    public void stop() {
        // Frees the viewer created in start.
        myViewer.dispose();
    }

	private static final int NUM_INSTANCE_SPHERE_X = 50;
	private static final int NUM_INSTANCE_SPHERE_Y    = 50;
	private static final int NUM_INSTANCE_SPHERE_Z    = 50;
	/**
	 * 50 * 50 * 50 = 125,000 sphere instances.
	 */
	private static final int NUM_INSTANCE_SPHERE      = NUM_INSTANCE_SPHERE_X * NUM_INSTANCE_SPHERE_Y * NUM_INSTANCE_SPHERE_Z;

    /**
     * Returns a root holding the background, colormap, sphere group, material and cylinder group,
     * in that traversal order.
     */
    private SoSeparator createSceneGraph() {
        SoSeparator root = new SoSeparator();

        root.addChild(new SoGradientBackground());

        // Placed before both instancing groups so its state is in effect when either group is
        // drawn.
        SoColorMap colorMap = new SoColorMap();
        colorMap.predefinedColorMap.setValue(SoColorMap.PredefinedColorMaps.STANDARD);
        root.addChild(colorMap);

        SoMultipleInstance multipleInstance = new SoMultipleInstance();

        multipleInstance.numInstances.setValue(NUM_INSTANCE_SPHERE);

        root.addChild(multipleInstance);

        SoInstanceParameter inst = new SoInstanceParameter();
        // Three floats per instance, one x, y, z offset each.
        inst.components.setValue(3);
        inst.type.setValue(DataTypes.FLOAT);
        SoCpuBufferObject translations = new SoCpuBufferObject();
        // Bytes are 125,000 instances * 3 floats * 4 bytes = 1,500,000.
        translations.setSize(NUM_INSTANCE_SPHERE_X*NUM_INSTANCE_SPHERE_Y*NUM_INSTANCE_SPHERE_Z*3*4);
        FloatBuffer buf = translations.map(SoBufferObject.AccessModes.SET).asFloatBuffer();
        for (int i = 0; i < NUM_INSTANCE_SPHERE_Z; i++) {
            for (int j = 0; j < NUM_INSTANCE_SPHERE_Y; j++) {
                for (int k = 0; k < NUM_INSTANCE_SPHERE_X; k++) {
                    // The linear index runs x fastest, then y, then z, with three floats per slot.
                    // For k=1, j=2, i=3 the slot is (1 + 100 + 7500) * 3 = 22803, and the x value
                    // is 1 * 4 = 4, so spheres sit 4 units apart.
                    buf.put((k + j * NUM_INSTANCE_SPHERE_X + i * NUM_INSTANCE_SPHERE_X * NUM_INSTANCE_SPHERE_Y) * 3, k * 2.0f * 2);
                    buf.put((k + j * NUM_INSTANCE_SPHERE_X + i * NUM_INSTANCE_SPHERE_X * NUM_INSTANCE_SPHERE_Y) * 3 + 1, j * 2.0f * 2);
                    buf.put((k + j * NUM_INSTANCE_SPHERE_X + i * NUM_INSTANCE_SPHERE_X * NUM_INSTANCE_SPHERE_Y) * 3 + 2, i * 2.0f * 2);
                }
            }
        }
        // Unmapped before the buffer is handed to the parameter, so the written data is committed
        // first.
        translations.unmap();
        inst.value.setValue(translations);
        inst.name.setValue(SoInstanceParameter.getPredefinedParameterName(PredefinedParameters.TRANSLATION));

        // Slots 0, 1 and 2 of the parameter list hold translation, scale and rotation for this
        // group.
        multipleInstance.parameters.set1Value(0, inst);

        inst = new SoInstanceParameter();
        inst.components.setValue(3);
        inst.type.setValue(DataTypes.FLOAT);

        SoCpuBufferObject scales = new SoCpuBufferObject();
        scales.setSize(NUM_INSTANCE_SPHERE_X*NUM_INSTANCE_SPHERE_Y*NUM_INSTANCE_SPHERE_Z*3*4);
        buf = scales.map(SoBufferObject.AccessModes.SET).asFloatBuffer();
        for (int i = 0; i < NUM_INSTANCE_SPHERE_Z; i++) {
            for (int j = 0; j < NUM_INSTANCE_SPHERE_Y; j++) {
                for (int k = 0; k < NUM_INSTANCE_SPHERE_X; k++) {
                    // The product of three cosines lies in [-1, 1], so rad stays between 0.5 and
                    // 1.5. At k=j=k=0 every cosine is 1, giving rad = 1.5.
                    float rad = (float) (1.0f + 0.5f * Math.cos(31.415928f * ((float) k / NUM_INSTANCE_SPHERE_X)) * (float) Math.cos(31.415928f * ((float) j / NUM_INSTANCE_SPHERE_Y)) * (float) Math.cos(31.415928f * ((float) i / NUM_INSTANCE_SPHERE_Z)));
                    // The same rad goes into all three components, so each sphere is scaled
                    // uniformly.
                    buf.put((k + j * NUM_INSTANCE_SPHERE_X + i * NUM_INSTANCE_SPHERE_X * NUM_INSTANCE_SPHERE_Y) * 3, rad);
                    buf.put((k + j * NUM_INSTANCE_SPHERE_X + i * NUM_INSTANCE_SPHERE_X * NUM_INSTANCE_SPHERE_Y) * 3 + 1, rad);
                    buf.put((k + j * NUM_INSTANCE_SPHERE_X + i * NUM_INSTANCE_SPHERE_X * NUM_INSTANCE_SPHERE_Y) * 3 + 2, rad);
                }
            }
        }
        scales.unmap();
        inst.value.setValue(scales);
        inst.name.setValue(SoInstanceParameter.getPredefinedParameterName(PredefinedParameters.SCALE));

        multipleInstance.parameters.set1Value(1, inst);

        inst = new SoInstanceParameter();
        // Four floats per instance, a quaternion laid out x, y, z, w.
        inst.components.setValue(4);
        inst.type.setValue(DataTypes.FLOAT);

        SoCpuBufferObject rotations = new SoCpuBufferObject();
        rotations.setSize(NUM_INSTANCE_SPHERE_X*NUM_INSTANCE_SPHERE_Y*NUM_INSTANCE_SPHERE_Z*4*4);
        buf = rotations.map(SoBufferObject.AccessModes.SET).asFloatBuffer();
        for (int i = 0; i < NUM_INSTANCE_SPHERE_Z; i++) {
            for (int j = 0; j < NUM_INSTANCE_SPHERE_Y; j++) {
                for (int k = 0; k < NUM_INSTANCE_SPHERE_X; k++) {
                    // (0, 0, 0, 1) with w last is the identity rotation, written for every sphere.
                    buf.put((k + j * NUM_INSTANCE_SPHERE_X + i * NUM_INSTANCE_SPHERE_X * NUM_INSTANCE_SPHERE_Y) * 4, 0.0f);
                    buf.put((k + j * NUM_INSTANCE_SPHERE_X + i * NUM_INSTANCE_SPHERE_X * NUM_INSTANCE_SPHERE_Y) * 4 + 1, 0.0f);
                    buf.put((k + j * NUM_INSTANCE_SPHERE_X + i * NUM_INSTANCE_SPHERE_X * NUM_INSTANCE_SPHERE_Y) * 4 + 2, 0.0f);
                    buf.put((k + j * NUM_INSTANCE_SPHERE_X + i * NUM_INSTANCE_SPHERE_X * NUM_INSTANCE_SPHERE_Y) * 4 + 3, 1.0f);
                }
            }
        }
        rotations.unmap();
        inst.value.setValue(rotations);
        inst.name.setValue(SoInstanceParameter.getPredefinedParameterName(PredefinedParameters.ROTATION));

        multipleInstance.parameters.set1Value(2, inst);

        // ----  Sphere ----
        m_qShape = new SoAlgebraicSphere();

        SoVertexShader vertexShader = new SoVertexShader();
        // File names only; they are found through the directory added in start.
        vertexShader.sourceProgram.setValue("oivASSlotColorCustomColormap_vert.glsl");

        SoFragmentShader computeColor = new SoFragmentShader();
        computeColor.sourceProgram.setValue("oivASSlotColorCustomColormap_frag.glsl");

        // The vertex entry and color computation slots receive custom shaders, so sphere color is
        // computed by these programs.
        m_qShape.shaderSlots.set1Value(SoAlgebraicShape.ASShaderSlots.VERTEX_SHADER_ENTRY.getValue(), vertexShader);
        m_qShape.shaderSlots.set1Value(SoAlgebraicShape.ASShaderSlots.COMPUTE_COLOR.getValue(), computeColor);

        SoShaderParameter1i colorMapSampler = new SoShaderParameter1i();
        colorMapSampler.name.setValue("colorMap");
        colorMapSampler.value.setValue(1);
        // This integer uniform goes on the color shader, while the min and max below go on the
        // vertex shader.
        computeColor.parameter.addShaderParameter(colorMapSampler);

        m_cmMinParam = new SoShaderParameter1f();
        m_cmMinParam.name.setValue("cmMin");
        // Starts at 0 and the max at 1, matching the initial values of the two colormap sliders.
        m_cmMinParam.value.setValue(0.f);
        vertexShader.parameter.addShaderParameter(m_cmMinParam);

        m_cmMaxParam = new SoShaderParameter1f();
        m_cmMaxParam.name.setValue("cmMax");
        m_cmMaxParam.value.setValue(1.f);
        vertexShader.parameter.addShaderParameter(m_cmMaxParam);

        multipleInstance.addChild(m_qShape);
        
        // Added after the sphere group, so in traversal order it precedes only the cylinder group.
        SoMaterial spheresMaterial = new SoMaterial();
        spheresMaterial.diffuseColor.setValue(0.5f, 0.5f, 0.5f);
        spheresMaterial.specularColor.setValue(0.8f, 0.5f, 0.5f);
        spheresMaterial.shininess.set1Value(0, 0.25f);
        root.addChild(spheresMaterial);

        // Each vector drops one cell from a single axis. A row of 50 spheres has 49 gaps, so
        // offset1 is (49, 50, 50).
        SbVec3i32 offset1 = new SbVec3i32(NUM_INSTANCE_SPHERE_X - 1, NUM_INSTANCE_SPHERE_Y, NUM_INSTANCE_SPHERE_Z);
        SbVec3i32 offset2 = new SbVec3i32(NUM_INSTANCE_SPHERE_X, NUM_INSTANCE_SPHERE_Y - 1, NUM_INSTANCE_SPHERE_Z);
        SbVec3i32 offset3 = new SbVec3i32(NUM_INSTANCE_SPHERE_X, NUM_INSTANCE_SPHERE_Y, NUM_INSTANCE_SPHERE_Z - 1);

        // Each component multiplies one axis's gap counts. offsetCy.array[off] is the number of
        // cylinders joining neighbours along axis off, here 49*50*50 = 122,500 for each axis.
        SbVec3i32 offsetCy = new SbVec3i32(offset1.array[0] * offset2.array[0] * offset3.array[0], 
                                           offset1.array[1] * offset2.array[1] * offset3.array[1],
                                           offset1.array[2] * offset2.array[2] * offset3.array[2]);

        // ----  Cylinder ----
        SoMultipleInstance multipleInstance2 = new SoMultipleInstance();

        // 3 * 122,500 = 367,500 cylinder instances in total.
        multipleInstance2.numInstances.setValue(offsetCy.array[0] + offsetCy.array[1] + offsetCy.array[2]);

        root.addChild(multipleInstance2);

        inst = new SoInstanceParameter();
        inst.components.setValue(3);
        inst.type.setValue(DataTypes.FLOAT);

        SoCpuBufferObject cyTranslations = new SoCpuBufferObject();
        // 367,500 * 3 floats * 4 bytes = 4,410,000 bytes.
        cyTranslations.setSize((offsetCy.array[0] + offsetCy.array[1] + offsetCy.array[2])*3*(Float.SIZE / 8));
        buf = cyTranslations.map(SoBufferObject.AccessModes.SET).asFloatBuffer();

        // Base index of the current axis's block, advanced after each block so the three blocks
        // sit back to back.
        int it = 0;

        // One block of cylinders per axis, each shifted half a sphere spacing along that axis
        for (int off = 0; off < 3; off++)
        {
            // The loop bounds are taken from the offset vectors at index off, so only the axis
            // being joined runs one short. For off=0 that is k<49, j<50, i<50.
            for (int i = 0; i < offset3.array[off]; i++) {
                for (int j = 0; j < offset2.array[off]; j++) {
                    for (int k = 0; k < offset1.array[off]; k++) {

                        SbVec3f localTranslation = new SbVec3f(k * 2.0f * 2, j * 2.0f * 2, i * 2.0f * 2);

                        // Adding 2, half the 4-unit sphere spacing, moves the cylinder to the
                        // midpoint between sphere n and n+1 on that axis.
                        localTranslation.array[off] += 2.0f;

                        // Same x-fastest layout as the spheres, but with row length
                        // offset1.array[off]. For off=0 the last slot is 48 + 49*49 + 49*2450 =
                        // 122,499, one below the next block's base.
                        buf.put((it + k + j * offset1.array[off] + i * offset1.array[off] * offset2.array[off]) * 3, localTranslation.array[0]    );
                        buf.put((it + k + j * offset1.array[off] + i * offset1.array[off] * offset2.array[off]) * 3 + 1, localTranslation.array[1]);
                        buf.put((it + k + j * offset1.array[off] + i * offset1.array[off] * offset2.array[off]) * 3 + 2, localTranslation.array[2]);
                    }
                }
            }
            it += offsetCy.array[off];
        }
        cyTranslations.unmap();
        inst.value.setValue(cyTranslations);
        inst.name.setValue(SoInstanceParameter.getPredefinedParameterName(PredefinedParameters.TRANSLATION));

        multipleInstance2.parameters.set1Value(0, inst);

        inst = new SoInstanceParameter();
        inst.components.setValue(3);
        inst.type.setValue(DataTypes.FLOAT);

        SoCpuBufferObject cyScales = new SoCpuBufferObject();
        // Holds one scale triple only; the divisor below makes every cylinder use it.
        cyScales.setSize(3*(Float.SIZE / 8));
        buf = cyScales.map(SoBufferObject.AccessModes.SET).asFloatBuffer();
        buf.put(0, 0.25f);
        // Thin in x and z and stretched along y, so the cylinder's length is along its local y
        // axis.
        buf.put(1, 1.9f);
        buf.put(2, 0.25f);
        cyScales.unmap();
        inst.value.setValue(cyScales);
        inst.name.setValue(SoInstanceParameter.getPredefinedParameterName(PredefinedParameters.SCALE));
        // The divisor equals the total instance count, so the single scale entry covers all
        // 367,500 cylinders.
        inst.divisor.setValue(offsetCy.array[0] + offsetCy.array[1] + offsetCy.array[2]);

        multipleInstance2.parameters.set1Value(1, inst);

        inst = new SoInstanceParameter();
        inst.components.setValue(4);
        inst.type.setValue(DataTypes.FLOAT);

        SoCpuBufferObject cyRotations = new SoCpuBufferObject();
        cyRotations.setSize(3 * 4 * (Float.SIZE / 8));
        buf = cyRotations.map(SoBufferObject.AccessModes.SET).asFloatBuffer();

        // sqrt(2)/2, about 0.7071, the x, y, z, w component for a 90-degree quaternion.
        float sqrt = (float) Math.sqrt(2.0f) * 0.5f;

        // Three quaternions, one per block. The first is 90 degrees about z, turning the y-long
        // cylinder onto x. The second is the identity, for the y block. The third is 90 degrees
        // about x, turning it onto z.
        buf.put(0, 0.0f);
        buf.put(1, 0.0f);
        buf.put(2, sqrt);
        buf.put(3, sqrt);
        buf.put(4, 0.0f);
        buf.put(5, 0.0f);
        buf.put(6, 0.0f);
        buf.put(7, 1.0f);
        buf.put(8, sqrt);
        buf.put(9, 0.0f);
        buf.put(10, 0.0f);
        buf.put(11, sqrt);

        cyRotations.unmap();
        inst.value.setValue(cyRotations);
        inst.name.setValue(SoInstanceParameter.getPredefinedParameterName(PredefinedParameters.ROTATION));
        // Each rotation covers 122,500 consecutive instances. Every block holds exactly that many,
        // so rotation n lines up with block n.
        inst.divisor.setValue(offsetCy.array[0]);

        multipleInstance2.parameters.set1Value(2, inst);

        SoAlgebraicCylinder quadCylinder = new SoAlgebraicCylinder();

        // A single cylinder child drawn once per instance with the parameters above.
        multipleInstance2.addChild(quadCylinder);

        return root;
    }
    
    private String getDataPath() {
    	// Turns the package into a path, e.g. inventor/advanced/multiInstancing/algebraicshape.
    	// The result is appended to the OIVJHOME preference under examples, with a trailing
    	// separator.
    	String packageName = getClass().getPackage().getName();
        packageName = packageName.replace('.', File.separatorChar);
        return SoPreferences.getValue("OIVJHOME") + File.separator + "examples" + File.separator + packageName + File.separator;
    }
    
	private JPanel createSliderPanel() {
    	// Range 0.1 to 2.0, starting at 1.
    	SliderPanel radiusSlider = new SliderPanel(0.1f, 2.0f, 1.f, 3);
    	radiusSlider.addInfoText("Radius : ");
    	radiusSlider.setSliderSize(new Dimension(200, 20));
    	radiusSlider.addSliderPanelListener(new SliderPanel.Listener() {

			@Override
			public void stateChanged(float value) {
				// Sets the radius on the one sphere shape node, so all sphere instances change
				// together.
				m_qShape.radius.setValue(value);
			}
		});

        SliderPanel cmMinSlider = new SliderPanel(0.0f, 1.0f, 0.0f, 3);
        cmMinSlider.addInfoText("Min colormap : ");
        cmMinSlider.setSliderSize(new Dimension(200, 20));
        cmMinSlider.addSliderPanelListener(new SliderPanel.Listener() {

			@Override
			public void stateChanged(float value) {
				// Updates the vertex shader uniform; the lower and upper bounds are not kept
				// ordered against each other.
				m_cmMinParam.value.setValue(value);
			}
		});

        SliderPanel cmMaxSlider = new SliderPanel(0.0f, 1.0f, 1.0f, 3);
        cmMaxSlider.addInfoText("Max colormap : ");
        cmMaxSlider.setSliderSize(new Dimension(200, 20));
        cmMaxSlider.addSliderPanelListener(new SliderPanel.Listener() {

			@Override
			public void stateChanged(float value) {
				m_cmMaxParam.value.setValue(value);
			}
		});
        

        JPanel panel = new JPanel();
        // Stacks the three sliders vertically, in the order they are added.
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

        panel.add(radiusSlider);
        panel.add(cmMinSlider);
        panel.add(cmMaxSlider);
        return panel;
    }

	public static void main(String[] args) {
		// Builds the example and runs it under this window title.
		new Main().demoMain("Instanced Algebraic Shapes");
	}
}

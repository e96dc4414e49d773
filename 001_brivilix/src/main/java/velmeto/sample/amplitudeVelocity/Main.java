/*
 * Shows two volumes in one scene: an amplitude volume loaded from a file and a 150-cube velocity
 * volume generated in memory. Each can be shown as an ortho slice and by volume rendering, and one
 * fragment shader blends the two datasets by an adjustable percentage. start assembles the graph
 * under a multi-data separator, ties a tab-box dragger to the transform applied to the velocity
 * data, configures the viewer and viewing cube, and adds a Swing options panel. Listeners built in
 * buildOptionsPanel change scene fields directly, and the volume-rendering checkboxes go through
 * manageVolumeRender, which rebuilds the render node's dataset list. The dataset ids 1 and 2 tie
 * together data nodes, transfer functions, slices, shader parameters and the render list.
 */
package velmeto.sample.amplitudeVelocity;

import com.calnedor.inventor.SbBox3f;
import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.SbDataType;
import com.calnedor.inventor.SbVec2f;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.SbVec3i32;
import com.calnedor.inventor.SbViewportRegion;
import com.calnedor.inventor.SoSceneManager;
import com.calnedor.inventor.actions.SoGLRenderAction;
import com.calnedor.inventor.draggers.SoTabBoxDragger;
import com.calnedor.inventor.fields.SoSFArray;
import com.calnedor.inventor.nodes.SoBaseColor;
import com.calnedor.inventor.nodes.SoCube;
import com.calnedor.inventor.nodes.SoDrawStyle;
import com.calnedor.inventor.nodes.SoFile;
import com.calnedor.inventor.nodes.SoFragmentShader;
import com.calnedor.inventor.nodes.SoGradientBackground;
import com.calnedor.inventor.nodes.SoLightModel;
import com.calnedor.inventor.nodes.SoPickStyle;
import com.calnedor.inventor.nodes.SoScale;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoShaderParameter1f;
import com.calnedor.inventor.nodes.SoShaderParameter1i;
import com.calnedor.inventor.nodes.SoSwitch;
import com.calnedor.inventor.nodes.SoTranslation;
import com.calnedor.inventor.viewercomponents.awt.IRenderAreaInteractive;
import com.calnedor.inventor.viewercomponents.nodes.SceneOrbiter;
import com.calnedor.inventor.viewercomponents.nodes.SoViewingCube;
import com.calnedor.ldm.nodes.SoMultiDataSeparator;
import com.calnedor.ldm.nodes.SoTransferFunction;
import com.calnedor.velmeto.nodes.SoOrthoSlice;
import com.calnedor.velmeto.nodes.SoVolumeData;
import com.calnedor.velmeto.nodes.SoVolumeRender;
import com.calnedor.velmeto.nodes.SoVolumeRenderingQuality;
import com.calnedor.velmeto.nodes.SoVolumeShader;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import util.Example;
import util.ViewerComponentsFactory;

/**
 * Swing-hosted example: start builds scene and controls, the anonymous listeners keep the scene
 * fields below in step with the widgets, and stop releases the viewer.
 */
public class Main extends Example {
	private IRenderAreaInteractive m_viewer;
	/**
	 * One parameter object shared through the single fragment shader, so the blending slider's
	 * value reaches every node that uses that shader.
	 */
	private SoShaderParameter1f m_combinedPercentageShaderParam;
	private SoVolumeRender m_vRender;
	/**
	 * Parent of the volume render node; manageVolumeRender sets it to none (-1) when no dataset is
	 * chosen and to all (-3) otherwise.
	 */
	private SoSwitch m_volumeSwitch;
	private SoTransferFunction m_pTransFunc1;
	private SoTransferFunction m_pTransFunc2;
	private JCheckBox m_velocitySliceChb;
	private JSlider m_velocitySliceSlider;
	private JCheckBox m_velocityVrChb;
	private JSlider m_velocityOpacitySlider;
	private SoOrthoSlice m_orthoVelocitySlice;
	private SoSwitch m_orthoVelocitySwitch;
	private JCheckBox m_amplitudeSliceChb;
	private JSlider m_amplitudeSliceSlider;
	private JCheckBox m_amplitudeVrChb;
	private JSlider m_amplitudeOpacitySlider;
	private SoOrthoSlice m_orthoAmplitudeSlice;
	private SoSwitch m_orthoAmplitudeSwitch;
	private JSlider m_combineSlider;

	/**
	 * These ids must agree everywhere they are used: data nodes, transfer-function ids connected
	 * from them, slice dataSetIds, the shader's dataAmplitude and dataVelocity parameters, and the
	 * render node's dataSetIds.
	 */
	private final int AMPLITUDE_ID = 1;
	private final int VELOCITY_ID = 2;

	@Override
	public void start() {
		final SoSeparator root = new SoSeparator();

		SbColor skyColor = new SbColor(0.99f,0.99f,0.99f);
		SoGradientBackground gradientBackground = new SoGradientBackground();
		gradientBackground.color0.setValue(skyColor);
		gradientBackground.color1.setValue(skyColor);
		root.addChild(gradientBackground);

		// Create the SoMultiDataSeparator node
		SoMultiDataSeparator volumeSeparator = new SoMultiDataSeparator();
		root.addChild(volumeSeparator);

		// Creating the SoVolumeData object
		// Need to do this so that we can get
		// the volume extent for the line bounding box
		final SoVolumeData amplitudeData = new SoVolumeData();
		volumeSeparator.addChild(amplitudeData);
		amplitudeData.fileName.setValue("$OIVJHOME/data/velmeto/colt-float.ldm");
		amplitudeData.dataSetId.setValue(AMPLITUDE_ID);

		SbVec3f size = new SbVec3f(1.0f, 1.0f, 1.0f);
		// Extent runs from (-1,-1,-1) to (1,1,1), a 2-unit cube; the velocity volume gets the same
		// extent so both coincide before the dragger transform is applied.
		amplitudeData.extent.setValue(new SbVec3f(-1.0f, -1.0f, -1.0f), size);

		// Create the SoTransferFunction node
		m_pTransFunc1 = new SoTransferFunction();
		volumeSeparator.addChild(m_pTransFunc1);
		m_pTransFunc1.predefColorMap.setValue(SoTransferFunction.PredefColorMaps.INTENSITY);
		// Connected rather than copied, so this transfer function keeps following the amplitude id
		// if dataSetId is ever changed.
		m_pTransFunc1.transferFunctionId.connectFrom(amplitudeData.dataSetId);

		SoTabBoxDragger tabBoxDragger = new SoTabBoxDragger();
		volumeSeparator.addChild(tabBoxDragger);

		// give the tab box dragger a green color
		SoBaseColor baseColor = new SoBaseColor();
		baseColor.rgb.setValue(new SbVec3f(0f, 0.5f, 0f));
		// Override keeps the dragger's own part materials and draw styles from replacing this
		// green line rendering.
		baseColor.setOverride(true);

		SoDrawStyle drawStyle = new SoDrawStyle();
		drawStyle.lineWidth.setValue(2.0f);
		drawStyle.style.setValue(SoDrawStyle.Styles.LINES);
		drawStyle.setOverride(true);

		SoSeparator boxGeom = (SoSeparator) tabBoxDragger.getPart("boxGeom", true);
		// Both nodes are inserted at index 0, so drawStyle ends up first and baseColor second, and
		// both precede the existing box geometry.
		boxGeom.insertChild(baseColor, 0);
		boxGeom.insertChild(drawStyle, 0);

		SoTranslation translation = new SoTranslation();
		// The translation and scale sit after the amplitude data and before the velocity data, so
		// the transform in effect for the velocity data includes the dragger's values and the
		// amplitude's does not.
		volumeSeparator.addChild(translation);

		SoScale scale = new SoScale();
		volumeSeparator.addChild(scale);

		// Create the velocity SoVolumeData
		SoVolumeData velocityData = makeVelocityVolume(new SbVec3i32(150,150,150));
		volumeSeparator.addChild(velocityData);
		size = new SbVec3f(1.0f, 1.0f, 1.0f);
		velocityData.extent.setValue(new SbVec3f(-1.0f, -1.0f, -1.0f), size);
		velocityData.dataSetId.setValue(VELOCITY_ID);

		// Setup transfer function
		m_pTransFunc2 = new SoTransferFunction();
		volumeSeparator.addChild(m_pTransFunc2);
		m_pTransFunc2.predefColorMap.setValue(SoTransferFunction.PredefColorMaps.STANDARD);
		m_pTransFunc2.transferFunctionId.connectFrom(velocityData.dataSetId);

		// setting up the fragment shader
		SoFragmentShader fragShader = new SoFragmentShader();
		fragShader.sourceProgram.setValue("$OIVJHOME/examples/velmeto/sample/amplitudeVelocity/AmplitudeVelocity_sliceFrag.glsl");

		SoShaderParameter1i paramNode1 = new SoShaderParameter1i();
		paramNode1.name.setValue("dataAmplitude");
		paramNode1.value.setValue(AMPLITUDE_ID);
		// Indices 0, 1 and 2 in the parameter list; the names must match the uniforms declared in
		// the GLSL source for the values to reach the shader.
		fragShader.parameter.set1Value(0, paramNode1);

		SoShaderParameter1i paramNode2 = new SoShaderParameter1i();
		paramNode2.name.setValue("dataVelocity");
		paramNode2.value.setValue(VELOCITY_ID);
		fragShader.parameter.set1Value(1, paramNode2);

		m_combinedPercentageShaderParam = new SoShaderParameter1f();
		m_combinedPercentageShaderParam.name.setValue("combinedPercentage");
		// 0.5 matches the blending slider's initial 50, which the listener maps to 50 / 100.
		m_combinedPercentageShaderParam.value.setValue(0.5f);
		fragShader.parameter.set1Value(2, m_combinedPercentageShaderParam);

		// adding the shader node to the render quality node
		SoVolumeRenderingQuality vrQuality = new SoVolumeRenderingQuality();
		// The same fragShader object is also registered through an SoVolumeShader after the
		// volume-render group, so one combinedPercentage parameter drives both uses.
		vrQuality.shaderObject.set1Value(SoVolumeShader.ShaderPositions.FRAGMENT_COMPUTE_COLOR.getValue(), fragShader);
		volumeSeparator.addChild(vrQuality);

		// separator we use to be unpick-able
		final SoSeparator volumeGroup = new SoSeparator();
		volumeSeparator.addChild(volumeGroup);

		SoPickStyle pickStyle = new SoPickStyle();
		pickStyle.style.setValue(SoPickStyle.Styles.UNPICKABLE);
		// Pick style applies only inside this group, so the volume render cannot be picked while
		// the dragger outside the group still can.
		volumeGroup.addChild(pickStyle);

		// volume rendering switch to hide all - show only volume rendering
		// within this group
		m_volumeSwitch = new SoSwitch();
		volumeGroup.addChild(m_volumeSwitch);
		// Starts hidden because both volume-rendering checkboxes start unselected.
		m_volumeSwitch.whichChild.setValue(-1); // none

		m_vRender = new SoVolumeRender();
		m_volumeSwitch.addChild(m_vRender);

		// adding the shader node to the volume shader node
		SoVolumeShader volRenderShader = new SoVolumeShader();
		volRenderShader.shaderObject.set1Value(SoVolumeShader.ShaderPositions.FRAGMENT_COMPUTE_COLOR.getValue(), fragShader);
		volumeSeparator.addChild(volRenderShader);

		// Create orthogonal slice node for the amplitute
		m_orthoAmplitudeSwitch = new SoSwitch();
		volumeSeparator.addChild(m_orthoAmplitudeSwitch);
		// Initially shown to match the slice checkbox, which starts selected.
		m_orthoAmplitudeSwitch.whichChild.setValue(-3); // all

		m_orthoAmplitudeSlice = new SoOrthoSlice();
		m_orthoAmplitudeSwitch.addChild(m_orthoAmplitudeSlice);
		// Slice 32 matches the slice slider's initial value of 32.
		m_orthoAmplitudeSlice.sliceNumber.setValue(32);
		m_orthoAmplitudeSlice.dataSetId.setValue(AMPLITUDE_ID);

		// Create orthogonal slice node for the velocity
		m_orthoVelocitySwitch = new SoSwitch();
		volumeSeparator.addChild(m_orthoVelocitySwitch);
		m_orthoVelocitySwitch.whichChild.setValue(-3); // all

		m_orthoVelocitySlice = new SoOrthoSlice();
		m_orthoVelocitySwitch.addChild(m_orthoVelocitySlice);
		m_orthoVelocitySlice.sliceNumber.setValue(32);
		m_orthoVelocitySlice.dataSetId.setValue(VELOCITY_ID);

		// Outline follows the amplitude extent and is added to root, outside the multi-data
		// separator, so the dragger transform never moves it.
		SoSeparator boundingBox = CreateBBox(amplitudeData.extent.getValue());
		root.addChild(boundingBox);

		translation.translation.connectFrom(tabBoxDragger.translation);
		scale.scaleFactor.connectFrom(tabBoxDragger.scaleFactor);
		// Set after the connections so the initial values flow into the translation and scale
		// nodes: the velocity volume starts shifted by (-0.5,-0.5,0) and at half size.
		tabBoxDragger.translation.setValue(new SbVec3f(-0.5f,-0.5f,0f));
		tabBoxDragger.scaleFactor.setValue(new SbVec3f(0.5f,0.5f,0.5f));

		m_viewer = ViewerComponentsFactory.createRenderAreaOrbiter();
		m_viewer.setAntialiasingMode(SoSceneManager.AntialiasingModes.FSAA);
		m_viewer.setTransparencyType(SoGLRenderAction.TransparencyTypes.SORTED_PIXEL);
		m_viewer.setAntialiasingQuality(1);
		// Both transfer functions start at a target opacity of 0.5 through updateOpacity.
		updateOpacity(m_pTransFunc1,0.5f);
		updateOpacity(m_pTransFunc2,0.5f);

		final SceneOrbiter so = (SceneOrbiter) m_viewer.getSceneInteractor();
		SoViewingCube cube = so.getViewingCube();
		cube.edgeStyle.setValue(SoViewingCube.EdgeStyles.CORNER);
		cube.size.setValue(new SbVec2f(200f,200f));
		cube.opacityMin.setValue(0);
		cube.opacityMax.setValue(.8f);
		SoFile f = new SoFile();
		f.name.setValue("$OIVJHOME/data/examples/ViewingCube/Compass/compass-northsouth-y.iv");
		cube.compass.setValue(f);
		cube.facePosX.setValue("$OIVJHOME/data/examples/ViewingCube/Faces/NSEW/xpos.png");
		cube.faceNegX.setValue("$OIVJHOME/data/examples/ViewingCube/Faces/NSEW/xneg.png");
		cube.facePosY.setValue("$OIVJHOME/data/examples/ViewingCube/Faces/NSEW/ypos.png");
		cube.faceNegY.setValue("$OIVJHOME/data/examples/ViewingCube/Faces/NSEW/yneg.png");
		cube.facePosZ.setValue("$OIVJHOME/data/examples/ViewingCube/Faces/NSEW/zpos.png");
		cube.faceNegZ.setValue("$OIVJHOME/data/examples/ViewingCube/Faces/NSEW/zneg.png");

		// This program finishes the initialization. This program calls the method
		// 'setBackground' to configure the background color.
		// 'buildOptionsPanel' is used to build the user interface.

		setBackground(Color.white);
		setLayout(new BorderLayout());
		// Panel goes above the viewer; the size arguments are passed, while the titles and slider
		// ranges inside are fixed numbers.
		add(buildOptionsPanel(amplitudeData.data.getSize(), velocityData.data.getSize()), BorderLayout.NORTH);
		add(m_viewer.getComponent(), BorderLayout.CENTER);

		m_viewer.setSceneGraph(root);

		m_viewer.getComponent().setPreferredSize(new Dimension(1280,720));

		m_viewer.setAntialiasingMode(SoSceneManager.AntialiasingModes.AUTO);
		m_viewer.setAntialiasingQuality(1);
		so.enableViewingCube(true);
		// Called after setSceneGraph so the camera frames the full graph, bounding box included.
		m_viewer.viewAll(new SbViewportRegion());
	}

	/**
	 * Builds three titled groups (velocity, amplitude, blending) and attaches listeners that write
	 * straight into the scene fields kept on this class.
	 */
	private JPanel buildOptionsPanel(SbVec3i32 amplitudeSize, SbVec3i32 velocitySize) {
		JPanel optionsPanel = new JPanel();
		optionsPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));

		// VELOCITY UI elements
		final JPanel velocityPanel = new JPanel();
		optionsPanel.add(velocityPanel);

		Border velocityBorder = BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.red),
				"Velocity 150 x 150 x 150");
		velocityPanel.setBorder(velocityBorder);
		velocityPanel.setLayout(new BoxLayout(velocityPanel, BoxLayout.Y_AXIS));

		final JPanel velocitySlicePanel = new JPanel();
		velocityPanel.add(velocitySlicePanel);
		velocitySlicePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		((FlowLayout)velocitySlicePanel.getLayout()).setHgap(0);
		velocitySlicePanel.setAlignmentX(Component.LEFT_ALIGNMENT);

		m_velocitySliceChb = new JCheckBox("slice");
		m_velocitySliceChb.setSelected(true);
		velocitySlicePanel.add(m_velocitySliceChb);

		// Range 0 to 150 with start 32; the value is passed to sliceNumber unchanged.
		m_velocitySliceSlider = new JSlider(0, 150, 32);
		velocitySlicePanel.add(m_velocitySliceSlider);

		m_velocityVrChb = new JCheckBox("volume rendering");
		velocityPanel.add(m_velocityVrChb);
		m_velocityVrChb.setAlignmentX(Component.LEFT_ALIGNMENT);

		// AMPLITUDE UI elements
		final JPanel amplitudePanel = new JPanel();
		optionsPanel.add(amplitudePanel);

		Border amplitudeBorder = BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.green),
				"Amplitude 205 x 361 x 58");
		amplitudePanel.setBorder(amplitudeBorder);
		amplitudePanel.setLayout(new BoxLayout(amplitudePanel, BoxLayout.Y_AXIS));

		final JPanel amplitudeSlicePanel = new JPanel();
		amplitudePanel.add(amplitudeSlicePanel);
		amplitudeSlicePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		((FlowLayout)amplitudeSlicePanel.getLayout()).setHgap(0);
		amplitudeSlicePanel.setAlignmentX(Component.LEFT_ALIGNMENT);

		m_amplitudeSliceChb = new JCheckBox("slice");
		m_amplitudeSliceChb.setSelected(true);
		amplitudeSlicePanel.add(m_amplitudeSliceChb);

		// Range 0 to 58 with start 32, taken as a raw slice index like the velocity slider.
		m_amplitudeSliceSlider = new JSlider(0, 58, 32);
		amplitudeSlicePanel.add(m_amplitudeSliceSlider);

		m_amplitudeVrChb = new JCheckBox("volume rendering");
		amplitudePanel.add(m_amplitudeVrChb);
		m_amplitudeVrChb.setAlignmentX(Component.LEFT_ALIGNMENT);

		// combined UI elements
		final JPanel combinePanel = new JPanel();
		optionsPanel.add(combinePanel);

		Border combineBorder = BorderFactory.createTitledBorder("Volume blending");
		combinePanel.setBorder(combineBorder);
		combinePanel.setLayout(new FlowLayout(FlowLayout.LEFT));

		combinePanel.add(new JLabel("level %"));

		m_combineSlider = new JSlider(0, 100, 50);
		combinePanel.add(m_combineSlider);
		// Combine panel keeps its own width but takes the amplitude panel's height so the three
		// boxes line up.
		combinePanel.setPreferredSize(new Dimension((int)combinePanel.getPreferredSize()
				.getWidth(), (int)amplitudePanel.getPreferredSize().getHeight()));

		m_velocitySliceChb.addItemListener(new ItemListener() {

			@Override
			public void itemStateChanged(ItemEvent event) {
				// Checked shows the slice (-3, all) and enables its slider; unchecked hides it
				// (-1, none) and disables the slider so it cannot change a hidden slice.
				if (event.getStateChange() == ItemEvent.SELECTED) {
					m_orthoVelocitySwitch.whichChild.setValue(-3); // all
					m_velocitySliceSlider.setEnabled(true);
				} else {
					m_orthoVelocitySwitch.whichChild.setValue(-1); // none
					m_velocitySliceSlider.setEnabled(false);
				}
			}
		});

		m_velocitySliceSlider.addChangeListener(new ChangeListener() {

			@Override
			public void stateChanged(ChangeEvent event) {
				JSlider slider = (JSlider) event.getSource();
				m_orthoVelocitySlice.sliceNumber.setValue(slider.getValue());
			}
		});

		m_velocityVrChb.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent arg0) {
				// Both volume-rendering checkboxes share manageVolumeRender, which reads the state
				// of both boxes, so the event itself is not needed.
				manageVolumeRender();
			}
		});

		m_amplitudeSliceChb.addItemListener(new ItemListener() {

			@Override
			public void itemStateChanged(ItemEvent event) {
				if (event.getStateChange() == ItemEvent.SELECTED) {
					m_orthoAmplitudeSwitch.whichChild.setValue(-3); // all
					m_amplitudeSliceSlider.setEnabled(true);
				} else {
					m_orthoAmplitudeSwitch.whichChild.setValue(-1); // none
					m_amplitudeSliceSlider.setEnabled(false);
				}
			}
		});

		m_amplitudeSliceSlider.addChangeListener(new ChangeListener() {

			@Override
			public void stateChanged(ChangeEvent event) {
				JSlider slider = (JSlider) event.getSource();
				m_orthoAmplitudeSlice.sliceNumber.setValue(slider.getValue());
			}
		});

		m_amplitudeVrChb.addItemListener(new ItemListener() {

			@Override
			public void itemStateChanged(ItemEvent e) {
				manageVolumeRender();
			}
		});

		m_combineSlider.addChangeListener(new ChangeListener() {

			@Override
			public void stateChanged(ChangeEvent e) {
				JSlider slider = (JSlider) e.getSource();
				// Maps 0 to 100 onto 0.0 to 1.0; for example 75 becomes 0.75 in the shader.
				m_combinedPercentageShaderParam.value.setValue(slider.getValue() / 100.0f);
			}
		});

		return optionsPanel;
	}

	/**
	 * Returns an unpickable, dashed, flat-colored outline of the given box; with the extent from
	 * start, center (0,0,0) and size 2 give a 2 x 2 x 2 cube at the origin.
	 */
	SoSeparator CreateBBox(SbBox3f bbox) {
		SoSeparator bBox = new SoSeparator();

		// create a pickStyle node that we will use to ignore this object
		// if it has been picked
		SoPickStyle pickStyle = new SoPickStyle();
		bBox.addChild(pickStyle);
		pickStyle.style.setValue(SoPickStyle.Styles.UNPICKABLE);

		// create a drawStyle node with the properties of the rendered
		// outline: dashed lines
		SoDrawStyle drawStyle = new SoDrawStyle();
		bBox.addChild(drawStyle);
		drawStyle.style.setValue(SoDrawStyle.Styles.LINES);
		drawStyle.lineWidth.setValue(1.5f);
		drawStyle.linePattern.setValue((short)0x8888);

		// create base color node (we will use to render in RED)
		SoBaseColor baseColor = new SoBaseColor();
		baseColor.rgb.setValue(new SbVec3f(0.75f, 0f, 0f));
		bBox.addChild(baseColor);

		SoLightModel lighting = new SoLightModel();
		bBox.addChild(lighting);
		// BASE_COLOR lighting draws the lines in the plain red color with no shading.
		lighting.model.setValue(SoLightModel.Models.BASE_COLOR);

		// place the outline
		SoTranslation translation = new SoTranslation();
		bBox.addChild(translation);

		// center the outline on the box
		translation.translation.setValue(bbox.getCenter());

		// create the cube
		SoCube cube = new SoCube();
		SbVec3f size = bbox.getSize();
		cube.width.setValue(size.getX());
		cube.height.setValue(size.getY());
		cube.depth.setValue(size.getZ());
		bBox.addChild(cube);

		return bBox;
	}

	/**
	 * Fills one byte per voxel with x varying fastest, then y, then z, and returns a data node
	 * holding a copy. Each dimension must exceed 1, since yMax and x_size - 1 are divisors.
	 */
	SoVolumeData makeVelocityVolume(SbVec3i32 dim) {
		// create a volume data node
		SoVolumeData vdata = new SoVolumeData();

		int x_size = dim.getValueAt(0);
		int y_size = dim.getValueAt(1);
		int z_size = dim.getValueAt(2);

		ByteBuffer dataBuf = ByteBuffer.allocateDirect(x_size * y_size * z_size);
		dataBuf.order(ByteOrder.nativeOrder());

		float yMax = y_size - 1;
		for (int z = 0; z < z_size; z++) {
			for (int y = 0; y < y_size; y++) {
				// Base ramp along y: 0 at y = 0 up to 255 at y = yMax.
				int curr_grey = (int)(y / yMax * 255.0f);
				for (int x = 0; x < x_size; x++) {
					// put data into ByteBuffer
					float xval = (float) x / (x_size - 1);
					if (xval > 0.75)
						xval = 0.75f;
					int zint = z / 2;
					// A sine ripple along x, clamped at xval 0.75, is subtracted with strength 30
					// at y = 0 fading to 0 at yMax, and every two z layers lower the value by one.
					// At x = 37 of 150, xval is about 0.248 and the sine term is close to -30 at y
					// = 0.
					int value = curr_grey +	(int)(-(float)Math.sin(xval * 6.2831855f) * (30.0f * (1 - y / yMax))) - zint;
					// Clamps to 1..255, so the stored byte below ranges from 0 to 254.
					value = value < 1 ? 1 : (value > 255 ? 255 : value);
					// The byte arithmetic wraps, but the low 8 bits equal 255 - value. For
					// example, 200 casts to -56, 255 + 56 = 311, and (byte)311 is 55, which is 255
					// - 200. Read as unsigned, the volume is inverted.
					dataBuf.put((byte) (255 - (byte)value));
				}
			}
		}

		SbDataType dt = new SbDataType(SbDataType.DataTypes.UNSIGNED_BYTE);
		// Copy policy COPY asks the field to keep its own copy of the buffer.
		vdata.data.setValue(
				dim, // size
				dt, // type
				0,
				dataBuf,
				SoSFArray.CopyPolicies.COPY);

		return vdata;
	}

	// Change the alpha values in the transfer function's
	// actual color map data to the selected opacity.
	void updateOpacity(SoTransferFunction transferFunc, float opacity) {
		// Per-sample alpha chosen so that 16 stacked samples composite to the target opacity,
		// because 1 - (1 - a)^16 = opacity. For 0.5, 0.5^(1/16) is about 0.9576, giving alpha of
		// about 0.0424.
		float alphaVal = (float) (1 - Math.pow((1 - opacity), (1.0 / 16)));

		// startEditing must be paired with finishEditing below; the finishing call is what reports
		// the change so the new alphas are used.
		FloatBuffer data = transferFunc.actualColorMap.startEditing();

		// Treats the map as 256 RGBA entries and overwrites only index i*4+3, so the colors from
		// the predefined map stay as they are.
		for (int i = 0; i < 256; i++)
			data.put(i * 4 + 3, alphaVal); // RGBA;

		// Notify data change
		transferFunc.actualColorMap.finishEditing();
	}

	void manageVolumeRender() {
		// Clears both possible entries, then rebuilds the list: amplitude first, then velocity.
		// With both checked the order is [1, 2], and with neither the list is empty and the switch
		// hides the render node.
		m_vRender.dataSetIds.deleteValues(0, 2);
		int newSize = 0;

		if (m_amplitudeVrChb.isSelected())
			m_vRender.dataSetIds.set1Value(newSize++, AMPLITUDE_ID);

		if (m_velocityVrChb.isSelected())
			m_vRender.dataSetIds.set1Value(newSize++, VELOCITY_ID);

		// -1: show none, -3: show all
		m_volumeSwitch.whichChild.setValue((m_vRender.dataSetIds.getNum() == 0) ? -1 : -3);
	}

	@Override
	public void stop() {
		// Releases the render area created in start; start must have run first.
		m_viewer.dispose();
	}

	public static void main(String[] args) {
		// Runs the example through the base class with the given window title.
		new Main().demoMain("Amplitude + Velocity");
	}

}

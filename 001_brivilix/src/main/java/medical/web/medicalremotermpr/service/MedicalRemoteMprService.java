/*
 * Builds four linked scene graphs over one DICOM volume: a 3D volume rendering and three 2D
 * orthogonal slice views (sagittal, coronal, axial). Each graph is attached to a remote render
 * area chosen by the area's id. The constructor loads the volume and creates the nodes the views
 * share, so it must finish before onInstantiatedRenderArea runs. The 3D view's slice outlines are
 * field-connected to the 2D slice nodes, so moving a slice in a 2D view also moves its outline in
 * 3D. Mouse callbacks on the 2D views share one mouse mode and one last mouse position: buttons
 * choose the mode, drags then scroll the slice or change window center and width, and the wheel
 * steps slices. Each slice change refreshes that view's text and moves the matching reference
 * lines drawn in the other two views.
 */
package medical.web.medicalremotermpr.service;

import com.calnedor.inventor.SbBox3f;
import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.SbVec2f;
import com.calnedor.inventor.SbVec2s;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.SbVec3i32;
import com.calnedor.inventor.SbViewportRegion;
import com.calnedor.inventor.actions.SoGLRenderAction;
import com.calnedor.inventor.actions.SoGetBoundingBoxAction;
import com.calnedor.inventor.events.SoEvent;
import com.calnedor.inventor.events.SoLocation2Event;
import com.calnedor.inventor.events.SoMouseButtonEvent;
import com.calnedor.inventor.events.SoMouseWheelEvent;
import com.calnedor.inventor.misc.callbacks.SoEventCallbackCB;
import com.calnedor.inventor.nodes.SoAnnotation;
import com.calnedor.inventor.nodes.SoBBox;
import com.calnedor.inventor.nodes.SoDrawStyle;
import com.calnedor.inventor.nodes.SoEventCallback;
import com.calnedor.inventor.nodes.SoLineSet;
import com.calnedor.inventor.nodes.SoMaterial;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoPickStyle;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoSwitch;
import com.calnedor.inventor.nodes.SoTranslation;
import com.calnedor.inventor.nodes.SoVertexProperty;
import com.calnedor.inventor.viewercomponents.nodes.SceneExaminer;
import com.calnedor.inventor.viewercomponents.nodes.SceneInteractor;
import com.calnedor.ldm.nodes.SoDataRange;
import com.calnedor.ldm.nodes.SoTransferFunction;
import com.calnedor.medical.helpers.MedicalHelper;
import com.calnedor.medical.nodes.Gnomon;
import com.calnedor.medical.nodes.TextBox;
import com.calnedor.braromex.rendering.RenderArea;
import com.calnedor.braromex.rendering.RenderAreaListener;
import com.calnedor.braromex.rendering.ServiceListener;
import com.calnedor.velmeto.nodes.SoOrthoSlice;
import com.calnedor.velmeto.nodes.SoVolumeData;
import com.calnedor.velmeto.nodes.SoVolumeRender;
import com.calnedor.velmeto.nodes.SoVolumeRenderingQuality;
import com.calnedor.velmeto.nodes.SoVolumeShape;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URI;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Service building a 3D volume view and three 2D slice views (MPR) for the remote render areas.
 */
public class MedicalRemoteMprService extends ServiceListener {
	
	// Volume filename.
	private static final String VOLUME_FILENAME = "/medical/data/dicomSample/listOfDicomFiles.dcm";
	/**
	 * The resource path is resolved to a file path in the constructor, kept in m_colormap, and
	 * loaded into the 3D transfer function.
	 */
	public static final String COLORMAPFILENAME = "/medical/data/resources/volrenGlow.am";

	/**
	 * Indexed by axis value 0, 1 or 2. The entries are also used as separator names that
	 * setVHLines looks up with SoNode.getByName, so each entry must stay unique.
	 */
	private static final String [] AXIS_NAMES = { "Sagittal", "Coronal", "Axial" };
	/**
	 * Name given to each 2D slice node when its view is built.
	 */
	private static final String ORTHO_SLICE_NAME =  "orthoSlice";
	private static final String NAME_S_NUM_S_POS =  "nameSNumSPos";

	private static final Logger LOGGER = Logger.getLogger(MedicalRemoteMprService.class.getName());

		
	// Volume data node.
	private SoVolumeData m_volData = null;
	
	// Volume dimensions.
	private SbVec3i32 m_volDim = new SbVec3i32(0, 0, 0);
	
	// Volume extent (bounding box).
	private SbBox3f m_volExt = new SbBox3f(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);
	
	// Voxel size.
	private SbVec3f m_voxelSize = new SbVec3f(0, 0, 0);

	// Volume rendering nodes.
	private SoDataRange m_volRange = null;
	/**
	 * These volume rendering nodes are created only in createVolumeView, so they stay null until
	 * the 3D render area has been instantiated.
	 */
	private SoTransferFunction m_volCmap = null;
	private SoVolumeRenderingQuality m_volQual = null;
	private SoVolumeRender m_volRend = null;
	
	// Slice nodes. The per-axis arrays are indexed by
	// MedicalHelper.Axis.SAGITTAL.getValue() (0), 
	// MedicalHelper.Axis.CORONAL.getValue() (1), MedicalHelper.Axis.AXIAL.getValue() (2) 
	private SoDataRange m_sliceRange = null;
	/**
	 * The slice range, colormap and material are single nodes added to all three 2D views. A
	 * window center/width change made in one view therefore applies to all of them.
	 */
	private SoTransferFunction m_sliceCmap = null;
	private SoMaterial m_sliceMatl = null;
	/**
	 * Created in the constructor rather than per view, because the 3D view connects to their
	 * fields no matter which render area is instantiated first.
	 */
	private SoOrthoSlice m_sagittalSlice = null;
	private SoOrthoSlice m_coronalSlice = null;
	private SoOrthoSlice m_axialSlice = null;
	/**
	 * Each array has three entries, indexed by axis value, and each entry is filled when the view
	 * for that axis is built.
	 */
	private SoSwitch[] m_sliceSBars;
	private SoSwitch[] m_referenceLineSwitch;
	/**
	 * An "XOnY" translation places the reference line for slice X inside view Y.
	 * createReferenceLines adds it to Y's graph, and setVHLines moves it whenever slice X changes.
	 */
	private SoTranslation m_coronalOnAxialTrans = null;
	private SoTranslation m_coronalOnSagittalTrans = null;
	private SoTranslation m_axialOnCoronalTrans = null;
	private SoTranslation m_axialOnSagittalTrans = null;
	private SoTranslation m_sagittalOnAxialTrans = null;
	private SoTranslation m_sagittalOnCoronalTrans = null;
	private TextBox m_textCW_TR = null;
	private TextBox m_textCW_BR = null;
	private TextBox m_textCW_BL = null;
	private TextBox m_textUL_TR = null;
	private TextBox m_textUL_BR = null;
	private TextBox m_textUL_BL = null;		

	// Current mouse position.
	private SbVec2s m_mousePosition = new SbVec2s((short)0, (short)0);
		
	// Mouse mode enum/state.
	enum MouseMode {
		/**
		 * MOUSE_SHOW_VALUE is the starting and idle mode, and the move callback does nothing in
		 * it. Button 1 switches to MOUSE_SCROLL_IMAGE and button 2 switches to MOUSE_CHANGE_WINCW.
		 */
		MOUSE_NOOP, 
		MOUSE_SHOW_VALUE, 
		MOUSE_SCROLL_IMAGE, 
		MOUSE_CHANGE_WINCW
	}
	
	// Mouse mode.
	private MouseMode m_mouseMode = MouseMode.MOUSE_SHOW_VALUE;
	
	/**
	 * Absolute colormap file path, set in the constructor and read by createVolumeView.
	 */
	private String m_colormap = null;
	
	/**
	 * Loads the volume, derives its size values, and creates every node that a later view connects
	 * to or writes into. Any failure to find a resource aborts construction.
	 */
	public MedicalRemoteMprService() {
		this.m_sliceSBars = new SoSwitch[3];
		this.m_referenceLineSwitch = new SoSwitch[3];
		
        m_volData = new SoVolumeData();
        // The extent is read back only after dicomAdjustVolume has run below, so this value does
        // not reach the derived sizes.
        m_volData.extent.setValue(0, 0, 0, 1, 1, 1);

		// Resolve resource paths.
		String volumePath;
		try {
			// getResource returns null for a missing resource, so toURI then throws. The catch
			// below logs that failure and rethrows it as IllegalStateException, so the service is
			// never built without both files.
			URI uri = Main.class.getResource(VOLUME_FILENAME).toURI();
			volumePath = new File(uri).toString();

			URI uriColormap = Main.class.getResource(COLORMAPFILENAME).toURI();            
			m_colormap = new File(uriColormap).toString();

		} catch (Exception e) {
			LOGGER.log(Level.SEVERE, "Failed to load resources", e);
			throw new IllegalStateException("Failed to load resources", e);
		}

		m_volData.fileName.setValue(volumePath);
		
		// Dimensions and extent are read only after this adjustment, so the voxel size and slice
		// positions use the adjusted extent.
		MedicalHelper.dicomAdjustVolume(m_volData, true);
		m_volDim = m_volData.data.getSize();
		m_volExt = m_volData.extent.getValue();
		
		SbVec3f size = m_volExt.getSize();
		// The per-axis voxel size is the extent size divided by the voxel count. For example, an X
		// extent of 100 mm over 200 voxels gives 0.5 mm.
		m_voxelSize.setValue(size.getX() / m_volDim.getX(), size.getY() / m_volDim.getY(), size.getZ() / m_volDim.getZ());

		// Center of pixel.
		SbVec3f min = m_volExt.getMin();		
		// Shifts the minimum corner by half a voxel so that slice positions refer to voxel
		// centers. With a minimum of 0 and a 0.5 mm voxel, the minimum becomes 0.25.
		min.setX(min.getX() + 0.5f * m_voxelSize.getX());
		min.setY(min.getY() + 0.5f * m_voxelSize.getY());
		min.setZ(min.getZ() + 0.5f * m_voxelSize.getZ());
		m_volExt.setBounds(min, m_volExt.getMax());
		
		// All six translations exist before any view is built because setVHLines, called for one
		// axis, writes into translations that belong to the other views.
		m_coronalOnAxialTrans = new SoTranslation();
		m_coronalOnSagittalTrans = new SoTranslation();
		m_axialOnCoronalTrans = new SoTranslation();
		m_axialOnSagittalTrans = new SoTranslation();
		m_sagittalOnAxialTrans = new SoTranslation();
		m_sagittalOnCoronalTrans = new SoTranslation();
		
		// Create nodes.
		m_sliceRange = new SoDataRange();		
        // Initial slice range. The first WL/WW text in each 2D view is derived from it.
        m_sliceRange.min.setValue(0);
        m_sliceRange.max.setValue(256);
        // The slices get their axis, number and border only in createSliceView.
        m_sagittalSlice = new SoOrthoSlice();
        m_coronalSlice = new SoOrthoSlice();
        m_axialSlice = new SoOrthoSlice();
        m_sliceMatl = new SoMaterial();
        m_sliceMatl.diffuseColor.setValue(1.0f, 1.0f, 1.0f);
        m_sliceCmap = new SoTransferFunction(); 
        m_sliceCmap.predefColorMap.setValue(SoTransferFunction.PredefColorMaps.INTENSITY);	
	}

	/**
	 * Called once per render area. The id decides which graph is built, and an unmatched id gets
	 * only the listener and the touch recognizers.
	 */
	@Override
	public void onInstantiatedRenderArea(RenderArea renderArea) {
		// Adds the ability to handle touch events in each RenderArea.
		renderArea.addListener(new RenderAreaListener());     
		renderArea.getTouchManager().addDefaultRecognizers();

		// 3D view (TOP LEFT)
		if (renderArea.getId().equals("renderArea3D_TOP_LEFT")) {
    		// The camera is oriented after createVolumeView has added the volume data. viewAll
    		// then frames the whole scene in this area's viewport.
    		SceneExaminer examiner = new SceneExaminer();
    		examiner.setCameraMode(SceneInteractor.CameraMode.ORTHOGRAPHIC);
    		renderArea.getSceneManager().getGLRenderAction().setTransparencyType(SoGLRenderAction.TransparencyTypes.SORTED_PIXEL);
    		renderArea.getSceneManager().setAntialiasing(0.9f);
    		createVolumeView(examiner);
    		MedicalHelper.orientView(MedicalHelper.Axis.CORONAL, examiner.getCameraInteractor().getCamera(), m_volData);
    		renderArea.getSceneManager().setSceneGraph(examiner);
    		examiner.viewAll(renderArea.getSceneManager().getViewportRegion());
        }		
		
		// 2D sagittal view (TOP RIGHT)
		if (renderArea.getId().equals("renderArea2D_TOP_RIGHT")) {
    		SceneExaminer examiner = new SceneExaminer();
    		// With orbit off and selection mode on, the 2D view stays fixed and mouse input
    		// reaches the slice event callbacks.
    		examiner.enableOrbit(false);
    		examiner.setInteractionMode(SceneExaminer.InteractionMode.SELECTION);
    		examiner.setCameraMode(SceneInteractor.CameraMode.ORTHOGRAPHIC);
			// Starts at the middle slice along the axis by integer division: 512 slices start at
			// 256, and a single slice starts at 0.
			createSliceView(examiner, MedicalHelper.Axis.SAGITTAL, m_volDim.getValueAt(MedicalHelper.Axis.SAGITTAL.getValue()) / 2);
			renderArea.getSceneManager().setSceneGraph(examiner);
			examiner.viewAll(renderArea.getSceneManager().getViewportRegion());
        }

		// 2D coronal view (BOTTOM LEFT)
		if (renderArea.getId().equals("renderArea2D_BOTTOM_LEFT")) {
    		SceneExaminer examiner = new SceneExaminer();
    		examiner.enableOrbit(false);
    		examiner.setInteractionMode(SceneExaminer.InteractionMode.SELECTION);
    		examiner.setCameraMode(SceneInteractor.CameraMode.ORTHOGRAPHIC);
			createSliceView(examiner, MedicalHelper.Axis.CORONAL, m_volDim.getValueAt(MedicalHelper.Axis.CORONAL.getValue()) / 2);
			renderArea.getSceneManager().setSceneGraph(examiner);
			examiner.viewAll(renderArea.getSceneManager().getViewportRegion());
        }
		
		// 2D axial view (BOTTOM RIGHT)
		if (renderArea.getId().equals("renderArea2D_BOTTOM_RIGHT")) {
    		SceneExaminer examiner = new SceneExaminer();
    		examiner.enableOrbit(false);
    		examiner.setInteractionMode(SceneExaminer.InteractionMode.SELECTION);
    		examiner.setCameraMode(SceneInteractor.CameraMode.ORTHOGRAPHIC);
			createSliceView(examiner, MedicalHelper.Axis.AXIAL, m_volDim.getValueAt(MedicalHelper.Axis.AXIAL.getValue()) / 2);
			renderArea.getSceneManager().setSceneGraph(examiner);
			examiner.viewAll(renderArea.getSceneManager().getViewportRegion());
        }
	}

	 /**
	 * Creates the 3D volume view with the borders of the 3 slices.
	 *
	 * SceneExaminer
	 *   |
	 *   +-- SoSeparator
	 *         |
	 *         +-- SoPickStyle (unpickable)
	 *         |
	 *         +-- SoVolumeData (gets volume data from file)
	 *         |
	 *         +-- SoDataRange (sets volume render range)
	 *         |
	 *         +-- SoOrthoSlice (border only, sagittal axis)
	 *         |
	 *         +-- SoOrthoSlice (border only, coronal axis)
	 *         |
	 *         +-- SoOrthoSlice (border only, axial axis)
	 *         |
	 *         +-- SoTransferFunction (loads colormap, sets min value)
	 *         |
	 *         +-- SoVolumeRenderingQuality (sets rendering quality)
	 *         |
	 *         +-- SoVolumeRender (renders the volume)
	 *         |
	 *         +-- Gnomon
	 *         |
	 *         +-- logo node
	 */
	private void createVolumeView(SceneExaminer examiner) {

		SoSeparator tempSoSep = new SoSeparator();
        examiner.addChild(tempSoSep);

		// Disable picking.
		SoPickStyle ps = new SoPickStyle();
		// Makes everything in the 3D view unpickable.
		ps.style.setValue(SoPickStyle.Styles.UNPICKABLE);
		tempSoSep.addChild(ps);

		// ***** BEGIN SLICE CONNECTIONS *****
		// Add volume data from file to scene.
		tempSoSep.addChild(m_volData);

		// Add volume data range to scene.
		m_volRange = new SoDataRange();		
		// This range belongs to the 3D rendering only and is separate from m_sliceRange, so window
		// changes in the 2D views leave the 3D view unchanged.
		m_volRange.min.setValue(176);
		m_volRange.max.setValue(476);
		tempSoSep.addChild(m_volRange);
		// ***** END SLICE CONNECTIONS *****

		// Add sagittal slice to the scene.
		SoOrthoSlice orthoSlice0 = new SoOrthoSlice();
		// Border-only copies of the 2D slice nodes. Because their fields are connected, every
		// later sliceNumber, axis or border change on m_sagittalSlice moves this outline. With the
		// image disabled, only the outline is drawn.
		orthoSlice0.sliceNumber.connectFrom(m_sagittalSlice.sliceNumber);
		orthoSlice0.axis.connectFrom(m_sagittalSlice.axis);
		orthoSlice0.borderColor.connectFrom(m_sagittalSlice.borderColor);
		orthoSlice0.borderWidth.connectFrom(m_sagittalSlice.borderWidth);
		orthoSlice0.enableBorder.connectFrom(m_sagittalSlice.enableBorder);
		orthoSlice0.enableImage.setValue(false);
		tempSoSep.addChild(orthoSlice0);

		// Add coronal slice to the scene.
		SoOrthoSlice orthoSlice1 = new SoOrthoSlice();
		// Same border-only connection for the coronal slice.
		orthoSlice1.sliceNumber.connectFrom(m_coronalSlice.sliceNumber);
		orthoSlice1.axis.connectFrom(m_coronalSlice.axis);
		orthoSlice1.borderColor.connectFrom(m_coronalSlice.borderColor);
		orthoSlice1.borderWidth.connectFrom(m_coronalSlice.borderWidth);
		orthoSlice1.enableBorder.connectFrom(m_coronalSlice.enableBorder);
		orthoSlice1.enableImage.setValue(false);
		tempSoSep.addChild(orthoSlice1);

		// Add axial slice to the scene.
		SoOrthoSlice orthoSlice2 = new SoOrthoSlice();
		// Same border-only connection for the axial slice.
		orthoSlice2.sliceNumber.connectFrom(m_axialSlice.sliceNumber);
		orthoSlice2.axis.connectFrom(m_axialSlice.axis);
		orthoSlice2.borderColor.connectFrom(m_axialSlice.borderColor);
		orthoSlice2.borderWidth.connectFrom(m_axialSlice.borderWidth);
		orthoSlice2.enableBorder.connectFrom(m_axialSlice.enableBorder);
		orthoSlice2.enableImage.setValue(false);
		tempSoSep.addChild(orthoSlice2);

		// ***** BEGIN VOLUME RENDER SETUP *****

		// Colormap options.
		m_volCmap = new SoTransferFunction();
		// Loads the colormap from the path resolved in the constructor.
		m_volCmap.loadColormap(m_colormap);
		m_volCmap.minValue.setValue(1);
		tempSoSep.addChild(m_volCmap);
		
		// Volume rendering quality.
		m_volQual = new SoVolumeRenderingQuality();
		// Interpolates while the view is moving and uses pre-integrated rendering.
		m_volQual.interpolateOnMove.setValue(true);
		m_volQual.preIntegrated.setValue(true);
		tempSoSep.addChild(m_volQual);
		
		// Volume render node.
		m_volRend = new SoVolumeRender();
		// The slice count is left to the renderer (automatic control, numSlices -1), and sampling
		// is aligned to the volume boundary.
		m_volRend.numSlicesControl.setValue(SoVolumeRender.NumSlicesControls.AUTOMATIC);
		m_volRend.numSlices.setValue(-1);
		m_volRend.samplingAlignment.setValue(SoVolumeRender.SamplingAlignments.BOUNDARY_ALIGNED);
		m_volRend.opacityThreshold.setValue(0.01f);
		// Lowers screen resolution by a factor of 2 during low-resolution rendering.
		m_volRend.lowResMode.setValue(SoVolumeRender.LowResModes.DECREASE_SCREEN_RESOLUTION);
		m_volRend.lowScreenResolutionScale.setValue(2);
		tempSoSep.addChild(m_volRend);
		// ***** END VOLUME RENDER SETUP *****

		// Gnomon.
		tempSoSep.addChild(new Gnomon());
		
		// Logo.
		SoNode node = null;

		// A missing logo file is only logged, so the rest of the 3D view is still built.
		try {
			node = MedicalHelper.getExampleLogoNode();
		} catch(FileNotFoundException e) {
			LOGGER.log(Level.SEVERE, "Failed to load logo", e);
		}

		tempSoSep.addChild(node);
	}
	
	/**
	 * Creates slice view with one slice engine and text nodes.
	 * Annotations like scale bars, orientation markers and reference
	 * lines are also shown. All of this is for a single axis: SAGITTAL,
	 * CORONAL or AXIAL.
	 *
	 * SceneExaminer
	 *   |
	 *   +-- SoEventCallback (mouse handling)
	 *   |
	 *   +-- SoBBox (bounding box of volume)
	 *   |
	 *   +-- SoSeparator
	 *   |     |
	 *   |     +-- SoVolumeData (gets volume data from file)
	 *   |     |
	 *   |     +-- SoDataRange (sets range)
	 *   |     |
	 *   |     +-- SoMaterial (sets color)
	 *   |     |
	 *   |     +-- SoTransferFunction (sets colormap)
	 *   |     |
	 *   |     +-- SoOrthoSlice (slice engine)
	 *   |
	 *   +-- orientation markers
	 *   |
	 *   +-- TextBox (window center / width)
	 *   |
	 *   +-- TextBox (axis name, slice number and position)
	 *   |
	 *   +-- SoSwitch (scale bars)
	 *   |
	 *   +-- SoSwitch (reference lines)
	 */
	private void createSliceView(SceneExaminer examiner, MedicalHelper.Axis axis, int sliceNumber) {
		
		// Handling mouse events.
		SoEventCallback eventCallback = new SoEventCallback();
		// Each 2D view gets its own callback node. The move and wheel callbacks carry the axis so
		// they know which slice to change. The button callback only sets the shared mouse mode, so
		// it needs no axis.
		eventCallback.addEventCallback(SoMouseButtonEvent.class, new OnMouseButtonSlice(), null);
		eventCallback.addEventCallback(SoLocation2Event.class, new OnMouseMoveSlice(axis), null);
		eventCallback.addEventCallback(SoMouseWheelEvent.class, new OnMouseWheelSlice(axis), null);
		examiner.addChild(eventCallback);

		// ***** BEGIN SLICE CONNECTIONS *****
		SoBBox bboxVol = new SoBBox();
		// A user-defined box tied to the volume extent makes the view's bounding box the volume
		// itself, so viewAll frames the volume rather than the annotations.
		bboxVol.mode.setValue(SoBBox.Modes.USER_DEFINED);
		bboxVol.boundingBox.connectFrom(m_volData.extent);
		examiner.addChild(bboxVol);
				
		SoSeparator tempSoSep = new SoSeparator();
		// The separator is named after its axis so that setVHLines can find it and measure its
		// bounding box.
		tempSoSep.setName(AXIS_NAMES[axis.getValue()]);
        examiner.addChild(tempSoSep);
		
		// Add volume data from file to scene.
		tempSoSep.addChild(m_volData);

		// Add the slice range node.
		tempSoSep.addChild(m_sliceRange);

		// Add the material for the slices.
		tempSoSep.addChild(m_sliceMatl);

		// Add colormap for the slices.
		tempSoSep.addChild(m_sliceCmap);

		// Slice engine and text nodes of this axis.
		SoOrthoSlice slice;
		TextBox txtCW, txtInfo;
		SbColor borderColor;		
		
		// Based on axis value create the orthoslice and text nodes.
		switch(axis){
			case SAGITTAL:
				slice = m_sagittalSlice;
				borderColor = new SbColor(0.9f, 0.2f, 0.5f);
				
				m_textUL_TR = new TextBox();
				m_textCW_TR = new TextBox();
				
				txtInfo = m_textUL_TR;
				txtCW = m_textCW_TR;
				break;
			case CORONAL:
				slice = m_coronalSlice;
				borderColor = new SbColor(0.2f, 0.9f, 0.5f);

				m_textUL_BL = new TextBox();
				m_textCW_BL = new TextBox();
				
				txtInfo = m_textUL_BL;
				txtCW = m_textCW_BL;

				break;
			case AXIAL:
			default:
				slice = m_axialSlice;
				borderColor = new SbColor(0.5f, 0.2f, 0.9f);

				m_textUL_BR = new TextBox();
				m_textCW_BR = new TextBox();
				
				txtInfo = m_textUL_BR;
				txtCW = m_textCW_BR;
				break;
		}

		// The axis value, 0 to 2, indexes AXIS_NAMES and the per-axis switch arrays.
		int ind = axis.getValue();

		// Turn on the border for 2D slice views.		
		slice.borderWidth.setValue(1f);
		slice.enableBorder.setValue(true);
		// The axis is stored on the slice node so that updateSliceNumText and the callbacks can
		// recover it from the slice alone.
		slice.axis.setValue(ind);
		slice.borderColor.setValue(borderColor);
		slice.setName(ORTHO_SLICE_NAME);
		slice.sliceNumber.setValue(sliceNumber);
		slice.interpolation.setValue(SoVolumeShape.Interpolations.MULTISAMPLE_12);
		tempSoSep.addChild(slice);
		

		// The orientation markers are built from the slice node, so its axis must be set before
		// this call.
		examiner.addChild(MedicalHelper.buildSliceOrientationMarkers(slice));
		
		// Set lower left position.
		txtCW.position.setValue(-0.98f, -0.9f, 0.0f);
		txtCW.fontSize.setValue(12.0f);
		// Window center and width are derived from the shared slice range and shown truncated to
		// integers.
		SbVec2f winCW = MedicalHelper.dicomGetWindowCenterWidth(m_sliceRange);
		String text = "WL / WW: " + (int)winCW.getX() + " / " + (int)winCW.getY();
		txtCW.addLine(text);
		examiner.addChild(txtCW);
		
		txtInfo.setName(NAME_S_NUM_S_POS);
		txtInfo.position.setValue(-0.98f, 0.98f, 0.0f);
		txtInfo.fontSize.setValue(12.0f);
		txtInfo.addLine(AXIS_NAMES[ind]);
		txtInfo.addLine("Image: ");
		examiner.addChild(txtInfo);
		
		updateSliceNumText(slice);
		
		// Orient the camera along the slice axis.
		MedicalHelper.orientView(axis, examiner.getCamera(), m_volData);
		examiner.getCameraInteractor().pushCamera();
		
		// Add the slice scale bars.
		m_sliceSBars[ind] = new SoSwitch();
		// whichChild 0 shows the single scale-bar child.
		m_sliceSBars[ind].whichChild.setValue(0);
		m_sliceSBars[ind].addChild(MedicalHelper.buildSliceScaleBars(examiner.getCamera()));
		examiner.addChild(m_sliceSBars[ind]);
		
		// Add reference lines to the scene.
		m_referenceLineSwitch[ind] = new SoSwitch();
		// Holds the two reference lines for the other axes. whichChild 0 shows them.
		m_referenceLineSwitch[ind].addChild(createReferenceLines(axis));
		m_referenceLineSwitch[ind].whichChild.setValue(0);
		examiner.addChild(m_referenceLineSwitch[ind]);
		// Places the reference lines for this axis's starting slice in the other two views.
		setVHLines(ind);
	}
	
	/**
	 * Updates the reference lines.
	 *
	 * @param ind axis index being changed
	 */
	private void setVHLines(int ind){
		// Measures the bounding box of the separator named for this axis and moves that axis's
		// reference lines in the other two views. Only the center component along the axis is
		// used: Y for coronal, X for sagittal, Z for axial. For example, a coronal bounding-box
		// center of (10, 42.5, 7) sets both coronal translations to (0, 42.5, 0).
		SbViewportRegion vpReg = new SbViewportRegion();
		SoGetBoundingBoxAction bbAction = new SoGetBoundingBoxAction(vpReg);
		bbAction.apply(SoNode.getByName(AXIS_NAMES[ind]));
		SbVec3f centerWC = bbAction.getCenter();

		if (ind == MedicalHelper.Axis.CORONAL.getValue()){
			m_coronalOnAxialTrans.translation.setValue(0.0f, centerWC.getValue()[1], 0.0f);
			m_coronalOnSagittalTrans.translation.setValue(0.0f, centerWC.getValue()[1], 0.0f);
		} else if (ind == MedicalHelper.Axis.SAGITTAL.getValue()){
			m_sagittalOnAxialTrans.translation.setValue(centerWC.getValue()[0], 0.0f, 0.0f);
			m_sagittalOnCoronalTrans.translation.setValue(centerWC.getValue()[0], 0.0f, 0.0f);
		} else if (ind == MedicalHelper.Axis.AXIAL.getValue()){
			m_axialOnCoronalTrans.translation.setValue(0.0f, 0.0f, centerWC.getValue()[2]);
			m_axialOnSagittalTrans.translation.setValue(0.0f, 0.0f, centerWC.getValue()[2]);
		}
	}
	
	/**
	 * Updates the slice window center / width.
	 *
	 * @param mousePos mouse position in pixels.
	 */
	private void updateWindowCW(SbVec2s mousePos){

		// Deltas are measured from the position stored on the previous mouse event, so each call
		// applies only the movement since then.
		int dx = mousePos.getX() - m_mousePosition.getX();
		int dy = mousePos.getY() - m_mousePosition.getY();

		if ((dx == 0) && (dy == 0))
			return; // zero movement: leave
		
		// Get current window center / window width.
		SbVec2f winCW = MedicalHelper.dicomGetWindowCenterWidth(m_sliceRange);
		
		// Update.
		winCW.setX(winCW.getX() + dy);
		winCW.setY(winCW.getY() + dx);

		// Don't allow width smaller 1.
		if (winCW.getY() < 1.0f){
			winCW.setY(1.0f);
		}

		// Apply new values.
		MedicalHelper.dicomSetWindowCenterWidth(m_sliceRange, winCW);
		
		// Update window center / width text.
		updateWinCtrWidthText(winCW.getX(), winCW.getY());
	}
	
	/**
	 * Updates the window center / width text.
	 *
	 * @param winCtr new value of window center.
	 * @param winWidth new value of window width.
	 */
	private void updateWinCtrWidthText(float winCtr, float winWidth){
		// Writes to the CW boxes of all three views. Because those boxes are assigned only when
		// each view is built, all three 2D views must exist before this runs.
		String text = "WL / WW: " + (int)winCtr + " / " + (int)winWidth;
		// Window center / width is on line 0 of each text box.
		m_textCW_TR.setLine(text,0); 
		m_textCW_BR.setLine(text,0);
		m_textCW_BL.setLine(text,0);
	}
	
	/**
	 * Updates the slice number text and the slice position text.
	 *
	 * @param slice SoOrthoSlice engine to be read.
	 */
	private void updateSliceNumText(SoOrthoSlice slice){
		
		// The slice's own axis selects both the slice count and the text box, so the caller needs
		// to pass only the slice.
		int currentSlice = slice.sliceNumber.getValue();
		int ind = slice.axis.getValue();
		int sliceNum = m_volDim.getValueAt(ind);
		
		TextBox txt;
		
		switch(ind){
			case 0:
				txt = m_textUL_TR;
				break;
			case 1:
				txt = m_textUL_BL;
				break;
			case 2:
			default:
				txt = m_textUL_BR;
				break;
		}
		
		// Display fixed line position.
		txt.setLine("Image " + currentSlice + "  of  " + sliceNum, 1);
		
		// Get slice position from min, current slice and slice width.
		// Get index 0 for X, index 1 for Y, index 2 for Z.
		float value = m_volExt.getMin().getValueAt(ind) + (currentSlice * m_voxelSize.getValueAt(ind));

		// Format float to string with 3 decimal places.
		String stringval = String.format("%.3f mm", value);
		txt.setLine(stringval, 2);
	}
	
	/**
	 * Creates Inventor hierarchy for reference lines.
	 *
	 * @param axis axis of the slice view.
	 */
	private SoAnnotation createReferenceLines(MedicalHelper.Axis axis){
		// Builds the two lines that show the other two slices' positions in this view. Each line
		// spans from -1000 to 1000 along one axis and is shifted by a shared translation node that
		// setVHLines updates.
		SoAnnotation referenceLineSep = new SoAnnotation();
		 
		// Reference lines are drawn as an annotation on top of the slice.
		referenceLineSep.fastEditing.setValue(SoSeparator.FastEditings.KEEP_ZBUFFER);
		
		SoDrawStyle ds = new SoDrawStyle();
		ds.lineWidth.setValue((float)0.5);
		referenceLineSep.addChild(ds);
		
		// The same vertex array is refilled for the second line.
		float[][] vec = new float[2][3];
		SbColor color;

		SoSeparator qLineSep0 = new SoSeparator();
		referenceLineSep.addChild(qLineSep0);

		// First line: the axial slice in the sagittal and coronal views, and the coronal slice in
		// the axial view.
		switch(axis){
			case SAGITTAL:
				color = new SbColor(0.2f, 0.5f, 0.9f);
				m_axialOnSagittalTrans.setName("axialOnSagittalTrans");
				qLineSep0.addChild(m_axialOnSagittalTrans);
				vec[0][0] = 0f;
				vec[0][1] = -1000;
				vec[0][2] = 0;
				vec[1][0] = 0;
				vec[1][1] = 1000;
				vec[1][2] = 0;
				break;

			case CORONAL:
				color = new SbColor(0.2f, 0.5f, 0.9f);
				m_axialOnCoronalTrans.setName("axialOnCoronalTrans");
				qLineSep0.addChild(m_axialOnCoronalTrans);
				vec[0][0] = -1000;
				vec[0][1] = 0;
				vec[0][2] = 0;
				vec[1][0] = 1000;
				vec[1][1] = 0;
				vec[1][2] = 0;
				break;

			default:
			case AXIAL:
				color = new SbColor(0.2f, 0.9f, 0.5f);
				m_coronalOnAxialTrans.setName("coronalOnAxialTrans");
				qLineSep0.addChild(m_coronalOnAxialTrans);
				vec[0][0] = -1000;
				vec[0][1] = 0;
				vec[0][2] = -100;
				vec[1][0] = 1000;
				vec[1][1] = 0;
				vec[1][2] = -100;
				break;
		}	         

		// First line material.
		SoMaterial material = new SoMaterial();
		material.diffuseColor.setValue(color);
		qLineSep0.addChild(material);

		SoVertexProperty lineVertices = new SoVertexProperty();
		lineVertices.vertex.setValues(0, vec);

		SoLineSet incidenceLinesHorizontal = new SoLineSet();
		// Two vertices form a single segment.
		incidenceLinesHorizontal.numVertices.set1Value(0, 2);
		incidenceLinesHorizontal.vertexProperty.setValue(lineVertices);
		qLineSep0.addChild(incidenceLinesHorizontal);

		// Second line.
		SoSeparator qLineSep1 = new SoSeparator();
		referenceLineSep.addChild(qLineSep1);
		
		// Second line: the coronal slice in the sagittal view, and the sagittal slice in the
		// coronal and axial views.
		switch(axis){
			case SAGITTAL:
				color = new SbColor(0.2f, 0.9f, 0.5f);
				m_coronalOnSagittalTrans.setName("m_coronalOnSagittalTrans");
				qLineSep1.addChild(m_coronalOnSagittalTrans);
				vec[0][0] = 0f;
				vec[0][1] = 0;
				vec[0][2] = -1000;
				vec[1][0] = 0;
				vec[1][1] = 0;
				vec[1][2] = 1000;
				break;

			case CORONAL:
				color = new SbColor(0.9f, 0.2f, 0.5f);
				m_sagittalOnCoronalTrans.setName("m_sagittalOnCoronalTrans");
				qLineSep1.addChild(m_sagittalOnCoronalTrans);
				vec[0][0] = 0f;
				vec[0][1] = 0;
				vec[0][2] = -1000;
				vec[1][0] = 0;
				vec[1][1] = 0;
				vec[1][2] = 1000;
				break;

			default:
			case AXIAL:
				color = new SbColor(0.9f, 0.2f, 0.5f);
				m_sagittalOnAxialTrans.setName("m_sagittalOnAxialTrans");
				qLineSep1.addChild(m_sagittalOnAxialTrans);
				vec[0][0] = 0f;
				vec[0][1] = -1000;
				vec[0][2] = -100;
				vec[1][0] = 0;
				vec[1][1] = 1000;
				vec[1][2] = -100;
				break;
		}	         

		// Add second material
		SoMaterial materialY = new SoMaterial();
		materialY.diffuseColor.setValue(color);
		qLineSep1.addChild(materialY);

		SoVertexProperty lineVertices2 = new SoVertexProperty();
		lineVertices2.vertex.setValues(0, vec);

		SoLineSet incidenceLinesHorizontal2 = new SoLineSet();
		incidenceLinesHorizontal2.numVertices.set1Value(0, 2);	 
		incidenceLinesHorizontal2.vertexProperty.setValue(lineVertices2);
		qLineSep1.addChild(incidenceLinesHorizontal2);  
		
		return referenceLineSep;
	}
	
	/**
	 * Handles mouse motion in one 2D view and acts according to the shared mouse mode.
	 */
	private class OnMouseMoveSlice extends SoEventCallbackCB {
		private MedicalHelper.Axis m_axis;
		
		public OnMouseMoveSlice(MedicalHelper.Axis axis){
			m_axis = axis;
		}
		
		@Override
		public void invoke(SoEventCallback eventCallback) {
			SoLocation2Event evt= (SoLocation2Event) eventCallback.getEvent();

			switch(m_mouseMode){
				case MOUSE_NOOP:
				case MOUSE_SHOW_VALUE:
					break;

				case MOUSE_CHANGE_WINCW:
					updateWindowCW(evt.getPosition());
					break;

				case MOUSE_SCROLL_IMAGE:
				{
					// Update the slice.
					int dy = (int) (evt.getPosition().getY() - m_mousePosition.getY());

					if (dy == 0) {
						break;
					}

					SoOrthoSlice slice;

					switch(m_axis){
						case SAGITTAL:
							slice = m_sagittalSlice;
							break;
						case CORONAL:
							slice = m_coronalSlice;
							break;
						case AXIAL:
						default:
							slice = m_axialSlice;
							break;
					}

					int currentSlice = slice.sliceNumber.getValue();
					int ind = slice.axis.getValue();
					int sliceNum = m_volDim.getValueAt(ind);
					// Moving by dy steps backward through the slices, clamped to the valid range.
					// From slice 5 with dy = 10, the result -5 becomes 0. With 128 slices, slice
					// 120 and dy = -20 give 140, which becomes 127.
					int newSlice = currentSlice - dy;

					if (newSlice < 0) {
						newSlice = 0;
					} else if(newSlice >= sliceNum) {
						newSlice = (sliceNum - 1);
					}

					// The slice and reference lines are updated only on a real change, but the
					// text is refreshed either way.
					if (newSlice != currentSlice)
					{
						slice.sliceNumber.setValue(newSlice);
						setVHLines(slice.axis.getValue());
					}

					updateSliceNumText(slice);
					break;
				}
			}

			// The position is stored after every move, whatever the mode, so the next delta is
			// relative to this event.
			m_mousePosition = evt.getPosition();
		}
	}
	
	// Callback for the special dicom 2D view.
	private class OnMouseButtonSlice extends SoEventCallbackCB {
		/**
		 * Each view's callback keeps its own button flags, while the mode it sets is shared by all
		 * views.
		 */
		private boolean m_mouse1Down = false;
		private boolean m_mouse2Down = false;

		public void invoke (SoEventCallback eventCallback){
			SoEvent event = eventCallback.getEvent();

			// The first button pressed sets the mode, and pressing the other button while it is
			// held leaves the mode unchanged. A release returns to MOUSE_SHOW_VALUE only when the
			// other button is up. For example, press 2, press 1, then release 2: the mode stays
			// MOUSE_CHANGE_WINCW.
			if (SoMouseButtonEvent.isButtonPressEvent(event, SoMouseButtonEvent.Buttons.BUTTON1)){
				m_mouse1Down = true;
				if (!m_mouse2Down){
					m_mouseMode = MouseMode.MOUSE_SCROLL_IMAGE;
				}
				// Marks the event handled so it is not passed on further in the scene.
				eventCallback.setHandled();
			} else if (SoMouseButtonEvent.isButtonReleaseEvent(event, SoMouseButtonEvent.Buttons.BUTTON1)) {
				m_mouse1Down = false;
				if (!m_mouse2Down){
					m_mouseMode = MouseMode.MOUSE_SHOW_VALUE;
				}
				eventCallback.setHandled();
			} else 

			if (SoMouseButtonEvent.isButtonPressEvent(event, SoMouseButtonEvent.Buttons.BUTTON2)){
				m_mouse2Down = true;
				if (!m_mouse1Down) {
					m_mouseMode = MouseMode.MOUSE_CHANGE_WINCW;
				}
				eventCallback.setHandled();
			}	     
			else if (SoMouseButtonEvent.isButtonReleaseEvent(event, SoMouseButtonEvent.Buttons.BUTTON2)){
				m_mouse2Down = false;
				if (!m_mouse1Down) {
					m_mouseMode = MouseMode.MOUSE_SHOW_VALUE;
				}
				eventCallback.setHandled();
			} 
			else if (SoMouseButtonEvent.isButtonPressEvent(event, SoMouseButtonEvent.Buttons.BUTTON3)){   
				// Button 3 is consumed without changing the mode.
				eventCallback.setHandled();
			}
			else if (SoMouseButtonEvent.isButtonReleaseEvent(event, SoMouseButtonEvent.Buttons.BUTTON3)) {
				eventCallback.setHandled();
			}

			// Update mouse position.
			m_mousePosition = event.getPosition();
		}	
	}

	/**
	 * Steps the slice of one 2D view by wheel notches.
	 */
	private class OnMouseWheelSlice extends SoEventCallbackCB {
		private MedicalHelper.Axis m_axis;
		
		public OnMouseWheelSlice(MedicalHelper.Axis axis){
			m_axis = axis;
		}
		
		@Override
		public void invoke(SoEventCallback eventCallback) {
	    	// Integer division truncates toward zero. A delta of 240 gives 2 steps, and any delta
	    	// smaller in magnitude than 120 gives 0 steps, which leaves the slice unchanged.
	    	int numSteps = ((SoMouseWheelEvent) eventCallback.getEvent()).getDelta() / 120;
	    	
	    	SoOrthoSlice slice;

			switch(m_axis){
				case SAGITTAL:
					slice = m_sagittalSlice;
					break;
				case CORONAL:
					slice = m_coronalSlice;
					break;
				case AXIAL:
				default:
					slice = m_axialSlice;
					break;
			}
	    	
	    	int currentSlice = slice.sliceNumber.getValue();
	        int ind = slice.axis.getValue();
	    	int sliceNum = m_volDim.getValueAt(ind);
	    	// A positive step count moves to lower slice numbers, clamped to 0 and to the slice
	    	// count minus one. For example, slice 50 with 2 steps becomes 48.
	    	int newSlice = currentSlice - numSteps;
	    	
	    	if (newSlice < 0) {
				newSlice = 0;
			} else if (newSlice >= sliceNum) {
				newSlice = (sliceNum - 1);
			}
	        
	        // The slice and reference lines are updated only on a change, but the text is
	        // refreshed even at a clamped edge.
	        if (newSlice != currentSlice)
	        {
	            slice.sliceNumber.setValue(newSlice);
	            setVHLines(slice.axis.getValue());
	        }

	        updateSliceNumText(slice);
			
		}
	}	
}

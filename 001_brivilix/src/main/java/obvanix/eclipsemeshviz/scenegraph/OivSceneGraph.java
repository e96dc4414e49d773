/*
 * Builds a 3D scene graph for a pillar-grid mesh and keeps a full-resolution copy and a subsampled
 * copy of the mesh pipeline in step. Both copies sit under one switch, and child 1 (the subsampled
 * copy) is shown while the user interacts. The low-res copy's switches, slice plane and iso value
 * are field-connected to the full-res copy, so most setters only touch the full-res nodes. Slab
 * positions and widths, filters and scalar sets have no such connection and are written to both
 * copies. Extraction callbacks time each rebuild and adapt the subsampling ratio. An alarm sensor
 * switches back to full resolution a set delay after interaction stops. setMesh must run before
 * the setters, because they read the mesh, the filters and the low-res topology it creates.
 */
package obvanix.eclipsemeshviz.scenegraph;

import com.calnedor.inventor.SbPlane;
import com.calnedor.inventor.SbRotation;
import com.calnedor.inventor.SbTime;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.SoPickedPoint;
import com.calnedor.inventor.actions.SoAction;
import com.calnedor.inventor.actions.SoGLRenderAction;
import com.calnedor.inventor.details.SoDetail;
import com.calnedor.inventor.draggers.SoDragger;
import com.calnedor.inventor.draggers.SoJackDragger;
import com.calnedor.inventor.elements.SoInteractionElement;
import com.calnedor.inventor.events.SoLocation2Event;
import com.calnedor.inventor.manips.SoClipPlaneManip;
import com.calnedor.inventor.misc.callbacks.SoDraggerCB;
import com.calnedor.inventor.misc.callbacks.SoEventCallbackCB;
import com.calnedor.inventor.nodes.SoAnnoText3Property;
import com.calnedor.inventor.nodes.SoAnnoText3Property.FontSizeHints;
import com.calnedor.inventor.nodes.SoAnnoText3Property.RenderPrintTypes;
import com.calnedor.inventor.nodes.SoAnnotation;
import com.calnedor.inventor.nodes.SoCallback;
import com.calnedor.inventor.nodes.SoCamera.ViewportMappings;
import com.calnedor.inventor.nodes.SoClipPlane;
import com.calnedor.inventor.nodes.SoDepthOffset;
import com.calnedor.inventor.nodes.SoEventCallback;
import com.calnedor.inventor.nodes.SoFont;
import com.calnedor.inventor.nodes.SoGradientBackground;
import com.calnedor.inventor.nodes.SoGroup;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoOrthographicCamera;
import com.calnedor.inventor.nodes.SoPickStyle;
import com.calnedor.inventor.nodes.SoPickStyle.Styles;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoSeparator.FastEditings;
import com.calnedor.inventor.nodes.SoShapeHints;
import com.calnedor.inventor.nodes.SoShapeHints.VertexOrderings;
import com.calnedor.inventor.nodes.SoSwitch;
import com.calnedor.inventor.nodes.SoSwitch.WhichChild;
import com.calnedor.inventor.nodes.SoText2;
import com.calnedor.inventor.nodes.SoTransform;
import com.calnedor.inventor.nodes.SoTranslation;
import com.calnedor.inventor.sensors.SoAlarmSensor;
import com.calnedor.inventor.sensors.SoNodeSensor;
import com.calnedor.obvanix.extractors.MiExtractorCallback;
import com.calnedor.obvanix.mapping.details.MoFaceDetailIjk;
import com.calnedor.obvanix.mapping.nodes.MoCellFilter;
import com.calnedor.obvanix.mapping.nodes.MoDataBinding;
import com.calnedor.obvanix.mapping.nodes.MoDataBinding.DataBinding;
import com.calnedor.obvanix.mapping.nodes.MoDrawStyle;
import com.calnedor.obvanix.mapping.nodes.MoMaterial;
import com.calnedor.obvanix.mapping.nodes.MoMaterial.ColoringType;
import com.calnedor.obvanix.mapping.nodes.MoMesh;
import com.calnedor.obvanix.mapping.nodes.MoMeshIsosurface;
import com.calnedor.obvanix.mapping.nodes.MoMeshOutline;
import com.calnedor.obvanix.mapping.nodes.MoMeshPlaneSlice;
import com.calnedor.obvanix.mapping.nodes.MoMeshSkin;
import com.calnedor.obvanix.mapping.nodes.MoMeshSlab;
import com.calnedor.obvanix.mapping.nodes.MoPredefinedColorMapping;
import com.calnedor.obvanix.mapping.nodes.MoPredefinedColorMapping.PredefColorMapping;
import com.calnedor.obvanix.mapping.nodes.MoScalarSetIjk;
import com.calnedor.obvanix.mesh.Dimension;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import obvanix.eclipsemeshviz.DemoSettings;
import obvanix.eclipsemeshviz.pillargrid.PillarGrid;
import obvanix.eclipsemeshviz.wrappers.CellFilter;
import obvanix.eclipsemeshviz.wrappers.EclipseMesh;
import obvanix.eclipsemeshviz.wrappers.PillarMesh;
import obvanix.eclipsemeshviz.wrappers.property.AnimatedPillarPorosity;
import obvanix.eclipsemeshviz.wrappers.property.AnimatedPillarProperty;
import obvanix.eclipsemeshviz.wrappers.property.BoundedProperty;
import obvanix.eclipsemeshviz.wrappers.property.PillarProperty;
import obvanix.eclipsemeshviz.wrappers.subsampled.MiAdjustableHexaMeshIjk;
import obvanix.eclipsemeshviz.wrappers.subsampled.SubSampledMesh;
import obvanix.eclipsemeshviz.wrappers.topology.PillarTopology;

public class OivSceneGraph {

	/**
	 * English symbols keep '.' as the decimal separator whatever the default locale is; these two
	 * formats are used only when the picked cell value is printed.
	 */
	private static final DecimalFormat scFormat = new DecimalFormat("#.###E0",new DecimalFormatSymbols(Locale.ENGLISH));
	private static final DecimalFormat decFormat = new DecimalFormat("#.######",new DecimalFormatSymbols(Locale.ENGLISH));
	

	/**
	 * Root returned to the viewer. It holds the background, the 3D scene and the 2D text overlay,
	 * in that order.
	 */
	private SoSeparator m_root;

	/**
	 * Child 0 of m_switchMesh. Its switches are the source fields that the low-res graph is
	 * connected to.
	 */
	public MeshSceneGraph m_fullResSceneGraph;
	/**
	 * Child 1 of m_switchMesh, built on the subsampled mesh. It is shown while downsampling is
	 * active.
	 */
	public MeshSceneGraph m_lowResSceneGraph;

	private SoTransform m_transform;
	private MoPredefinedColorMapping m_dataMapping;
	/**
	 * Selects which mesh graph is drawn: 0 for full resolution, 1 for low resolution.
	 */
	private SoSwitch m_switchMesh;
	/**
	 * This is the full-res graph's filter switch; the low-res one follows it once connectFrom has
	 * run in setMesh.
	 */
	private SoSwitch m_roiSwitch;
	
	private CellFilter m_roiFilter;
	private CellFilter m_lowResROIFilter;

	private MoDrawStyle m_drawStyle;

	/**
	 * The dragger's plane drives both the slice plane of each graph and m_clipPlane through field
	 * connections.
	 */
	private SoClipPlaneManip m_clipPlaneManip;
	private SoClipPlane m_clipPlane;

	private SoSwitch m_clipPlaneManipSwitch;
	
	private boolean m_facesPickingEnabled;
	private SoSwitch m_cellInfoDisplaySwitch;
	private SoText2 m_cellInfoDisplay;

	/**
	 * Fires m_delayToFullRes seconds after the last delayFullRes call and switches back to the
	 * full-res graph.
	 */
	private SoAlarmSensor m_fullResSensor;
	private double m_delayToFullRes;
	/**
	 * Indexed by Dimension ordinal, and written by setSlabPosition and setSlabWidth.
	 */
	private long[] m_slabOriginalPos;
	private long[] m_slabOriginalWidth;
	/**
	 * Spacing between repeated slabs per axis, indexed by Dimension ordinal. It starts at 0, so
	 * every slab shares one index until setSlabGap stores a value.
	 */
	private int[] m_gap;

	/**
	 * When true, the low-res graph is meant to stay visible whenever m_resolution is 0.5 or less,
	 * and the automatic ratio tuning and timed return to full resolution are skipped.
	 */
	private boolean m_alwaysDownsampled = false;
	/**
	 * Shared by every extractor in both mesh graphs. It must exist before buildSceneGraph creates
	 * the MeshSceneGraphs, which a field initializer ensures.
	 */
	private ResolutionCallback m_timer = new ResolutionCallback();
	/**
	 * Last ratio accepted by setLowResolution; 1 means full resolution.
	 */
	private double m_resolution = 1.0;
	private SoText2 m_gridInfoDisplay;
	private SoSwitch m_gridInfoDisplaySwitch;

	private MoMaterial m_skinMaterial;

	private MoMaterial m_hullMaterial;

	public SoText2 m_gridTriangleDisplay;

	public PillarMesh<?> m_fullResMesh;

	public SubSampledMesh<PillarGrid> m_lowResMesh;
	
	/**
	 * Fields are assigned in order because buildSceneGraph creates the mesh graphs that the
	 * getSwitch calls below read.
	 */
	public OivSceneGraph()
	{
		m_facesPickingEnabled = false;
		m_root = buildSceneGraph();
		m_gap = new int[3];
		
		m_delayToFullRes = 5;		
		m_fullResSensor = new SoAlarmSensor();

		// The task unschedules the sensor after restoring, so one alarm causes one return to full
		// resolution.
		m_fullResSensor.setTask(new Runnable(){
			@Override
			public void run() {
				System.out.println("Back to full resolution...");
				restoreFullRes();
				m_fullResSensor.unschedule();
			}
		});
		
		// Logical slices and the hull start visible. Only the full-res switches are set; the
		// low-res graph copies them once setMesh connects the two.
		getSwitchLogicalSlice(0).whichChild.setValue(WhichChild.SO_SWITCH_ALL.getValue());
		getSwitchLogicalSlice(1).whichChild.setValue(WhichChild.SO_SWITCH_ALL.getValue());		
		getSwitchLogicalSlice(2).whichChild.setValue(WhichChild.SO_SWITCH_ALL.getValue());		
		m_fullResSceneGraph.m_switchHull.whichChild.setValue(WhichChild.SO_SWITCH_ALL.getValue());
		// In async mode the downsampled display is always kept. setLowResolution(1.0) takes its
		// above-0.5 branch, so it shows the full-res graph and sets m_resolution to 1.
		if(DemoSettings.ASYNC_PROCESSING) {
			m_alwaysDownsampled = true;
			setLowResolution(1.0);
		}		
	}

	public SoSeparator getRoot() {
		return m_root;
	}

	/**
	 * Traversal order matters here: shape hints, the clip manip, color mapping, material, draw
	 * style, transform and data binding come before m_switchMesh, so the mesh graphs inherit all
	 * of them.
	 */
	private SoSeparator buildSceneGraph() {
		SoShapeHints hints = new SoShapeHints();
		hints.vertexOrdering.setValue(VertexOrderings.CLOCKWISE);

		m_transform = new SoTransform();
		m_transform.scaleFactor.setValue(1, 1, 1);

		m_dataMapping = new MoPredefinedColorMapping();
		m_dataMapping.predefColorMap.setValue(PredefColorMapping.RAINBOW_TURBO);
		
		MoDataBinding dataBinding = new MoDataBinding();
		dataBinding.dataBinding.setValue(DataBinding.PER_CELL);

		m_switchMesh = new SoSwitch();
		m_switchMesh.setName("MeshSceneGraph");
		
		m_hullMaterial = new MoMaterial();
		m_hullMaterial.transparency.setValue(0.8f);
		m_drawStyle = new MoDrawStyle();
		m_drawStyle.displayFaces.setValue(true);
		m_drawStyle.displayEdges.setValue(true);
		m_drawStyle.fadingThreshold.setValue(5);

		m_skinMaterial = new MoMaterial();
		m_skinMaterial.lineColor.setValue(0, 0, 0);
		m_skinMaterial.lineColoring.setValue(ColoringType.COLOR);
		m_skinMaterial.pointColor.setValue(1, 0, 0);
		m_skinMaterial.pointColoring.setValue(ColoringType.COLOR);
		
		MoMaterial moMaterial = new MoMaterial();
		moMaterial.lineColor.setValue(0,0,0);
		moMaterial.lineColoring.setValue(ColoringType.COLOR);
		moMaterial.pointColor.setValue(1,0,0);
		moMaterial.pointColoring.setValue(ColoringType.COLOR);
		
		// The manipulator starts off, and m_clipPlaneManipSwitch has no whichChild set.
		// setSliceVisibility controls whether it is shown.
		m_clipPlaneManip = new SoClipPlaneManip();
		m_clipPlaneManip.on.setValue(false);

		m_clipPlaneManipSwitch = new SoSwitch();
		m_clipPlaneManipSwitch.addChild(m_clipPlaneManip);

		m_clipPlane = new SoClipPlane();
		m_clipPlane.on.setValue(false);
		// Connecting the planes lets m_clipPlane follow the dragger without any callback code.
		m_clipPlane.plane.connectFrom(m_clipPlaneManip.plane);
		
		// One slab slot per Dimension value; m_gap is sized separately as 3.
		Dimension[] values = Dimension.values();
		m_slabOriginalPos=new long[values.length];
		m_slabOriginalWidth=new long[values.length];
		
		// Location2 events are mouse moves. MouseMovedEventCallbackCB turns them into cell picks
		// when face picking is enabled.
		SoEventCallback mouseCallback=new SoEventCallback();
		mouseCallback.addEventCallback(SoLocation2Event.class, new MouseMovedEventCallbackCB());	
		
		// Runs on each traversal, but acts only during GL render passes while the scene is
		// interacting. Each such render restarts the countdown back to full resolution, so the
		// return happens m_delayToFullRes seconds after the last interactive frame.
		SoCallback interactionCallback=new SoCallback();
		interactionCallback.setCallback(new SoCallback.CB() {
			
			@Override
			public void invoke(SoAction action) {
				if (action instanceof SoGLRenderAction) {
					if(SoInteractionElement.isInteracting(action.getState()) && !m_alwaysDownsampled) {
						delayFullRes();
					}
				}
			}
		});		
		// Both graphs share the skin and hull materials, so a transparency change applies to both.
		// m_clipPlaneManip must already exist here, because MeshSceneGraph connects its slice
		// plane to it.
		m_fullResSceneGraph = new MeshSceneGraph(m_skinMaterial,m_hullMaterial);
		m_fullResSceneGraph.setName("Full Resolution");
		m_lowResSceneGraph = new MeshSceneGraph(m_skinMaterial,m_hullMaterial);
		m_lowResSceneGraph.setName("Low Resolution");
		m_switchMesh.addChild(m_fullResSceneGraph);
		m_switchMesh.addChild(m_lowResSceneGraph);
				
		m_switchMesh.whichChild.setValue(0);
		
		// Cached here so setFilteringState can toggle the filter without going through
		// m_fullResSceneGraph.
		m_roiSwitch = getSwitchROIDataRangeFilter();
		
		SoSeparator scene3D = new SoSeparator();
		scene3D.setName("Scene_3D");
		scene3D.addChild(hints);
		scene3D.addChild(m_clipPlaneManipSwitch);
		scene3D.addChild(m_dataMapping);
		scene3D.addChild(moMaterial);
		scene3D.addChild(m_drawStyle);
		scene3D.addChild(m_transform);
		scene3D.addChild(dataBinding);
		scene3D.addChild(m_switchMesh);
		scene3D.addChild(mouseCallback);
		scene3D.addChild(interactionCallback);

		// LEAVE_ALONE stops the camera from fitting the viewport aspect. The text translations
		// below then act as positions in the default -1..1 view volume, which places the text near
		// the top-left corner.
		SoOrthographicCamera camera = new SoOrthographicCamera();
		camera.viewportMapping.setValue(ViewportMappings.LEAVE_ALONE);

		SoSeparator scene2D = new SoSeparator();
		// Keeps the overlay out of bounding-box computations, so framing the scene only considers
		// the 3D part.
		scene2D.boundingBoxIgnoring.setValue(true);
		scene2D.setName("Scene_2D");
		// Text overlays cannot be picked, so mouse picks always reach the mesh.
		SoPickStyle pickStyle = new SoPickStyle();
		pickStyle.style.setValue(Styles.UNPICKABLE);

		SoAnnoText3Property property = new SoAnnoText3Property();
		property.renderPrintType.setValue(RenderPrintTypes.RENDER2D_PRINT_RASTER);
		property.fontSizeHint.setValue(FontSizeHints.ANNOTATION);

		SoFont font = new SoFont();
		font.size.setValue(15);

		scene2D.addChild(camera);
		scene2D.addChild(pickStyle);
		scene2D.addChild(property);
		scene2D.addChild(font);
		scene2D.addChild(buildCellInfoTextSceneGraph());
		scene2D.addChild(buildGridInfoTextSceneGraph());

		SoSeparator rootSeparator = new SoSeparator();
		rootSeparator.addChild(new SoGradientBackground());
		rootSeparator.addChild(scene3D);
		rootSeparator.addChild(scene2D);
		return rootSeparator;
	}

	/**
	 * Grid info and cell info share one screen position. displayGridInfo and displayCellInfo turn
	 * one switch on and the other off. The grid block starts visible.
	 */
	private SoNode buildGridInfoTextSceneGraph() {
		SoTranslation displayTranslation = new SoTranslation();
		displayTranslation.translation.setValue(-0.95f, 0.9f, -0.1f);

		m_gridInfoDisplay = new SoText2();
		m_gridInfoDisplay.justification.setValue(SoText2.Justifications.LEFT);
		
		m_gridTriangleDisplay = new SoText2();
		m_gridTriangleDisplay.justification.setValue(SoText2.Justifications.LEFT);

		SoSeparator textSeparator = new SoSeparator();
		textSeparator.addChild(displayTranslation);
		textSeparator.addChild(m_gridInfoDisplay);
		textSeparator.addChild(m_gridTriangleDisplay);

		m_gridInfoDisplaySwitch = new SoSwitch();
		m_gridInfoDisplaySwitch.whichChild.setValue(WhichChild.SO_SWITCH_ALL.getValue());
		m_gridInfoDisplaySwitch.addChild(textSeparator);

		// SoAnnotation draws its children after the rest of the scene, so the text stays in front
		// of the mesh.
		SoAnnotation annotation = new SoAnnotation();
		annotation.fastEditing.setValue(FastEditings.KEEP_ZBUFFER);
		annotation.addChild(m_gridInfoDisplaySwitch);

		return annotation;
	}

	/**
	 * Built like the grid-info block but starts hidden. Mouse picks turn it on with the picked
	 * cell index and value.
	 */
	private SoNode buildCellInfoTextSceneGraph() {

		SoTranslation displayTranslation = new SoTranslation();
		displayTranslation.translation.setValue(-0.95f, 0.9f, -1f);

		m_cellInfoDisplay = new SoText2();
		m_cellInfoDisplay.justification.setValue(SoText2.Justifications.LEFT);

		SoSeparator textSeparator = new SoSeparator();
		textSeparator.addChild(displayTranslation);
		textSeparator.addChild(m_cellInfoDisplay);

		m_cellInfoDisplaySwitch = new SoSwitch();
		m_cellInfoDisplaySwitch.whichChild.setValue(WhichChild.SO_SWITCH_NONE.getValue());
		m_cellInfoDisplaySwitch.addChild(textSeparator);

		SoAnnotation annotation = new SoAnnotation();
		annotation.fastEditing.setValue(FastEditings.KEEP_ZBUFFER);
		annotation.addChild(m_cellInfoDisplaySwitch);

		return annotation;
	}

	/**
	 * Cell info replaces the grid info only while the plane slice is hidden. With the slice shown,
	 * the text is still updated but not switched into view.
	 */
	private void displayCellInfo()
	{
		if(!isSliceVisible())
		{
			m_cellInfoDisplaySwitch.whichChild.setValue(WhichChild.SO_SWITCH_ALL.getValue());
			m_gridInfoDisplaySwitch.whichChild.setValue(WhichChild.SO_SWITCH_NONE.getValue());
		}
	}

	public void enableFacesPicking(boolean active) {
		m_facesPickingEnabled=active;
	}
	
	public void displayGridInfo()
	{
		m_gridInfoDisplaySwitch.whichChild.setValue(WhichChild.SO_SWITCH_ALL.getValue());		
		m_cellInfoDisplaySwitch.whichChild.setValue(WhichChild.SO_SWITCH_NONE.getValue());
	}
	
	/**
	 * Call order matters. The mesh and its subsampled copy are attached first, then the scalar
	 * sets, then connectFrom links the low-res switches and fields to the full-res ones. After
	 * that come the transform center, the color range, the filters, the clip dragger and the info
	 * text. Finally setPlaybackPosition pushes the current frame to both graphs.
	 */
	public <T extends PillarGrid> void setMesh(PillarMesh<T> mesh) {		
		m_fullResMesh = mesh;
		m_lowResMesh = new SubSampledMesh<PillarGrid>(mesh);
		
		m_fullResSceneGraph.m_moMesh.setMesh(mesh);
		// The same clip plane node goes under both plane-slice switches. A switch does not isolate
		// traversal state, so when it shows all children, the clip plane also applies to nodes
		// after it in the same mesh graph.
		m_fullResSceneGraph.m_switchPlaneSlice.addChild(m_clipPlane);
		m_lowResSceneGraph.m_switchPlaneSlice.addChild(m_clipPlane);
		m_lowResSceneGraph.m_moMesh.setName("LowResMesh");
		
		// For animated datasets the frame already set on the dataset is kept. For any other
		// dataset, frame 1 is passed to setPlaybackPosition, which ignores it.
		int initialPlaybackPosition=1;
		PillarProperty dataSet = (PillarProperty) ((EclipseMesh)m_fullResMesh).getDataSet();
		if(m_fullResSceneGraph.m_moMesh.getMesh()!=null)
		{
			if(dataSet instanceof AnimatedPillarProperty)
				initialPlaybackPosition=((AnimatedPillarProperty)((EclipseMesh)m_fullResMesh).getDataSet()).getFrame();
			else if(dataSet instanceof AnimatedPillarPorosity)
				initialPlaybackPosition=((AnimatedPillarPorosity)((EclipseMesh)m_fullResMesh).getDataSet()).getFrame();
		}
		

		m_fullResSceneGraph.m_moScalarSetIjk.setScalarSet(m_fullResMesh.getDataSet());
		
		m_lowResSceneGraph.m_moMesh.setMesh(m_lowResMesh);
		m_lowResSceneGraph.m_moScalarSetIjk.setScalarSet(m_lowResMesh.getDataSet());
		
		// Must follow the scalar set setup; from here on, visibility changes on full-res switches
		// also reach the low-res graph.
		m_lowResSceneGraph.connectFrom(m_fullResSceneGraph);

		float xCenter=(float)m_fullResMesh.getXCenter();
		float yCenter=(float)m_fullResMesh.getYCenter();
		float zCenter=(float)m_fullResMesh.getZCenter();

		// Scaling, such as setZScale, happens about the mesh center instead of the origin.
		m_transform.center.setValue(xCenter, yCenter, zCenter);
		
		BoundedProperty dataset = m_fullResMesh.getDataSet();
			
		m_fullResSceneGraph.m_moScalarSetIjk.setScalarSet(dataset);
		
		m_dataMapping.minValue.setValue((float)dataset.getMin());
		m_dataMapping.maxValue.setValue((float)dataset.getMax());			

		m_roiFilter = new CellFilter();
		m_lowResROIFilter = new CellFilter();
		m_roiFilter.setMesh(m_fullResMesh);
		m_lowResROIFilter.setMesh(m_lowResMesh);
		
		m_clipPlaneManip.draggerPosition.setValue(xCenter, yCenter, zCenter);
		// The initial slice plane is normal to X and passes through the mesh center.
		m_clipPlaneManip.plane.setValue(new SbPlane(new SbVec3f(1, 0, 0), new SbVec3f(xCenter, yCenter, zCenter)));

		SoJackDragger dragger = (SoJackDragger)m_clipPlaneManip.getDragger();
		// The dragger scales to a fifteenth of the bounding box on each axis. For example, a 3000
		// x 1500 x 300 box gives factors 200, 100 and 20.
		double[] bbSize = m_fullResMesh.getBBSize();
		dragger.scaleFactor.setValue((float)bbSize[0]/15,(float)bbSize[1]/15,(float)bbSize[2]/15);
		
		// Each drag step switches to the low-res graph through startDownsampling.
		dragger.addMotionCallback(new ClipPlanerDraggerMotionCB(), null);
		PillarTopology topo=((PillarTopology)m_fullResMesh.getTopology());
		long numActiveCells = topo.getNumActiveCells();
		String mil="";
		// Counts above one million are shown as whole millions, cut down by the cast. For example,
		// 2,750,000 cells is shown as "2 million".
		if(numActiveCells>1e6)
		{
			mil=" million";
			numActiveCells=(long) (numActiveCells/1.e6);
		}
		m_gridInfoDisplay.string.setNum(3);
		m_gridInfoDisplay.string.set1Value(0, "I/J/K: "+topo.getNumCellsI()+" x "+topo.getNumCellsJ()+" x "+topo.getNumCellsK());
		m_gridInfoDisplay.string.set1Value(1, "#Active cells: "+numActiveCells+mil);
		m_gridInfoDisplay.string.set1Value(2, "Resolution 100%");
		
		// Clears the adaptive timing state, so the first extraction on the new mesh is measured
		// from a zero baseline.
		m_timer.reset();
		setPlaybackPosition(initialPlaybackPosition);
	}

	private boolean downsampledMeshVisible()
	{
		return m_switchMesh.whichChild.getValue()==1;
	}
	
	/**
	 * A true argument shows the low-res graph and its percentage; false shows the full-res graph
	 * and marks it modified so sensors attached to it are notified.
	 */
	private void activateDownsampling(boolean hide)
	{
		if(hide)
		{
			m_switchMesh.whichChild.setValue(1);
			m_gridInfoDisplay.string.set1Value(2, "Resolution : "+(int)(getLowResolution()*100)+"%");			
		}
		else
		{
			m_switchMesh.whichChild.setValue(0);
			m_fullResSceneGraph.touch();
			m_gridInfoDisplay.string.set1Value(2, "Resolution 100%");
		}						
	}
	
	/**
	 * Cancels any pending alarm before switching, so a later alarm cannot fire after a manual
	 * return to full resolution.
	 */
	private void restoreFullRes()
	{
		m_fullResSensor.unschedule();
		
		activateDownsampling(false);	
	}
	
	/**
	 * Does nothing while the full-res graph is shown. Otherwise it restarts the alarm: with a
	 * delay of 5, the switch back happens 5 seconds after the latest call.
	 */
	private void delayFullRes()
	{
		if(downsampledMeshVisible())
		{	
			m_fullResSensor.unschedule();
			m_fullResSensor.setTimeFromNow(new SbTime(m_delayToFullRes));
			m_fullResSensor.schedule();		
		}
	}
	
	private boolean isSliceVisible() {		
		return getSwitchPlaneSlice().whichChild.getValue()==WhichChild.SO_SWITCH_ALL.getValue();
	}
	
	/**
	 * Ratios of 0.5 or less are applied and shown if the mode requires it. Anything above 0.5
	 * means full resolution. For example, 0.25 subsamples the mesh, while 0.6 restores full
	 * resolution and stores 1.
	 */
	public void setLowResolution(double resolution) {
		if(resolution<=.5)
		{
			m_resolution = resolution;
			adjustLowResolution(resolution);
			checkVisibleMesh();
		}
		else
		{
			restoreFullRes();
			m_resolution=1;
		}
	}
	
	/**
	 * Resizes the subsampled mesh. Only while it is displayed does this also remap every low-res
	 * slab from its full-res twin by the subsampling step. For example, with step 4, index 10 and
	 * thickness 3 become index 2 and thickness ceil(0.75) = 1. It assumes both slab groups have
	 * the same number of children, which updateSlabs maintains.
	 */
	public void adjustLowResolution(double resolution) {
		m_lowResMesh.adjust(resolution);
		Dimension[] dimensions = Dimension.values();
		
		if(downsampledMeshVisible()) {
			for (int i = 0; i < dimensions.length; i++) {
				int numChildren = m_lowResSceneGraph.m_slabGroup[i].getNumChildren();
				for (int j = 0; j < numChildren; j++) {
					MoMeshSlab ojhighRes = (MoMeshSlab)m_fullResSceneGraph.m_slabGroup[i].getChild(j);
					MoMeshSlab ojlowRes = (MoMeshSlab)m_lowResSceneGraph.m_slabGroup[i].getChild(j);
					int newPos=ojhighRes.index.getValue()/m_lowResMesh.getStep();
					ojlowRes.index.setValue(newPos);
					ojlowRes.thickness.setValue((int)Math.ceil((1.0*ojhighRes.thickness.getValue()/m_lowResMesh.getStep())));
				}
			}
			// Touching both meshes makes the extractors rebuild against the new subsampling.
			m_lowResSceneGraph.m_moMesh.touch();
			m_fullResSceneGraph.m_moMesh.touch();
			m_gridInfoDisplay.string.set1Value(2, "Resolution : "+(int)(getLowResolution()*100)+"%");
		}

	}

	/**
	 * Reads the ratio back from the low-res mesh, so it reflects automatic adjustments as well as
	 * setLowResolution. For example, 0.25 is shown as "25%".
	 */
	public double getLowResolution() {
		return ((MiAdjustableHexaMeshIjk)m_lowResSceneGraph.m_moMesh.getMesh()).getRatio();
	}
	
	public double getCurrentResolution() {
		return m_resolution;
	}

	/**
	 * checkVisibleMesh runs first so an always-downsampled view is restored before the update.
	 * Only animated datasets take the frame. Both scalar-set nodes are then touched so each graph
	 * re-reads the values.
	 */
	public void setPlaybackPosition(int record)
	{		
		checkVisibleMesh();

		BoundedProperty dataSet = ((EclipseMesh)m_fullResMesh).getDataSet();
		if(dataSet instanceof AnimatedPillarProperty)
			((AnimatedPillarProperty)dataSet).setFrame(record);
		else if(dataSet instanceof AnimatedPillarPorosity)
			((AnimatedPillarPorosity)dataSet).setFrame(record);
			
		m_fullResSceneGraph.m_moScalarSetIjk.touch();
		m_lowResSceneGraph.m_moScalarSetIjk.touch();
		
	}
	
	public void setZScale(float zScale) {
		checkVisibleMesh();
		// Read-modify-write, so the X and Y scale factors stay as they were.
		SbVec3f sbVec3f = m_transform.scaleFactor.getValue();
		sbVec3f.setValueAt(2, zScale);
		m_transform.scaleFactor.setValue(sbVec3f);
	}

	public void setSkinVisibility(boolean enable) {
		getSwitchSkin().whichChild.setValue(enable ? WhichChild.SO_SWITCH_ALL.getValue() : WhichChild.SO_SWITCH_NONE.getValue());
	}

	public void setFading(float value) {
		m_drawStyle.fadingThreshold.setValue(value);
	}

	public void setPointsVisibility(boolean enable) {
		m_drawStyle.displayPoints.setValue(enable);
	}
	
	public void setEdgesVisibility(boolean enable) {
		m_drawStyle.displayEdges.setValue(enable);
	}

	public void setFacesVisibility(boolean enable) {
		m_drawStyle.displayFaces.setValue(enable);
		// Touches the hull switch so the change in face display is noticed there.
		getSwitchHull().touch();
	}

	public void setSkinTransparency(float selectedValue) {
		m_skinMaterial.transparency.setValue(selectedValue);
	}

	/**
	 * Skin color ids are not field-connected, so both graphs are set.
	 */
	public void setSkinColorProperty(int i) {
		m_fullResSceneGraph.m_skin.colorScalarSetId.setValue(i);
		m_lowResSceneGraph.m_skin.colorScalarSetId.setValue(i);
	}

	/**
	 * Switch indices are Dimension ordinals; the low-res switch follows once setMesh has connected
	 * the graphs.
	 */
	public void setSlabVisibility(Dimension d, boolean enable) {
		getSwitchLogicalSlice(d.ordinal()).whichChild.setValue(enable ? WhichChild.SO_SWITCH_ALL.getValue() : WhichChild.SO_SWITCH_NONE.getValue());
	}
	
	
	public void setSlabPosition(Dimension d, int position) {
		checkVisibleMesh();
		
		int dim = d.ordinal();
		
		SoGroup loresSoGroup = m_lowResSceneGraph.m_slabGroup[dim];
		float ratio=m_fullResMesh.getDimI()/m_lowResMesh.getTopology().getNumCellsI();
		int lowresPos=(int) (position/ratio);
		for (int i = 0; i < loresSoGroup.getNumChildren(); i++) {
			int slabLowresPos = (int)(lowresPos+i*m_gap[dim]/ratio);
			((MoMeshSlab)loresSoGroup.getChild(i)).index.setValue(slabLowresPos);
		}
		
		SoGroup hiresSoGroup = m_fullResSceneGraph.m_slabGroup[dim];
		int hiResInitialPos = position;
		for (int i = 0; i < hiresSoGroup.getNumChildren(); i++) {
			int slabHiresPos = hiResInitialPos+m_gap[dim]*i;
			((MoMeshSlab)hiresSoGroup.getChild(i)).index.setValue(slabHiresPos);
		}	
		
		m_slabOriginalPos[dim]=position;
		
		
	}

	/**
	 * Any nonzero width below the ratio maps to one low-res cell, so thin slabs stay visible.
	 * Other widths are divided and truncated. For example, with ratio 4, width 3 gives 1, width 10
	 * gives 2 and width 0 gives 0.
	 */
	public void setSlabWidth(Dimension d, int width) {
		checkVisibleMesh();
		
		float ratio=m_fullResMesh.getDimI()/m_lowResMesh.getTopology().getNumCellsI();		
		
		int lowresWidth;
		if(width<ratio && width >0)
			lowresWidth=1;
		else
			lowresWidth=(int) (width/ratio);
		
		for (int i = 0; i < m_lowResSceneGraph.m_slabGroup[d.ordinal()].getNumChildren(); i++) {
			((MoMeshSlab)m_lowResSceneGraph.m_slabGroup[d.ordinal()].getChild(i)).thickness.setValue(lowresWidth);
		}
		
		for (int i = 0; i < m_fullResSceneGraph.m_slabGroup[d.ordinal()].getNumChildren(); i++) {
			((MoMeshSlab)m_fullResSceneGraph.m_slabGroup[d.ordinal()].getChild(i)).thickness.setValue(width);
		}	
		
		m_slabOriginalWidth[d.ordinal()]=width;
	}

	/**
	 * A gap of 1 is ignored and leaves the slabs unchanged. Otherwise the slab count is the axis
	 * size divided by the gap, plus one; for example, size 100 and gap 30 gives 4 slabs. A gap of
	 * 0 throws ArithmeticException from the integer division. The first full-res slab supplies the
	 * start index and thickness for the rebuilt set.
	 */
	public void setSlabGap(Dimension d, int width) {
		
		int dim = d.ordinal();
		if(width==1)
			return;
		m_gap[dim]=width;
		
		int nbSlabs;
		if(d.ordinal()==0)
			nbSlabs=m_fullResMesh.getDimI()/m_gap[d.ordinal()]+1;
		else if(d.ordinal()==1)
			nbSlabs=m_fullResMesh.getDimJ()/m_gap[d.ordinal()]+1;
		else
			nbSlabs=m_fullResMesh.getDimK()/m_gap[d.ordinal()]+1;
		
		int firstSlabIndex=((MoMeshSlab)m_fullResSceneGraph.m_slabGroup[d.ordinal()].getChild(0)).index.getValue();
		int width2=((MoMeshSlab)m_fullResSceneGraph.m_slabGroup[d.ordinal()].getChild(0)).thickness.getValue();
		
		updateSlabs(d, m_gap[d.ordinal()],nbSlabs,firstSlabIndex,width2);	
	}
	
	/**
	 * Keeps both slab groups at exactly nbSlabs children. Extra slabs are removed from the end of
	 * both groups, existing ones are reused and missing ones are appended. Positions step by m_gap
	 * for the axis, which setSlabGap stores before calling. Slabs created here get no extractor
	 * callback.
	 */
	public void updateSlabs(Dimension d,int gap, int nbSlabs,int position ,int width) {


		int currentSlabNumber =  m_fullResSceneGraph.m_slabGroup[d.ordinal()].getNumChildren();
		
		for (int i = currentSlabNumber-1; i >= nbSlabs;i--) {
			m_fullResSceneGraph.m_slabGroup[d.ordinal()].removeChild(i);
			m_lowResSceneGraph.m_slabGroup[d.ordinal()].removeChild(i);
		}
		

			
		int hiResInitialPos = position;
		for (int i = 0; i < nbSlabs; i++)
		{
			int slabHiresPos = hiResInitialPos+i*m_gap[d.ordinal()];
			MoMeshSlab highresSlab;
			
			if(i < currentSlabNumber)
				highresSlab = (MoMeshSlab)m_fullResSceneGraph.m_slabGroup[d.ordinal()].getChild(i);
			else
			{
				highresSlab = new MoMeshSlab();
				m_fullResSceneGraph.m_slabGroup[d.ordinal()].addChild(highresSlab);				
			}

			highresSlab.dimension.setValue(d);
			highresSlab.thickness.setValue(width);
			highresSlab.colorScalarSetId.setValue(0);
			highresSlab.index.setValue(slabHiresPos);
		}
		

		
		//Same for lowres Slabs
		float ratio=m_fullResMesh.getDimI()/m_lowResMesh.getTopology().getNumCellsI();

		int loResInitialPos = (int)(position/ratio);
		for (int i = 0; i < nbSlabs; i++)
		{
			int slabLoresPos = (int)(loResInitialPos+i*m_gap[d.ordinal()]/ratio);
			MoMeshSlab lowresSlab;
			if(i < currentSlabNumber)
				lowresSlab = (MoMeshSlab)m_lowResSceneGraph.m_slabGroup[d.ordinal()].getChild(i);
			else
			{
				lowresSlab = new MoMeshSlab();
				m_lowResSceneGraph.m_slabGroup[d.ordinal()].addChild(lowresSlab);				
			}

			lowresSlab.dimension.setValue(d);
			lowresSlab.thickness.setValue((width<ratio && width>0) ? 1 : (int)(width/ratio));
			lowresSlab.colorScalarSetId.setValue(0);
			lowresSlab.index.setValue(slabLoresPos);	
		}			
		
		m_lowResSceneGraph.touch();	
	}
	
	/**
	 * Slice and dragger are shown or hidden together.
	 */
	public void setSliceVisibility(boolean enable) {
		getSwitchPlaneSlice().whichChild.setValue(enable ? WhichChild.SO_SWITCH_ALL.getValue() : WhichChild.SO_SWITCH_NONE.getValue());
		m_clipPlaneManipSwitch.whichChild.setValue(enable ? WhichChild.SO_SWITCH_ALL.getValue() : WhichChild.SO_SWITCH_NONE.getValue());
	}

	public void setSliceClipping(boolean enable) {
		m_clipPlane.on.setValue(enable);
	}

	/**
	 * rot selects the normal's axis (0, 1 or 2 for X, Y or Z), and the plane passes through the
	 * mesh center. Setting the manip plane also moves the slice and clip planes connected to it.
	 */
	public void setSliceRotAxis(int rot) {
		float xCenter=(float)m_fullResMesh.getXCenter();
		float yCenter=(float)m_fullResMesh.getYCenter();
		float zCenter=(float)m_fullResMesh.getZCenter();
		
		SbVec3f zAxis=new SbVec3f();
		zAxis.setValueAt(rot, 1);
		m_clipPlaneManip.plane.setValue(new SbPlane(zAxis, new SbVec3f(xCenter, yCenter, zCenter)));
	}

	/**
	 * Starts from the unit normal along axis and rotates it about the next axis in X to Y to Z to
	 * X order. The angle is in degrees and the constant converts it to radians. For example, axis
	 * 0 with 90 degrees turns the X normal onto the Z axis.
	 */
	public void setSliceRotAngle(int axis, float angle) {
		float xCenter=(float)m_fullResMesh.getXCenter();
		float yCenter=(float)m_fullResMesh.getYCenter();
		float zCenter=(float)m_fullResMesh.getZCenter();
		
		SbVec3f axisV=new SbVec3f();
		axisV.setValueAt(axis, 1);
		
		SbVec3f axis2=new SbVec3f(); //Rotation around the next axis
		axis2.setValueAt((axis+1)%3, 1);
		SbRotation rotation=new SbRotation(axis2, 0.017453292f*angle);
		
		m_clipPlaneManip.plane.setValue(new SbPlane(rotation.multVec(axisV), new SbVec3f(xCenter, yCenter, zCenter)));
		
	}

	
	/**
	 * enable means automatic downsampling, so false keeps the low-res graph shown.
	 * setLowResolution runs after the switch, so a resolution above 0.5 returns straight to full
	 * resolution.
	 */
	public void setAutoDownsamplingState(boolean enable, double resolution) {
		m_alwaysDownsampled=!enable;
		activateDownsampling(m_alwaysDownsampled);
		setLowResolution(resolution);
	}

	/**
	 * On the first active filter the filter objects are attached to the MoCellFilter nodes. Later
	 * calls only touch those nodes so they re-evaluate. Turning filtering off, or a filter that
	 * does not filter, resets both nodes.
	 */
	public void setFilteringState(boolean enable) {
		checkVisibleMesh();


		m_roiSwitch.whichChild.setValue(enable ? WhichChild.SO_SWITCH_ALL.getValue() : WhichChild.SO_SWITCH_NONE.getValue());
		if(enable && m_roiFilter.isFiltering()){
			if(m_fullResSceneGraph.m_moCellFilter.getCellFilter()!=null)
			{
				m_fullResSceneGraph.m_moCellFilter.touch();
				m_lowResSceneGraph.m_moCellFilter.touch();
			}
			else
			{
				m_fullResSceneGraph.m_moCellFilter.setCellFilter(m_roiFilter);
				m_lowResSceneGraph.m_moCellFilter.setCellFilter(m_lowResROIFilter);
			}
		}
		else
		{
			m_fullResSceneGraph.m_moCellFilter.reset();
			m_lowResSceneGraph.m_moCellFilter.reset();
		}
	}

	/**
	 * The same range goes to both filters, and the nodes are attached, touched or reset by the
	 * same rule as in setFilteringState.
	 */
	public void setDataRange(float min, float max) {
		checkVisibleMesh();
		m_roiFilter.setDataRange(min, max);
		m_lowResROIFilter.setDataRange(min, max);
			
		if(m_roiFilter.isFiltering()){
			if(m_fullResSceneGraph.m_moCellFilter.getCellFilter()!=null)
			{
				m_fullResSceneGraph.m_moCellFilter.touch();
				m_lowResSceneGraph.m_moCellFilter.touch();
			}
			else
			{
				m_fullResSceneGraph.m_moCellFilter.setCellFilter(m_roiFilter);
				m_lowResSceneGraph.m_moCellFilter.setCellFilter(m_lowResROIFilter);
			}
		}
		else
		{
			m_fullResSceneGraph.m_moCellFilter.reset();
			m_lowResSceneGraph.m_moCellFilter.reset();
		}

	}

	/**
	 * The full-res I/J/K bounds are passed unchanged to both filters; the low-res filter was set
	 * up with the subsampled mesh in setMesh.
	 */
	public void setFilter(int minI, int maxI, int minJ, int maxJ,int minK, int maxK) {
		checkVisibleMesh();
		m_roiFilter.setROI(minI, maxI, minJ, maxJ,minK, maxK);
		m_lowResROIFilter.setROI(minI, maxI, minJ, maxJ,minK, maxK);
		
		if(m_roiFilter.isFiltering()){
			if(m_fullResSceneGraph.m_moCellFilter.getCellFilter()!=null)
			{
				m_fullResSceneGraph.m_moCellFilter.touch();
				m_lowResSceneGraph.m_moCellFilter.touch();
			}
			else
			{
				m_fullResSceneGraph.m_moCellFilter.setCellFilter(m_roiFilter);
				m_lowResSceneGraph.m_moCellFilter.setCellFilter(m_lowResROIFilter);
			}
		}
		else
		{
			m_fullResSceneGraph.m_moCellFilter.reset();
			m_lowResSceneGraph.m_moCellFilter.reset();
		}
	}
	
	/**
	 * In always-downsampled mode, this switches back to the low-res graph when something showed
	 * full resolution while the stored ratio is still 0.5 or less, for example after
	 * requestFullResolution.
	 */
	private void checkVisibleMesh()
	{
		if(m_alwaysDownsampled && !downsampledMeshVisible() && m_resolution<=.5f)
		{
				activateDownsampling(true);
		}
	}

	public void setIsosurfaceVisibility(boolean enable) {
		getSwitchIsoSurface().whichChild.setValue(enable ? WhichChild.SO_SWITCH_ALL.getValue() : WhichChild.SO_SWITCH_NONE.getValue());
	}

	/**
	 * Only the full-res iso value is set; the low-res isosurface is connected to it.
	 */
	public void setIsosurfaceValue(float value) {
		m_fullResSceneGraph.m_isosurface.isoValue.setValue(value);
	}
	
	/**
	 * Returns to full resolution but keeps m_resolution, so a later checkVisibleMesh can switch
	 * back to low-res in always-downsampled mode.
	 */
	public void requestFullResolution()
	{
		
		double r=m_resolution;
		restoreFullRes();
		m_resolution=r;
		
	}
	
	/**
	 * Applies the next time delayFullRes schedules the alarm; an alarm already scheduled keeps its
	 * time.
	 */
	public void 	setDelayToFullResolution(int seconds)
	{
		m_delayToFullRes = seconds;
	}
	
	/**
	 * Cancels a pending return, so the low-res graph stays shown until the next delayFullRes or
	 * explicit restore.
	 */
	public void 	disableFullResolution()
	{
		if(m_fullResSensor.isScheduled()) {
			m_fullResSensor.unschedule();
		}
	}
	
	/**
	 * In always-downsampled mode, checkVisibleMesh decides. Otherwise the low-res graph is shown
	 * right away.
	 */
	public void startDownsampling()
	{
		checkVisibleMesh();
		if (!m_alwaysDownsampled) {
			activateDownsampling(true);
		}
		
	}
	
	/**
	 * Starts the countdown back to full resolution; in always-downsampled mode there is nothing to
	 * return to.
	 */
	public void finishDownsampling()
	{
		if (!m_alwaysDownsampled)  {
			delayFullRes();
		}
	}

	public void setHullVisibility(boolean enable) {
		getSwitchHull().whichChild.setValue(enable ? WhichChild.SO_SWITCH_ALL.getValue() : WhichChild.SO_SWITCH_NONE.getValue());
	}	

	public void setHullTransparency(float selectedValue) {
		m_hullMaterial.transparency.setValue(selectedValue);		
	}

	public void setOutlineVisibility(boolean enable) {
		// 0 shows the single outline child, -1 shows none.
		getSwitchHullOutline().whichChild.setValue(enable ? 0 : -1);
	}
	
	/**
	 * The sensor fires on changes anywhere under the full-res mesh graph, but not the low-res one.
	 */
	public void attachFullReshSceneGraph(SoNodeSensor touchSensor) {
		touchSensor.attach(m_fullResSceneGraph);
	}

	public void setReverseFiltering(boolean reverse)
	{
		m_roiFilter.setReverseDataFiltering(reverse);
		m_lowResROIFilter.setReverseDataFiltering(reverse);
		m_lowResROIFilter.setMesh(m_lowResMesh,m_lowResMesh.getDimI()/m_lowResMesh.getTopology().getNumCellsI(),false);
		m_roiFilter.setMesh(m_fullResMesh,1,false);
	}
	
	/**
	 * These getters return full-res switches; the low-res graph mirrors them through connectFrom.
	 */
	public SoSwitch getSwitchROIDataRangeFilter() {		
		return m_fullResSceneGraph.m_switchROIDataRangeFilter;
	}

	public SoSwitch getSwitchSkin() {
		return m_fullResSceneGraph.m_switchSkin;
	}

	public SoSwitch getSwitchHull() {
		return m_fullResSceneGraph.m_switchHull;
	}

	public SoSwitch getSwitchPlaneSlice() {
		return m_fullResSceneGraph.m_switchPlaneSlice;
	}

	public SoSwitch getSwitchLogicalSlice(int index) {
		return m_fullResSceneGraph.m_switchLogicalSlice[index];
	}

	public SoSwitch getSwitchIsoSurface() {
		return m_fullResSceneGraph.m_switchIsosurface;
	}

	public SoSwitch getSwitchHullOutline() {
		return m_fullResSceneGraph.m_switchHullOutline;
	}

	/**
	 * Resets the color map and both filter ranges to the dataset's full min..max. Filter nodes are
	 * not touched here.
	 */
	public void updateDataBoundaries(BoundedProperty dataset) {
		m_dataMapping.minValue.setValue((float)dataset.getMin());
		m_dataMapping.maxValue.setValue((float)dataset.getMax());
		m_lowResROIFilter.setDataRange((float)dataset.getMin(), (float)dataset.getMax());
		m_roiFilter.setDataRange((float)dataset.getMin(), (float)dataset.getMax());
	}

	public void updateLowResMesh() {
		m_lowResROIFilter.setMesh(m_lowResMesh);
	}

	public void setColormap(PredefColorMapping data) {
		m_dataMapping.predefColorMap.setValue(data);
	}

	/**
	 * Passes each extractor event to two callbacks in order. In this class the first is always the
	 * shared ResolutionCallback and the second a TimerCallback.
	 */
	private static class CombinedCallback implements MiExtractorCallback {

		private List<MiExtractorCallback> m_callbacks;

		public CombinedCallback(MiExtractorCallback first, MiExtractorCallback second) {
			m_callbacks = new ArrayList<MiExtractorCallback>();
			m_callbacks.add(first);
			m_callbacks.add(second);
		}
		@Override
		public void beginCallback(boolean geomChanged, boolean topoChanged, boolean dataSetChanged) {
			for (MiExtractorCallback callback : m_callbacks) {
				callback.beginCallback(geomChanged, topoChanged, dataSetChanged);
			}
		}

		@Override
		public void endCallback(boolean geomChanged, boolean topoChanged, boolean dataSetChanged) {
			for (MiExtractorCallback callback : m_callbacks) {
				callback.endCallback(geomChanged, topoChanged, dataSetChanged);
			}			
		}
	}

	/**
	 * Logs wall-clock extraction time per extractor, for example 1530 ms as 1.53s. A low-res timer
	 * records but prints nothing. t1 holds one start time, so overlapping begin calls on the same
	 * instance overwrite it.
	 */
	public static class TimerCallback implements MiExtractorCallback
	{

		private long t1;
		private String name;
		private boolean lowResTimer;

		public TimerCallback(String name) {
			this(name,false);
		}

		public TimerCallback(String name, boolean lowResTimer) {
			this.name = name;
			this.lowResTimer = lowResTimer;		
		}

		@Override
		public void endCallback(boolean geomChanged, boolean topoChanged, boolean dataSetChanged) {
			long t2 = System.currentTimeMillis();
			if(!lowResTimer){
				double s=(t2-t1)/1000.;
				if(dataSetChanged){
					System.out.println(name+" dataset extracted in " + s + "s");
				}
				else{
					System.out.println(name+" extracted in " + s + "s");
				}
			}
		}

		@Override
		public void beginCallback(boolean geomChanged, boolean topoChanged, boolean dataSetChanged) {
			t1=System.currentTimeMillis();
		}
	}

	/**
	 * One instance is shared by every extractor in both graphs. m_count tracks begin/end pairs
	 * still open, so timing spans from the first begin until the last end of a batch. Only batches
	 * whose first begin reports a geometry or topology change, without a dataset change, set the
	 * start time and flags.
	 */
	private class ResolutionCallback implements MiExtractorCallback
	{
		private boolean m_activated;
		private long m_exceedCounter;
		protected long m_count;
		protected long m_startTime;
		protected boolean m_geomChanged;
		protected boolean m_topoChanged;
		private double m_maxExtractionTime = 0.;

		/**
		 * Called from setMesh. It clears the slow-extraction streak and lowers the full-res
		 * threshold to zero, so the next measured rebuild counts as a new maximum.
		 */
		public void reset()
		{
			m_activated = true;
			m_exceedCounter = 0;
			m_maxExtractionTime = 0.;
		}


		@Override
		public void beginCallback(boolean geomChanged, boolean topoChanged, boolean dataSetChanged) {

			if (m_count == 0) {
				if ((topoChanged || geomChanged) && !dataSetChanged) {
					m_startTime = System.currentTimeMillis();
					if(m_activated){
						m_geomChanged = geomChanged;
						m_topoChanged = topoChanged;
					}
				}
			}
			m_count++;
		}

		@Override
		public void endCallback(boolean geomChanged, boolean topoChanged, boolean dataSetChanged) {

			// Which rule applies depends on the graph shown when the extraction finishes.
			if(downsampledMeshVisible())
				endCallbackLowRes(geomChanged, topoChanged,dataSetChanged);
			else
				endCallbackFullRes(geomChanged, topoChanged,dataSetChanged);
		}


		/**
		 * While low-res is shown outside always-downsampled mode, more than three batches in a row
		 * over 100 ms make the mesh coarser. A ratio of 0.5 gives prevRatio 2, and the new ratio
		 * is 1/(2+1.01), about 0.332. A fast batch resets the streak.
		 */
		private void endCallbackLowRes(
				boolean geomChanged, boolean topoChanged,
				boolean dataSetChanged) {

			m_count--;		
			if (m_count != 0 || m_alwaysDownsampled)
				return;

			long elapsedTime = System.currentTimeMillis() - m_startTime;

			if (m_topoChanged || m_geomChanged) {            	
				if (elapsedTime > 100) {
					m_exceedCounter++;
				}
				else
					m_exceedCounter = 0;

				if (m_exceedCounter > 3) {
					m_exceedCounter = 0;

					if (!m_alwaysDownsampled){
						double prevRatio=1/((MiAdjustableHexaMeshIjk)m_lowResSceneGraph.m_moMesh.getMesh()).getRatio();

						adjustLowResolution(1/(prevRatio+1.01));
					}
				}
				m_geomChanged = false;
				m_topoChanged = false;
			}
		}

		/**
		 * Sets the low-res ratio from how long a full-res rebuild took, but only when it is slower
		 * than any earlier one. Below 100 ms the ratio is 1. Otherwise, with f = elapsed/100, the
		 * step is ceil(cbrt(f*ln f)); 800 ms gives cbrt(8*2.079) = 2.55, so a step of 3 and ratio
		 * 1/3. The threshold then becomes 110% of this time, 880 ms here.
		 */
		private void endCallbackFullRes(
				boolean geomChanged, boolean topoChanged,
				boolean dataSetChanged) {

			m_count--;
			if (m_count != 0) {
				return;
			}

			long elapsedTime = System.currentTimeMillis() - m_startTime;
			if ((m_topoChanged || m_geomChanged) && elapsedTime > m_maxExtractionTime) {
				double ratio;

				if (elapsedTime < 100.0) {
					if (!m_alwaysDownsampled)
						adjustLowResolution(1);
				} else {
					double delayfactor = elapsedTime / 100.0;
					ratio = Math.ceil(Math.pow(delayfactor * Math.log(delayfactor), 1.0 / 3.0));
					if (!m_alwaysDownsampled)
						adjustLowResolution(1/ratio);
				}

				m_maxExtractionTime = elapsedTime * 1.1;
			}

			m_geomChanged = false;
			m_topoChanged = false;
		}
	}

	/**
	 * One copy of the mesh pipeline. It is an inner class because its extractors report to m_timer
	 * and its slice plane connects to m_clipPlaneManip. The outer class builds two instances and
	 * connects the second to the first.
	 */
	public class MeshSceneGraph extends SoSeparator {
		public MoMesh m_moMesh;
		public MoScalarSetIjk m_moScalarSetIjk;
		public MoMeshSkin m_skin;
		public MoMeshSkin m_hullSkin;

		public SoGroup[] m_slabGroup;
		public MoCellFilter m_moCellFilter;
		public MoMeshOutline m_hullOutline;
		public MoMeshPlaneSlice m_planeSlice;
		public MoMeshIsosurface m_isosurface;
		public SoSwitch m_switchSkin;
		public SoSwitch m_switchHullOutline;
		public SoSwitch m_switchHull;
		public SoSwitch m_switchPlaneSlice;
		public SoSwitch m_switchComposeLogicalSlice;
		public SoSwitch[] m_switchLogicalSlice;
		public SoSwitch m_switchROIDataRangeFilter;
		public SoSwitch m_switchIsosurface;

		/**
		 * Each extractor gets its own TimerCallback name, but all share m_timer, so
		 * ResolutionCallback counts their begin/end pairs together.
		 */
		private MeshSceneGraph(MoMaterial skinMaterial, MoMaterial hullMaterial) {
			Dimension[] dimensions = Dimension.values();
			m_moMesh = new MoMesh();
			m_moMesh.setName("Mesh");
			m_moScalarSetIjk = new MoScalarSetIjk();
			
			m_switchROIDataRangeFilter = new SoSwitch();

			m_moCellFilter = new MoCellFilter();	
			m_switchROIDataRangeFilter.addChild(m_moCellFilter);
			
			m_switchSkin = new SoSwitch();
			m_switchSkin.setName("Skin");
			m_switchHullOutline = new SoSwitch();			
			m_switchHullOutline.setName("Hull_Outline");
			m_switchHull = new SoSwitch();			
			m_switchHull.setName("Hull");

			m_skin = new MoMeshSkin();
			m_skin.setExtractorCallback(new CombinedCallback(m_timer,new TimerCallback("Skin")));
			m_skin.colorScalarSetId.setValue(0);

			m_hullSkin = new MoMeshSkin();
			m_hullSkin.setExtractorCallback(new CombinedCallback(m_timer,new TimerCallback("Hull")));
			// The hull skin uses color scalar set id -1, while the skin and outline use 0.
			m_hullSkin.colorScalarSetId.setValue(-1);

			m_switchPlaneSlice = new SoSwitch();			
			m_switchPlaneSlice.setName("PlaneSlice");
			m_planeSlice = new MoMeshPlaneSlice();
			m_planeSlice.setExtractorCallback(new CombinedCallback(m_timer,new TimerCallback("Plane slice")));
			// In the low-res copy this connection is later pointed at the full-res slice plane by
			// connectFrom, which itself follows the dragger.
			m_planeSlice.plane.connectFrom(m_clipPlaneManip.plane);

			m_hullOutline = new MoMeshOutline();
			m_hullOutline.setExtractorCallback(new CombinedCallback(m_timer,new TimerCallback("HullOutline")));
			m_hullOutline.colorScalarSetId.setValue(0);

			m_switchComposeLogicalSlice = new SoSwitch();			
			m_switchComposeLogicalSlice.setName("ComposeLogicalSlice");
			m_switchLogicalSlice = new SoSwitch[dimensions.length];
			m_slabGroup = new SoGroup[dimensions.length];
			// Each axis starts with a single slab at index 0 inside its own switch; updateSlabs
			// grows or shrinks the group later.
			for (int i = 0; i < dimensions.length; i++) {
				m_switchLogicalSlice[i] = new SoSwitch();
				m_slabGroup[i] = new SoGroup();
				MoMeshSlab tmpslab;
				m_slabGroup[i].addChild( tmpslab=new MoMeshSlab() );
				((MoMeshSlab)m_slabGroup[i].getChild(0)).dimension.setValue(i);
				((MoMeshSlab)m_slabGroup[i].getChild(0)).index.setValue(0);
				((MoMeshSlab)m_slabGroup[i].getChild(0)).colorScalarSetId.setValue(0);
				((MoMeshSlab)m_slabGroup[i].getChild(0)).setExtractorCallback(new CombinedCallback(m_timer,new TimerCallback("Slab")));
				m_switchLogicalSlice[i].addChild(m_slabGroup[i]);
			}

			m_switchIsosurface = new SoSwitch();			
			m_switchIsosurface.setName("Isosurface");
			m_isosurface = new MoMeshIsosurface();
			m_isosurface.setExtractorCallback(new CombinedCallback(m_timer,new TimerCallback("Isosurface")));

			assembleSceneGraph(skinMaterial, hullMaterial);
		}


		/**
		 * Child order sets what each extractor inherits. The hull and outline come before the
		 * scalar set and the cell filter, and the slice, slabs, skin and isosurface come after
		 * both. Each part has its own separator, so its material and draw style stay local.
		 */
		public void assembleSceneGraph(MoMaterial skinMaterial, MoMaterial hullMaterial) {
			Dimension[] dimensions = Dimension.values();

			addChild(m_moMesh);
			
			SoSeparator tmpSoSep;

			addChild(m_switchHull);
			m_switchHull.addChild(tmpSoSep= new SoSeparator());
			// The hull is unpickable and draws faces only, so mouse picks go through it to the
			// skin or slabs.
			SoPickStyle tmpSoPickStyle=new SoPickStyle();
			MoDrawStyle tmpMoDrawStyle=new MoDrawStyle();
			tmpMoDrawStyle.displayEdges.setValue(false);
			tmpMoDrawStyle.displayPoints.setValue(false);
			tmpSoPickStyle.style.setValue(Styles.UNPICKABLE);
			
			tmpSoSep.addChild(hullMaterial);
			tmpSoSep.addChild(tmpSoPickStyle);
			tmpSoSep.addChild(tmpMoDrawStyle);
			tmpSoSep.addChild(m_hullSkin);


			addChild(m_switchHullOutline);
			m_switchHullOutline.addChild(tmpSoSep= new SoSeparator());

			MoDrawStyle tmpMoDrawStyle2=new MoDrawStyle();
			tmpMoDrawStyle2.displayEdges.setValue(true);
			tmpMoDrawStyle2.displayPoints.setValue(false);

			tmpSoSep.addChild(tmpMoDrawStyle2);
			tmpSoSep.addChild(m_hullOutline);


			addChild(m_moScalarSetIjk);
			addChild(m_switchROIDataRangeFilter);

			addChild(m_switchPlaneSlice);
			m_switchPlaneSlice.addChild(tmpSoSep= new SoSeparator());
			tmpSoSep.addChild(m_planeSlice);

			addChild(m_switchComposeLogicalSlice);
			m_switchComposeLogicalSlice.whichChild.setValue(WhichChild.SO_SWITCH_ALL.getValue());			
			
			m_switchComposeLogicalSlice.addChild(tmpSoSep= new SoSeparator());
			
			// A small depth offset on the slabs keeps them from being hidden by coplanar skin
			// faces.
			SoDepthOffset offset=new SoDepthOffset();
			offset.offset.setValue(1e-3f);
			tmpSoSep.addChild(offset);
			
			for (int i = 0; i < dimensions.length; i++) {
				tmpSoSep.addChild(m_switchLogicalSlice[i]);
			}

			addChild(m_switchSkin);
			m_switchSkin.addChild(tmpSoSep= new SoSeparator());
			tmpSoSep.addChild(skinMaterial);
			tmpSoSep.addChild(m_skin);

			addChild(m_switchIsosurface);
			m_switchIsosurface.addChild(tmpSoSep= new SoSeparator());
			tmpSoSep.addChild(m_isosurface);
		}

		/**
		 * Connects visibility switches, slice plane and iso value so this graph follows the given
		 * one. Slab index and thickness, skin color id, cell filters and scalar sets are not
		 * connected and are set on both graphs by the outer class.
		 */
		public void connectFrom(MeshSceneGraph meshSceneGraph) {		
			Dimension[] dimensions = Dimension.values();
			m_planeSlice.plane.connectFrom(meshSceneGraph.m_planeSlice.plane);
			m_isosurface.isoValue.connectFrom(meshSceneGraph.m_isosurface.isoValue);
			m_switchSkin.whichChild.connectFrom(meshSceneGraph.m_switchSkin.whichChild);			
			m_switchHullOutline.whichChild.connectFrom(meshSceneGraph.m_switchHullOutline.whichChild);			
			m_switchHull.whichChild.connectFrom(meshSceneGraph.m_switchHull.whichChild);			
			m_switchPlaneSlice.whichChild.connectFrom(meshSceneGraph.m_switchPlaneSlice.whichChild);			
			m_switchComposeLogicalSlice.whichChild.connectFrom(meshSceneGraph.m_switchComposeLogicalSlice.whichChild);

			for (int i = 0; i < dimensions.length; i++) {
				m_switchLogicalSlice[i].whichChild.connectFrom(meshSceneGraph.m_switchLogicalSlice[i].whichChild);	
			}

			m_switchROIDataRangeFilter.whichChild.connectFrom(meshSceneGraph.m_switchROIDataRangeFilter.whichChild);	
			m_switchIsosurface.whichChild.connectFrom(meshSceneGraph.m_switchIsosurface.whichChild);			
		}
	}

	
	/**
	 * Handles mouse moves. A pick on a mesh face shows that cell's I, J, K and value, and no pick
	 * at all brings back the grid info. Picks on other kinds of geometry leave the text as it is.
	 */
	private final class MouseMovedEventCallbackCB extends SoEventCallbackCB {
		public void invoke(SoEventCallback ec){
			if(!m_facesPickingEnabled)
				return;
			
			SoPickedPoint pp=ec.getPickedPoint();
		
			if (pp != null) {
				SoDetail detail = pp.getDetail();

				if(detail instanceof MoFaceDetailIjk )
				{
					displayCellInfo();
					MoFaceDetailIjk moFaces = (MoFaceDetailIjk) detail;
					long i = moFaces.getCellIndexI();
					long j = moFaces.getCellIndexJ();
					long k = moFaces.getCellIndexK();							
					display(moFaces.getValue(pp.getPoint()),i,j,k);
				}
			}
			else
				displayGridInfo();

		}

		private void display(double value, long ...cellIndex) {
			//display cell info:
			StringBuffer sb = new StringBuffer("Cell: ");
			for (long i : cellIndex) {
				sb.append(i);
				sb.append(" ");
			}
			m_cellInfoDisplay.string.set1Value(0, sb.toString());

			//Calc value: convert to sci if necessary
			m_cellInfoDisplay.string.set1Value(1, "Value: "+format(value));
		}

		/**
		 * Zero and magnitudes from 0.00001 up to, but not including, 10000 use the decimal format;
		 * everything else uses scientific notation. For example, 0.5 and -42 print as decimals,
		 * while 12345.6, 10000 and 0.000003 print in scientific form.
		 */
		private String format(double value)
		{
			if( value == 0)
			{
				return decFormat.format(value);
			}
			else
			{
				if (!(value >= .00001 && value < 10000) && !(value <= -.00001 && value > -10000))
				{
					return scFormat.format(value);	
				}
				else
				{
					return decFormat.format(value);
				}				
			}
		}
	}
	
	/**
	 * Each drag step calls startDownsampling. No finish callback is registered, so the switch back
	 * comes through delayFullRes from the render callback or finishDownsampling.
	 */
	private final class ClipPlanerDraggerMotionCB extends SoDraggerCB {
		public void invoke(SoDragger dragger2) {			
			startDownsampling();
		}
	}
	
}

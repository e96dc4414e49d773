package obvanix.eclipsemeshviz.gui;

import com.calnedor.obvanix.mapping.nodes.MoPredefinedColorMapping.PredefColorMapping;
import com.calnedor.obvanix.mesh.Dimension;

import java.util.ArrayList;

import obvanix.eclipsemeshviz.DemoSettings;
import obvanix.eclipsemeshviz.pillargrid.PillarGrid;
import obvanix.eclipsemeshviz.pillargrid.PillarGridBuilder;
import obvanix.eclipsemeshviz.scenegraph.OivSceneGraph;
import obvanix.eclipsemeshviz.wrappers.EclipseMesh;
import obvanix.eclipsemeshviz.wrappers.property.BoundedProperty;

/**
 * Between the settings panels and the scene graph: builds the mesh of the chosen type, gives it
 * to the scene graph, tells the mesh listeners, and passes every change made in the panels on to
 * the scene graph. The last manager created is the one that getInstance gives (the mesh type panel
 * asks it for the mesh types).
 */
public class ScenegraphManager implements FilteringPanel.FilteringListener, GeometryPanel.GeometryListener,
		FullMeshPanel.FullMeshListener, RenderingOptionListener, HullPanel.HullListener, SlabAxisPanel.SlabListener,
		GeometrySlicePanel.GeometrySliceListener, DownsamplingListener, AnimationPanel.AnimationListener,
		IsosurfacePanel.IsosurfaceMeshListener
{
	/**
	 * Set by each constructor; null until a manager is created.
	 */
	private static ScenegraphManager s_instance;

	/**
	 * The mesh types, by index: the generated grid (DemoSettings.DIM_I x DIM_J x DIM_K) as an EGrid,
	 * the same with a cached topology, and the same stored pillar by pillar (JIK).
	 */
	private static final String[] MESH_TYPES = {
		"EGrid " + DemoSettings.DIM_I + "x" + DemoSettings.DIM_J + "x" + DemoSettings.DIM_K,
		"EGrid " + DemoSettings.DIM_I + "x" + DemoSettings.DIM_J + "x" + DemoSettings.DIM_K + ", cached topology",
		"JIK grid " + DemoSettings.DIM_I + "x" + DemoSettings.DIM_J + "x" + DemoSettings.DIM_K
	};

	private OivSceneGraph m_sceneGraph;
	private EclipseMesh<PillarGrid> m_mesh;
	private int m_meshType = -1;
	/**
	 * Kept so the reverse setting can be applied again when the low resolution or the mesh
	 * changes.
	 */
	private boolean m_reverse = false;
	private ArrayList<MeshChangedListener> m_meshListeners = new ArrayList<MeshChangedListener>();
	private ArrayList<DownsamplingListener> m_downsamplingListeners = new ArrayList<DownsamplingListener>();

	public ScenegraphManager(OivSceneGraph sceneGraph)
	{
		m_sceneGraph = sceneGraph;
		s_instance = this;
	}

	public static ScenegraphManager getInstance()
	{
		return s_instance;
	}

	public OivSceneGraph getSceneGraph()
	{
		return m_sceneGraph;
	}

	public EclipseMesh<PillarGrid> getMesh()
	{
		return m_mesh;
	}

	public String[] getMeshTypeNames()
	{
		// A copy, so callers cannot change the names.
		return MESH_TYPES.clone();
	}

	/**
	 * The index of the mesh type shown, -1 before the first.
	 */
	public int getMeshType()
	{
		return m_meshType;
	}

	public void addMeshChangedListener(MeshChangedListener listener)
	{
		m_meshListeners.add(listener);
	}

	public void addDownsamplingListener(DownsamplingListener listener)
	{
		m_downsamplingListeners.add(listener);
	}

	/**
	 * Builds the mesh of that type and shows it; null when done, else why it could not be built
	 * (then the mesh shown stays).
	 */
	public String setMeshType(int type)
	{
		PillarGrid grid;
		switch (type)
		{
		// Types 0 and 1 build the same grid; only the cached-topology flag (type == 1) sets them
		// apart.
		case 0:
		case 1:
			grid = PillarGridBuilder.buildEGrid(DemoSettings.DIM_I, DemoSettings.DIM_J, DemoSettings.DIM_K);
			break;
		case 2:
			grid = PillarGridBuilder.buildJIKGrid(DemoSettings.DIM_I, DemoSettings.DIM_J, DemoSettings.DIM_K);
			break;
		// An unknown type leaves the mesh and m_meshType as they were.
		default:
			return "No mesh type " + type;
		}
		// Set only once a grid has been built.
		m_meshType = type;
		setMesh(new EclipseMesh<PillarGrid>(grid, type == 1, DemoSettings.NUM_FRAMES));
		return null;
	}

	/**
	 * Shows that mesh and tells the mesh listeners.
	 */
	public void setMesh(EclipseMesh<PillarGrid> mesh)
	{
		m_mesh = mesh;
		// The scene graph takes the mesh before the resolution is applied and before the listeners
		// are told, so they find it in place.
		m_sceneGraph.setMesh(mesh);
		applyResolution();
		for (MeshChangedListener l : m_meshListeners)
			l.meshChanged(mesh);
	}

	// FilteringListener -------------------------------------------------------

	@Override
	public void filteringActivated(boolean activate)
	{
		m_sceneGraph.setFilteringState(activate);
	}

	@Override
	public void filteringChanged(int iMin, int iMax, int jMin, int jMax, int kMin, int kMax)
	{
		m_sceneGraph.setFilter(iMin, iMax, jMin, jMax, kMin, kMax);
	}

	@Override
	public void dataRangeChanged(float min, float max)
	{
		m_sceneGraph.setDataRange(min, max);
	}

	@Override
	public void reverseChanged(boolean reverse)
	{
		m_reverse = reverse;
		m_sceneGraph.setReverseFiltering(reverse);
	}

	// GeometryListener ---------------------------------------------------------

	@Override
	public void zScaleChanged(float zScale)
	{
		m_sceneGraph.setZScale(zScale);
	}

	// FullMeshListener ---------------------------------------------------------

	@Override
	public void skinVisibilityChanged(boolean visible)
	{
		m_sceneGraph.setSkinVisibility(visible);
	}

	/**
	 * Mapped, the skin is colored by the property (scalar set 0); else by its material (-1).
	 */
	@Override
	public void skinMapPropertyChanged(boolean mapProperty)
	{
		m_sceneGraph.setSkinColorProperty(mapProperty ? 0 : -1);
	}

	@Override
	public void transparencyChanged(float transparency)
	{
		m_sceneGraph.setSkinTransparency(transparency);
	}

	// RenderingOptionListener --------------------------------------------------

	@Override
	public void facesVisibilityChanged(boolean visible)
	{
		m_sceneGraph.setFacesVisibility(visible);
	}

	@Override
	public void edgesVisibilityChanged(boolean visible)
	{
		m_sceneGraph.setEdgesVisibility(visible);
	}

	@Override
	public void pointsVisibilityChanged(boolean visible)
	{
		m_sceneGraph.setPointsVisibility(visible);
	}

	@Override
	public void fadingChanged(float threshold)
	{
		m_sceneGraph.setFading(threshold);
	}

	@Override
	public void colormapChanged(PredefColorMapping colormap)
	{
		m_sceneGraph.setColormap(colormap);
	}

	@Override
	public void facesPickingChanged(boolean enabled)
	{
		m_sceneGraph.enableFacesPicking(enabled);
		// With picking off, the grid information is displayed again.
		if (!enabled)
			m_sceneGraph.displayGridInfo();
	}

	// HullListener -------------------------------------------------------------

	@Override
	public void hullVisibilityChanged(boolean visible)
	{
		m_sceneGraph.setHullVisibility(visible);
	}

	@Override
	public void outlineVisibilityChanged(boolean visible)
	{
		m_sceneGraph.setOutlineVisibility(visible);
	}

	@Override
	public void hullTransparencyChanged(float transparency)
	{
		m_sceneGraph.setHullTransparency(transparency);
	}

	// SlabListener -------------------------------------------------------------

	@Override
	public void slabVisibilityChanged(Dimension axis, boolean visible)
	{
		m_sceneGraph.setSlabVisibility(axis, visible);
	}

	@Override
	public void slabPositionChanged(Dimension axis, int position)
	{
		m_sceneGraph.setSlabPosition(axis, position);
	}

	@Override
	public void slabWidthChanged(Dimension axis, int width)
	{
		m_sceneGraph.setSlabWidth(axis, width);
	}

	@Override
	public void slabGapChanged(Dimension axis, int width)
	{
		m_sceneGraph.setSlabGap(axis, width);
	}

	// GeometrySliceListener ----------------------------------------------------

	@Override
	public void sliceVisibilityChanged(boolean visible)
	{
		m_sceneGraph.setSliceVisibility(visible);
	}

	@Override
	public void sliceClippingChanged(boolean clipping)
	{
		m_sceneGraph.setSliceClipping(clipping);
	}

	@Override
	public void sliceAxisChanged(int axis)
	{
		m_sceneGraph.setSliceRotAxis(axis);
	}

	@Override
	public void sliceAngleChanged(int axis, float angle)
	{
		m_sceneGraph.setSliceRotAngle(axis, angle);
	}

	// IsosurfaceMeshListener ---------------------------------------------------

	@Override
	public void isosurfaceVisibilityChanged(boolean visible)
	{
		m_sceneGraph.setIsosurfaceVisibility(visible);
	}

	@Override
	public void isosurfaceValueChanged(float value)
	{
		m_sceneGraph.setIsosurfaceValue(value);
	}

	// AnimationListener --------------------------------------------------------

	/**
	 * Shows that property of the mesh (0 depth, 1 porosity) at its own frame: the scalar sets of
	 * both resolutions, the color mapping and the filters' data range follow it, and the mesh
	 * listeners are told.
	 */
	@Override
	public void dataSetChanged(int index)
	{
		// Nothing is done without a mesh, or for the property already shown.
		if (m_mesh == null || index == m_mesh.getDataSetIndex())
			return;
		m_mesh.setDataSet(index);
		BoundedProperty dataSet = m_mesh.getDataSet();
		m_sceneGraph.m_fullResSceneGraph.m_moScalarSetIjk.setScalarSet(dataSet);
		// The low-resolution scene graph takes the data set of m_lowResMesh, not that of the full
		// mesh.
		m_sceneGraph.m_lowResSceneGraph.m_moScalarSetIjk.setScalarSet(m_sceneGraph.m_lowResMesh.getDataSet());
		// Called after both scalar sets are set and before the listeners are told.
		m_sceneGraph.updateDataBoundaries(dataSet);
		for (MeshChangedListener l : m_meshListeners)
			l.propertyChanged(m_mesh);
	}

	@Override
	public void playbackPositionChanged(int frame)
	{
		// Frames are ignored until a mesh exists.
		if (m_mesh != null)
			m_sceneGraph.setPlaybackPosition(frame);
	}

	// DownsamplingListener -----------------------------------------------------

	@Override
	public void startDownsampling()
	{
		// The scene graph goes first, then the registered downsampling listeners in the order
		// added.
		m_sceneGraph.startDownsampling();
		for (DownsamplingListener l : m_downsamplingListeners)
			l.startDownsampling();
	}

	@Override
	public void finishDownsampling()
	{
		m_sceneGraph.finishDownsampling();
		for (DownsamplingListener l : m_downsamplingListeners)
			l.finishDownsampling();
	}

	@Override
	public void disableFullResolution()
	{
		m_sceneGraph.disableFullResolution();
		for (DownsamplingListener l : m_downsamplingListeners)
			l.disableFullResolution();
	}

	@Override
	public void downsamplingModeChanged(boolean automatic, double resolution)
	{
		m_sceneGraph.setAutoDownsamplingState(automatic, resolution);
		// Sent after the scene graph has its new mode, so the resolution reported is the current
		// one.
		notifyResolution();
	}

	@Override
	public void resolutionChanged(double resolution)
	{
		m_sceneGraph.setLowResolution(resolution);
		// The filters take the new ratio of full-resolution cells to low-resolution cells.
		m_sceneGraph.setReverseFiltering(m_reverse);
		notifyResolution();
	}

	/**
	 * A new low-resolution mesh gets the resolution chosen, and the
	 * filters its ratio and the reverse setting.
	 */
	private void applyResolution()
	{
		double resolution = m_sceneGraph.getCurrentResolution();
		// Only a current resolution of 0.5 or less is passed on to the new low-resolution mesh.
		if (resolution <= .5)
			m_sceneGraph.adjustLowResolution(resolution);
		// A new mesh gets the reverse setting kept from the panels.
		m_sceneGraph.setReverseFiltering(m_reverse);
	}

	private void notifyResolution()
	{
		// Reports 1 while at full resolution (current resolution 1 or more), else the low
		// resolution; a current resolution of 0.25 reports getLowResolution().
		double resolution = m_sceneGraph.getCurrentResolution() >= 1 ? 1 : m_sceneGraph.getLowResolution();
		for (DownsamplingListener l : m_downsamplingListeners)
			l.resolutionChanged(resolution);
	}
}

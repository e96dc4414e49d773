package obvanix.eclipsemeshviz.wrappers;

import obvanix.eclipsemeshviz.pillargrid.PillarGrid;
import obvanix.eclipsemeshviz.wrappers.geometry.CachedPillarGeometry;
import obvanix.eclipsemeshviz.wrappers.geometry.PillarGeometry;
import obvanix.eclipsemeshviz.wrappers.property.AnimatedPillarPorosity;
import obvanix.eclipsemeshviz.wrappers.property.AnimatedPillarProperty;
import obvanix.eclipsemeshviz.wrappers.property.BoundedProperty;
import obvanix.eclipsemeshviz.wrappers.property.PillarProperty;
import obvanix.eclipsemeshviz.wrappers.topology.CachedPillarTopology;
import obvanix.eclipsemeshviz.wrappers.topology.PillarTopology;

/**
 * The mesh of an Eclipse pillar grid. Its topology is computed on demand from the grid
 * (PillarTopology.getNewInstance, node n = corner n of the grid) or, when cached, once at
 * construction (CachedPillarTopology, nodes numbered in the order they are met, each distinct point
 * once). It carries two animated properties: 0 "Depth" (sinking DEPTH_STEP per frame) and 1
 * "Porosity" (losing POROSITY_COMPACTION of itself per frame); property 0 is shown first.
 */
public class EclipseMesh<T extends PillarGrid> extends PillarMesh<T>
{
	public static final double DEPTH_STEP = 1;
	public static final double POROSITY_COMPACTION = 0.01;

	private PillarProperty[] m_dataSets;
	private int m_dataSetIndex = 0;
	private boolean m_cached;

	public EclipseMesh(T grid, boolean cachedTopology, int numFrames)
	{
		super(grid);
		m_cached = cachedTopology;
		// The same CachedPillarGeometry is given to the topology and kept as the mesh geometry, so
		// the topology's node indices are this geometry's point indices.
		if (cachedTopology)
		{
			CachedPillarGeometry geometry = new CachedPillarGeometry(grid);
			m_topology = new CachedPillarTopology<T>(grid, geometry);
			m_geometry = geometry;
		}
		else
		{
			// Here node n is ZCORN id n, and PillarGeometry computes its point on every call.
			m_topology = PillarTopology.getNewInstance(grid);
			m_geometry = new PillarGeometry(grid);
		}
		// This order fixes the indices used by setDataSet: 0 is depth and 1 is porosity. Both
		// properties share numFrames.
		m_dataSets = new PillarProperty[] { new AnimatedPillarProperty(grid, "Depth", numFrames, DEPTH_STEP),
				new AnimatedPillarPorosity(grid, numFrames, POROSITY_COMPACTION) };
	}

	public boolean isTopologyCached()
	{
		return m_cached;
	}

	@Override
	public BoundedProperty getDataSet()
	{
		return m_dataSets[m_dataSetIndex];
	}

	public int getNumDataSets()
	{
		return m_dataSets.length;
	}

	public int getDataSetIndex()
	{
		return m_dataSetIndex;
	}

	/**
	 * Shows property index (0 or 1); other indices are ignored. The new property keeps its own
	 * frame.
	 */
	public void setDataSet(int index)
	{
		// An index outside 0..length-1 leaves the current property shown.
		if (index >= 0 && index < m_dataSets.length)
			m_dataSetIndex = index;
	}
}

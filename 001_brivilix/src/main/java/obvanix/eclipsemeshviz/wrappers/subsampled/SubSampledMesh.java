package obvanix.eclipsemeshviz.wrappers.subsampled;

import com.calnedor.obvanix.mesh.geometry.MiGeometryI;
import com.calnedor.obvanix.mesh.topology.MiHexahedronTopologyExplicitIjk;

import obvanix.eclipsemeshviz.pillargrid.PillarGrid;
import obvanix.eclipsemeshviz.wrappers.PillarMesh;
import obvanix.eclipsemeshviz.wrappers.property.BoundedProperty;

/**
 * A coarser view of a pillar mesh: blocks of step x step x step cells become one cell
 * (SubSampledTopology), with the value of the block's first cell (SubSampledScalarSet); the nodes
 * are the source mesh's. getDimI/J/K stay the full grid's. A ratio r gives step round(1/r), at
 * least 1, and getRatio is 1/step.
 */
public class SubSampledMesh<T extends PillarGrid> extends PillarMesh<T> implements MiAdjustableHexaMeshIjk
{
	private PillarMesh<? extends T> m_source;
	private SubSampledTopology m_subTopology;
	private SubSampledScalarSet m_dataSet;
	private int m_step = 1;

	public SubSampledMesh(PillarMesh<? extends T> mesh)
	{
		// The mesh is built on the source's grid, so its dimensions and bounding box are the full
		// grid's.
		super(mesh.getGrid());
		m_source = mesh;
		// Nodes are shared with the source; only the cells change.
		m_geometry = mesh.getGeometry();
		m_subTopology = new SubSampledTopology(mesh.getTopology(), m_step);
		m_topology = m_subTopology;
		m_dataSet = new SubSampledScalarSet(mesh.getDataSet(), m_subTopology.getNumCellsI(),
				m_subTopology.getNumCellsJ(), m_subTopology.getNumCellsK(), m_step);
	}

	@Override
	public void adjust(double ratio)
	{
		// Examples: 0.3 gives round(3.33) = 3, 0.4 gives round(2.5) = 3, and 1 or above gives 1.
		int step = ratio >= 1 ? 1 : (int) Math.max(1, Math.round(1 / ratio));
		m_step = step;
		// Topology and data set get the same step, so cells and values stay matched.
		m_subTopology.adjust(step);
		m_dataSet.adjust(step);
	}

	@Override
	public double getRatio()
	{
		// Example: step 3 gives 0.333.
		return 1.0 / m_step;
	}

	public int getStep()
	{
		return m_step;
	}

	/**
	 * The subsampled view of the source mesh's data set; when the source shows another data set,
	 * a view of that one.
	 */
	@Override
	public BoundedProperty getDataSet()
	{
		// The data sets are compared by reference. When the source shows another data set, a new
		// view with the current step replaces the old one.
		if (m_dataSet.m_dataset != m_source.getDataSet())
			m_dataSet = new SubSampledScalarSet(m_source.getDataSet(), m_subTopology.getNumCellsI(),
					m_subTopology.getNumCellsJ(), m_subTopology.getNumCellsK(), m_step);
		return m_dataSet;
	}

	@Override
	public MiHexahedronTopologyExplicitIjk getTopology()
	{
		return m_subTopology;
	}

	@Override
	public MiGeometryI getGeometry()
	{
		return m_geometry;
	}
}

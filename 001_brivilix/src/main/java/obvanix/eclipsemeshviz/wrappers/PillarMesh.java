package obvanix.eclipsemeshviz.wrappers;

import com.calnedor.obvanix.mesh.MiVolumeMeshHexahedronIjk;
import com.calnedor.obvanix.mesh.geometry.MiGeometryI;
import com.calnedor.obvanix.mesh.topology.MiHexahedronTopologyExplicitIjk;

import obvanix.eclipsemeshviz.pillargrid.PillarGrid;
import obvanix.eclipsemeshviz.wrappers.property.BoundedProperty;

/**
 * A hexahedron IJK mesh over a pillar grid, with the cell property it shows. The dimensions are
 * the grid's; the bounding box is the grid's (pillar x and y, corner depths), taken once.
 */
public abstract class PillarMesh<T extends PillarGrid>
		implements MiVolumeMeshHexahedronIjk<MiHexahedronTopologyExplicitIjk, MiGeometryI>
{
	protected T m_grid;
	protected MiHexahedronTopologyExplicitIjk m_topology;
	protected MiGeometryI m_geometry;
	private double[] m_bbox;

	protected PillarMesh(T grid)
	{
		m_grid = grid;
		// The box is taken once; later changes to the grid's corners or pillars do not move it or
		// the centers.
		m_bbox = grid.getBoundingBox();
	}

	public T getGrid()
	{
		return m_grid;
	}

	@Override
	public MiHexahedronTopologyExplicitIjk getTopology()
	{
		return m_topology;
	}

	@Override
	public MiGeometryI getGeometry()
	{
		return m_geometry;
	}

	/**
	 * The property shown on the cells.
	 */
	public abstract BoundedProperty getDataSet();

	public int getDimI()
	{
		// These are the grid's dimensions, not the topology's, so a subsampled mesh reports the
		// full grid here.
		return m_grid.getDimI();
	}

	public int getDimJ()
	{
		return m_grid.getDimJ();
	}

	public int getDimK()
	{
		return m_grid.getDimK();
	}

	/**
	 * {xMin, yMin, zMin, xMax, yMax, zMax}
	 */
	public double[] getBoundingBox()
	{
		// A copy is returned, so callers cannot change the cached box.
		return m_bbox.clone();
	}

	public double getXCenter()
	{
		// Example: x from 0 to 1000 gives 500.
		return (m_bbox[0] + m_bbox[3]) / 2;
	}

	public double getYCenter()
	{
		return (m_bbox[1] + m_bbox[4]) / 2;
	}

	public double getZCenter()
	{
		return (m_bbox[2] + m_bbox[5]) / 2;
	}

	/**
	 * The size of the bounding box along x, y and z.
	 */
	public double[] getBBSize()
	{
		return new double[] { m_bbox[3] - m_bbox[0], m_bbox[4] - m_bbox[1], m_bbox[5] - m_bbox[2] };
	}
}

/*
 * Shows six text lines about the current mesh. meshChanged fills them, and getLines reads them
 * back in display order.
 */
package obvanix.eclipsemeshviz.gui;

import javax.swing.BoxLayout;
import javax.swing.JLabel;

import obvanix.eclipsemeshviz.pillargrid.PillarGrid;
import obvanix.eclipsemeshviz.wrappers.PillarMesh;
import obvanix.eclipsemeshviz.wrappers.property.BoundedProperty;
import obvanix.eclipsemeshviz.wrappers.topology.PillarTopology;

/**
 * Facts about the mesh shown: grid type and size, cells, active cells, nodes, the memory of a
 * cached topology, and the property with its range.
 */
public class InfoPanel extends javax.swing.JPanel
{
	private JLabel m_gridLabel = new JLabel("No mesh");
	/**
	 * A single space, not an empty text, keeps each label one line high before the first mesh
	 * arrives.
	 */
	private JLabel m_cellsLabel = new JLabel(" ");
	private JLabel m_activeCellsLabel = new JLabel(" ");
	private JLabel m_nodesLabel = new JLabel(" ");
	private JLabel m_memoryLabel = new JLabel(" ");
	private JLabel m_propertyLabel = new JLabel(" ");

	public InfoPanel()
	{
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(m_gridLabel);
		add(m_cellsLabel);
		add(m_activeCellsLabel);
		add(m_nodesLabel);
		add(m_memoryLabel);
		add(m_propertyLabel);
	}

	public void meshChanged(PillarMesh<PillarGrid> mesh)
	{
		PillarGrid grid = mesh.getGrid();
		m_gridLabel.setText(grid.getClass().getSimpleName() + " " + mesh.getDimI() + " x " + mesh.getDimJ() + " x " + mesh.getDimK());
		// Widened to long before multiplying so that large grids do not overflow int. For example,
		// 2000 x 2000 x 1000 gives 4000000000 cells.
		long cells = (long) mesh.getDimI() * mesh.getDimJ() * mesh.getDimK();
		m_cellsLabel.setText("Cells: " + cells);
		// Active cells are all cells minus those with ACTNUM false, which the grid counts again on
		// each call.
		m_activeCellsLabel.setText("Active cells: " + (cells - grid.getNumNonActiveCells()));
		m_nodesLabel.setText("Nodes: " + mesh.getTopology().getEndNodeId());
		// Only a PillarTopology reports its footprint, so any other topology shows 0 bytes.
		long memory = mesh.getTopology() instanceof PillarTopology ? ((PillarTopology<?>) mesh.getTopology()).getMemoryFootPrint() : 0;
		m_memoryLabel.setText("Topology memory: " + memory + " bytes");
		BoundedProperty data = mesh.getDataSet();
		m_propertyLabel.setText("Property: " + data.getName() + " [" + (float) data.getMin() + ", " + (float) data.getMax() + "]");
	}

	/**
	 * The lines shown, top to bottom.
	 */
	public String[] getLines()
	{
		// The lines come in the same order in which the labels were added in the constructor.
		return new String[] { m_gridLabel.getText(), m_cellsLabel.getText(), m_activeCellsLabel.getText(),
				m_nodesLabel.getText(), m_memoryLabel.getText(), m_propertyLabel.getText() };
	}

	@Override
	public String toString()
	{
		return "Info";
	}
}

package brivilix.mesh.advanced.meshViewer;

import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.brivilix.data.PbMesh;
import com.calnedor.brivilix.nodes.PoDomain;

/******************************************************************************

METHODS
  setDatasetUsed() sets the dataset used as altitude by the 2D meshes
  and adjusts the Z range of the domain to it.

******************************************************************************/
public class AltitudeNode extends RepresentNode
{
	private String m_name = "Altitude";

	private AltitudePanel m_panel;
	private Mesh2DNode    m_parent;
	public  PbMesh        m_mesh;
	private PoDomain      m_domain; // its Z range follows the dataset used

	public  String[]      m_datasetNames;

	public AltitudeNode(PbMesh mesh, PoDomain domain, String[] datasetNames)
	 {
		m_mesh = mesh;
		m_domain = domain;
		m_datasetNames = datasetNames;

		m_panel = new AltitudePanel(this);

		setDatasetUsed((short)m_panel.m_datasetUsed.getSelectedIndex());
	}


	/**
	 * Sets the shared Z dataset for every 2D mesh node. An index of -1 turns altitude off and
	 * leaves the domain unchanged.
	 */
	public void setDatasetUsed(short i)
	{
		// This is a static field, so it applies to all Scalar2DRepresentNode instances, not only
		// this node.
		Scalar2DRepresentNode.m_zDatasetIndex = i;

		for(int j=0; j<Scalar2DRepresentNode.m_poMesh2DNodes.size(); j++)
			Scalar2DRepresentNode.m_poMesh2DNodes.get(j).updateZDatasetIndex();

		// sets the Z range of the domain
		if(i>-1 && m_domain!=null)
		 {
			float min = m_mesh.getMinValuesSet(Scalar2DRepresentNode.m_zDatasetIndex);
			float max = m_mesh.getMaxValuesSet(Scalar2DRepresentNode.m_zDatasetIndex);
			SbVec3f bbMin = m_domain.min.getValue();
			bbMin.setZ(min);
			SbVec3f bbMax = m_domain.max.getValue();
			bbMax.setZ(max);
			// Only Z is replaced with the dataset's min and max; X and Y keep the current box.
			m_domain.setValues(bbMin, bbMax, PoDomain.BoundingBoxTypes.MIN_BOUNDING_CUBE);
		 }
	}

// Overriden DefaultMutableTreeNode methods
	@Override public String toString()
	 {
		return m_name;
	 }

// Overriden RepresentNode methods
	@Override
	public RepresentNodePanel getPanel()
	 {
		return m_panel;
	 }

	@Override
	public SoNode[] addToParent(DataNode parent, boolean addToParent)
	 {
		m_parent = (Mesh2DNode )parent;

		return null;
	 }

	@Override
	public SoNode[] delete(boolean deleteNode)
	 {
		// Deleting the node turns altitude off for all 2D meshes.
		setDatasetUsed((short)-1);

		return null;
	 }

	@Override
	public void show(boolean b)
	 {
		if(b)
		    // recall setDatasetUsed to reset the dataset used
			setDatasetUsed((short)m_panel.m_datasetUsed.getSelectedIndex());
		else
			setDatasetUsed((short)-1);
	 }

	@Override public void setPickable(boolean b)  { }

	@Override
	public DataNode getDataNodeParent()
	 {
		return m_parent;
	 }
}

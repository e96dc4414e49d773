package brivilix.mesh.advanced.meshViewer;

import com.calnedor.inventor.SbBox3f;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoSwitch;
import com.calnedor.brivilix.data.PbMesh;
import com.calnedor.brivilix.data.PoMesh2DVec;

/** 
* 2D Vector Field type node of the navigation tree. This class represents the 3D or 
* 2D Mesh vector data node of the navigation tree. 
*/
public class Mesh2DVecFieldNode extends Vector2DRepresentNode 
{ 
  /**
  * Creates this node. This node contains the Inventor node displaying the mesh vector
  * field and the panel allowing the modification of the vector field's rendering. 
  * @param mesh The mesh the Vector Field is defined on.
  * @param boundingBox The bounding box of the mesh object.
  */
  public Mesh2DVecFieldNode(PbMesh mesh, SbBox3f boundingBox)
  {
    // The largest of the three box extents sets the arrow body length, so arrows scale with the
    // mesh. For example, a 10 x 4 x 2 box gives a length of 10 and a body length of 0.5.
    m_mesh = mesh;
	
	float length;
	float[] size = boundingBox.getSize().array;
	length = size[0];

	if (size[1] > length)
		length = size[1];
	if (size[2] > length)
		length = size[2];

	float bodyLength = 0.05f*length;
	
    // Arrows get the constant length computed above, and the arrow head height is a quarter of the
    // body length factor. The panel sliders start from these values.
    m_mesh2DVecField = new PoMesh2DVec();
	m_mesh2DVecField.bodyLengthFactor.setValue(bodyLength);
	m_mesh2DVecField.bodyLengthType.setValue(PoMesh2DVec.BodyLengthTypes.CONSTANT_LENGTH);
	m_mesh2DVecField.endArrowHeightFactor.setValue(0.25f);

	SoSeparator sep = new SoSeparator(); 
    sep.addChild(m_pickSwitch);
	sep.addChild(m_mesh2DVecField);

	m_mesh2DVecFieldSwitch = new SoSwitch();
	m_mesh2DVecFieldSwitch.addChild(sep);
	m_mesh2DVecFieldSwitch.whichChild.setValue(-3); // all children

	m_panel = new Mesh2DVecFieldPanel(this);		
    // Only the vector field node is handed back on add and delete. The switch and separator built
    // above are not part of this array.
    m_inventorNodes = new SoNode[1];
    m_inventorNodes[0] = m_mesh2DVecField;
  } 
  
  public String toString()
  {
    return m_name;
  }
  
  public RepresentNodePanel getPanel()
  {
    return m_panel;
  }
  
  /**
  * This node can be added to 2D or 3D Vector Data type nodes.
  * @param dataNode The DataNode parent.
  * @override RepresentNode.addToParent
  */
  public SoNode[] addToParent(DataNode dataNode, boolean projectOpen)
  {    
    // The cast throws if the parent is not a Vector2DNode.
    m_parent = (Vector2DNode)dataNode;
    m_parent.addVecField(this);	
    return m_inventorNodes; 
  }
  
  /**
  * Deletes this node from the parent vector data node.
  */
  public SoNode[] delete(boolean projectOpen)
  { 
	// This relies on addToParent having run first, because m_parent is set only there.
	m_parent.removeVecField(this);
    return m_inventorNodes; 
  }  

  /**
  * Shows or hides the display of the mesh vector field.
  */
  public void show(boolean state)
  { 
	if (state)
	{
		m_mesh2DVecFieldSwitch.whichChild.setValue(-3); // all children
	}
	else
	{
		m_mesh2DVecFieldSwitch.whichChild.setValue(-1); // no child
	}
  }
  
  /**
  * Gets the DataNode parent of this node.
  */
  public DataNode getDataNodeParent()
  {
    return m_parent;
  }
  
  /** 
  * Inventor node displaying the 3D or 2D Vector Field
  */
  PoMesh2DVec m_mesh2DVecField; 

  /** 
  * Switch root of the mesh vector field node: display or hide the vector field
  */
  SoSwitch m_mesh2DVecFieldSwitch;
  
  /** 
  * Inventor nodes returned when this node is added or deleted.
  */
  private SoNode[] m_inventorNodes;
  
  /** 
  * Name of this node
  */
  private String m_name = "Vector Field";
  
  /** 
  * Panel allowing the modification of the vector field's rendering.
  */
  private Mesh2DVecFieldPanel m_panel;
  
  /** 
  * DataNode parent of this node.
  */
  private Vector2DNode m_parent;
  
  /**
  * Scale factor of the displayed mesh.
  */
  public float m_scaleFactor;
  
  /**
  * The 2D or 3D mesh on which this vector field is defined.
  */
  public PbMesh m_mesh;
}

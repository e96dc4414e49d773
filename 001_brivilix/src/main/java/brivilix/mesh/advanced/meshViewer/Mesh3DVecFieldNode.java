package brivilix.mesh.advanced.meshViewer;

import com.calnedor.inventor.SbBox3f;
import com.calnedor.inventor.SbPlane;
import com.calnedor.inventor.SbRotation;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.draggers.SoDragger;
import com.calnedor.inventor.draggers.SoJackDragger;
import com.calnedor.inventor.misc.callbacks.SoDraggerCB;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoSwitch;
import com.calnedor.brivilix.data.PbMesh;
import com.calnedor.brivilix.data.PoMesh3DVec;
import com.calnedor.brivilix.data.PoMesh3DVecGridCrossSection;

/** 
* 3D Vector Field type node of the navigation tree. This class represents the 3D or 
* 2D Mesh vector data node of the navigation tree. 
*/
public class Mesh3DVecFieldNode extends Vector3DRepresentNode 
{ 
  /**
  * Creates this node. This node contains the Inventor node displaying the mesh vector
  * field and the panel allowing the modification of the vector field's rendering. 
  * @param mesh The mesh the Vector Field is defined on.
  * @param boundingBox The bounding box of the mesh object.
  */
  public Mesh3DVecFieldNode(PbMesh mesh, SbBox3f boundingBox)
  {
	// m_number is already set by its field initializer to the shared list size plus one. The first
	// field is therefore "Vector Field 1".
	m_name = "Vector Field " + m_number;
    m_mesh = mesh;
	SbVec3f boxCenter = boundingBox.getCenter();

	float length;
	float[] size = boundingBox.getSize().array;
	length = size[0];

	if (size[1] > length)
		length = size[1];
	if (size[2] > length)
		length = size[2];

	float bodyLength = 0.05f*length;

	float[] BoxMinMax;
	float width;
	m_vecFieldPos = new SbVec3f();

	// The first field sits at the box centre. Each later one goes one step in z above the last
	// field in the shared list.
	if (m_number == 1)
	{
		m_vecFieldPos = boxCenter;
    }
	else
	{
		//Retrieve the min and max of the bounding box (0,1,2: xmin,ymin,zmin; 3,4,5: xmax,ymax,zmax)
		BoxMinMax = boundingBox.getBounds();

		// Step between two fields: a tenth of the box extent on the z-axis
		width = (BoxMinMax[5] - BoxMinMax[2])/10;
		
		// Here m_number is greater than 1, so the shared list holds at least one field.
		SbVec3f lastPos = m_3DVectFieldsVector.lastElement().m_vecFieldPos;

		m_vecFieldPos.setX(boxCenter.getX());
		m_vecFieldPos.setY(boxCenter.getY());

		float zValue = lastPos.getZ() + width;	
		
		// Past the top of the box, the position wraps to one step above the bottom. For example,
		// with z from 0 to 10 the step is 1, and a last field at 9.5 gives 10.5, which wraps to 1.
		if (zValue > BoxMinMax[5])
		{
			m_vecFieldPos.setZ(BoxMinMax[2]+width);
		}
		else
		{
			m_vecFieldPos.setZ(zValue);
		}
	}
	
	m_planeNormal = new SbVec3f(0.f, 0.f, 1.f); //Cut plane normal at (0; 0; 1)
	SbPlane cutPlane = new SbPlane(m_planeNormal, m_vecFieldPos);
	
    m_mesh3DVecField = new PoMesh3DVecGridCrossSection();
  	m_mesh3DVecField.bodyLengthFactor.setValue(bodyLength);
	m_mesh3DVecField.bodyLengthType.setValue(PoMesh3DVec.BodyLengthTypes.CONSTANT_LENGTH);
	m_mesh3DVecField.endArrowHeightFactor.setValue(0.25f);
	m_mesh3DVecField.gridSpacing.setValue(0.0f);
	m_mesh3DVecField.plane.setValue(cutPlane);
	
	float bbSize = length;
	// The dragger is scaled to a tenth of the largest box extent. For example, a length of 10
	// gives a scale of 1.
	m_scaleFactor = bbSize/10f; // Scale factor to apply to the dragger
	
	m_3DVecFieldDragger = new SoJackDragger();
	m_3DVecFieldDragger.scaleFactor.setValue(m_scaleFactor, m_scaleFactor, m_scaleFactor);
	m_3DVecFieldDragger.translation.setValue(m_vecFieldPos);
	// A quarter turn about x maps the dragger's local y axis onto z. This matches the initial
	// plane normal, and the callback takes local y as the normal.
	m_3DVecFieldDragger.rotation.setValue(new SbVec3f(1.f, 0.f, 0.f), (float)Math.PI/2f);
	m_3DVecFieldDragger.addValueChangedCallback(new VecFieldDraggerCB(), null);
	
	m_3DVecFieldDraggerSwitch = new SoSwitch();
	m_3DVecFieldDraggerSwitch.addChild(m_3DVecFieldDragger);
	// The dragger starts hidden.
	m_3DVecFieldDraggerSwitch.whichChild.setValue(-1); // no child
	
	SoSeparator sep = new SoSeparator(); 
	sep.addChild(m_3DVecFieldDraggerSwitch);
    sep.addChild(m_pickSwitch);
	sep.addChild(m_mesh3DVecField);

	m_mesh3DVecFieldSwitch = new SoSwitch();
	m_mesh3DVecFieldSwitch.addChild(sep);
	m_mesh3DVecFieldSwitch.whichChild.setValue(-3); // all children

	m_panel = new Mesh3DVecFieldPanel(this);		
    m_inventorNodes = new SoNode[1];
    m_inventorNodes[0] = m_mesh3DVecField;
 } 
  
 /**
  * Called when an earlier field is deleted. It shifts this field's number and name down by one and
  * retitles its panel.
  */
 public void decreaseNumber()
 {
	 m_number--;
	 m_name = "Vector Field " + m_number;
	 m_panel.changeTitleName(m_name);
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
    m_parent = (Vector3DNode)dataNode;
    m_parent.addVecField(this);	
	
	// Fields created while a project is opening stay out of the shared list, so they take no part
	// in numbering or z stacking.
	if (!projectOpen) 
      m_3DVectFieldsVector.add(this);
	
    return m_inventorNodes; 
  }
  
  /**
  * Deletes this node from the parent vector data node.
  */
  public SoNode[] delete(boolean projectOpen)
  { 
	m_parent.removeVecField(this);
    
	if (!projectOpen)
	{ 
	  // Numbers are 1-based and list indexes 0-based, so index m_number is the first later field.
	  // For example, deleting field 2 of 4 renumbers fields 3 and 4 to 2 and 3.
	  for (int index = this.m_number; index < m_3DVectFieldsVector.size(); index++)
	  {
		m_3DVectFieldsVector.get(index).decreaseNumber();
	  }

	  m_3DVectFieldsVector.remove(this);	
	}

    
	return m_inventorNodes; 
  }  

  /**
  * Shows or hides the display of the mesh vector field.
  */
  public void show(boolean state)
  {   
	if (state)
	  m_mesh3DVecFieldSwitch.whichChild.setValue(-3); // all children
	else 
	  m_mesh3DVecFieldSwitch.whichChild.setValue(-1); // no child
	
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
  PoMesh3DVecGridCrossSection m_mesh3DVecField; 

  /** 
  * Switch root of the mesh vector field node: display or hide the vector field
  */
  SoSwitch m_mesh3DVecFieldSwitch;
  
  SoJackDragger m_3DVecFieldDragger;
  
  /** 
  * Switch root of the mesh vector field node: display or hide the manipulator
  */
  SoSwitch m_3DVecFieldDraggerSwitch;
  
  /** 
  * Inventor nodes returned when this node is added or deleted.
  */
  private SoNode[] m_inventorNodes;
  
  /** 
  * Name of this node
  */
  private String m_name;
  
  /** 
  * Panel allowing the modification of the vector field's rendering.
  */
  private Mesh3DVecFieldPanel m_panel;
  
  /** 
  * DataNode parent of this node.
  */
  private Vector3DNode m_parent;

  /**
  * Number of the mesh field (iterated after each adding of a field)
  */
  public int m_number = m_3DVectFieldsVector.size() +1;
  
  private SbVec3f m_vecFieldPos;
  
  private SbVec3f m_planeNormal;
  
  /**
  * Scale factor of the displayed mesh.
  */
  public float m_scaleFactor;

  /**
  * The 2D or 3D mesh on which this vector field is defined.
  */
  public PbMesh m_mesh;
   
  //Callback implementation for the 3D Vector Field manipulator  
  class VecFieldDraggerCB extends SoDraggerCB 
  {	  
	  public void invoke(SoDragger dragger)
	  {		  		  
		SoJackDragger d3DVecFieldDragger = (SoJackDragger)dragger;		

		//Get the translation
		SbVec3f translation = d3DVecFieldDragger.translation.getValue();

		//Get the rotation
		SbRotation rotation = d3DVecFieldDragger.rotation.getValue();
		
		// The plane normal is the dragger's local y axis after rotation.
		m_planeNormal = rotation.multVec(new SbVec3f(0.f, 1.f, 0.f));
				
		// The dragged position is kept so a field added next is stacked relative to it.
		m_vecFieldPos = translation;

		m_mesh3DVecField.plane.setValue(new SbPlane(m_planeNormal, translation));
			 
	  }  
  }
}

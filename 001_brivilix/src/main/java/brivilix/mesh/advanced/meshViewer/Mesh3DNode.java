package brivilix.mesh.advanced.meshViewer;

import com.calnedor.inventor.nodes.SoPolygonOffset;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.brivilix.data.PoMesh;

import java.util.Vector;

/** 
* Mesh type node of the navigation tree. This class represents the mesh node of the 
* navigation tree. 
*/
public class Mesh3DNode extends MeshNode
{ 
  /**
  * Creates the 3D Mesh node. 
  */
  public Mesh3DNode(SoSeparator sep)
  {
    // Children are added to m_meshSep, which is attached under the given separator here.
    super();

    m_meshSep = new SoSeparator();
	// The polygon offset is the first child, so it applies to the filled geometry added after it:
	// skins, level surfaces and skeletons.
	m_meshSep.addChild(new SoPolygonOffset());
	sep.addChild(m_meshSep);
  } 
  
  /**
  * Adds a Mesh cut plane.
  */
  public void addCutPlane(MeshCutPlaneNode cutPlane)
  {
	// Inherited coloring makes the section and contour take their color from the state set above
	// them in the graph.
	cutPlane.m_meshCrossSection.coloringType.setValue(PoMesh.ColoringTypes.COLOR_INHERITED);
    cutPlane.m_meshCrossContour.coloringType.setValue(PoMesh.ColoringTypes.COLOR_INHERITED);
    // Inserting at index 0 puts each cut plane ahead of the polygon offset, so cut planes are
    // drawn without it.
    m_meshSep.insertChild(cutPlane.m_meshCutPlaneSwitch,0);
  }
  
  /**
  * Removes a Mesh cut plane. This method just removes the node from the tree. It does not
  * call the delete method of the node.
  */
  public void removeCutPlane(MeshCutPlaneNode cutPlane)
  {
	m_meshSep.removeChild(cutPlane.m_meshCutPlaneSwitch);
  }

  /**
  * Adds a Mesh skin.
  */
  public void addMeshSkin(MeshSkinNode skin)
  {
    skin.m_meshSkin.coloringType.setValue(PoMesh.ColoringTypes.COLOR_INHERITED);
    m_meshSep.addChild(skin.m_meshSkinSep);
  }  

  /**
  * Removes a Mesh skin. This method just removes the node from the tree. It does not
  * call the delete method of the node.
  */
  public void removeMeshSkin(MeshSkinNode skin)
  {
	m_meshSep.removeChild(skin.m_meshSkinSep);
  }  

  /**
  * Adds a Mesh level surface.
  */
  public void addMeshLevelSurf(MeshLevelSurfNode levelSurfNode)
  {
    levelSurfNode.m_meshLevelSurf.coloringType.setValue(PoMesh.ColoringTypes.COLOR_INHERITED);
    m_meshSep.addChild(levelSurfNode.m_meshLevelSurfSwitch);
	// m_levelSurfIndex counts attached level surfaces. Every remove decrements it, even for a
	// surface that was never added.
	m_levelSurfIndex++;
  }	
  
  /**
  * Removes a Mesh level surface node. This method just removes the node from the tree. It does not
  * call the delete method of the node.
  */
  public void removeMeshLevelSurf(MeshLevelSurfNode levelSurfNode)
  {
	m_meshSep.removeChild(levelSurfNode.m_meshLevelSurfSwitch);
	m_levelSurfIndex--;
  }	
  
  /**
  * Adds a Mesh Skeleton node.
  */
  public void addMeshSkeleton(MeshSkeletonNode skeleton)
  {
    m_meshSep.addChild(skeleton.m_meshSkeletonSep);
  }  

  /**
  * Removes a Mesh Skeleton node. This method just removes the node from the tree. It does not
  * call the delete method of the node.
  */
  public void removeMeshSkeleton(MeshSkeletonNode skeleton)
  {
	m_meshSep.removeChild(skeleton.m_meshSkeletonSep);
  }  
  
  public String toString()
  {
    return m_name;
  }

  /**
  * Gets the list of vector fields' defined on this mesh.
  */
  public Vector<?> getVectorFields()
  {
	  // This returns the live list, not a copy.
	  return m_vectorFields;
  }
  
  /**
  * List of vector fields' defined on this mesh.
  */
  private Vector<?> m_vectorFields = new Vector<>();

  /**
  * Name of this node.
  */
  private String m_name = "Mesh 3D";  

  public int m_levelSurfIndex = 0;
}

package brivilix.mesh.advanced.meshViewer;

import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

/******************************************************************************

class DataNode

STATIC METHODS
  init() initializes the navigation node of the data tree view

METHODS
  getWhichDataset() returns the index of the dataset of the dataset used
                    representation. For an isoline or isofill representation
                    which uses z, it returns getWhichDataset() of its grand father

******************************************************************************/
abstract class DataNode extends DefaultMutableTreeNode
{
	/**
	 * These statics are shared by every data node, so init() must run before a new tree is built.
	 */
	protected static Vector<?> m_cutPlanesPos;// The whichChild index position of
                                     // the cutplanes in their parent in the tree

	protected static int  m_levelSurfacesNb; // For info and to have a unique
	                                  // name for each level surface in the tree
	protected static int  m_meshSkinNb;      // same
	protected static int  m_meshStreamNb;      // same
	protected static int  m_cutPlanesNb;       // same
	protected static int  m_meshProbesNb;      // same

	// initializes the navigation node of the data tree view
	public static void init()
	 {
		m_cutPlanesPos    = new Vector<>();
		m_levelSurfacesNb = 0;
		m_meshSkinNb      = 0;
		m_meshStreamNb    = 0;
		m_cutPlanesNb     = 0;
		m_meshProbesNb    = 0;
	 }


	// returns the index of the dataset of the dataset used
	// representation. For an isoline or isofill representation
	// which uses z, it returns getWhichDataset() of its grand father
	abstract public int   getWhichDataset();
}

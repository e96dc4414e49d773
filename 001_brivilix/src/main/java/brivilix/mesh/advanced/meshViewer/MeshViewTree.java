package brivilix.mesh.advanced.meshViewer;

import com.calnedor.inventor.SbViewportRegion;
import com.calnedor.inventor.SoPickedPoint;
import com.calnedor.inventor.actions.SoRayPickAction;
import com.calnedor.inventor.events.SoEvent;
import com.calnedor.inventor.events.SoMouseButtonEvent;
import com.calnedor.inventor.fields.SoField;
import com.calnedor.inventor.misc.callbacks.SoEventCallbackCB;
import com.calnedor.inventor.nodes.SoEventCallback;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.brivilix.nodes.PoCartesianGrid2D;
import com.calnedor.brivilix.nodes.PoIndexedMesh2D;
import com.calnedor.brivilix.nodes.PoParalCartesianGrid2D;
import com.calnedor.brivilix.nodes.PoPolarGrid2D;
import com.calnedor.brivilix.nodes.PoQuadrangleMesh2D;
import com.calnedor.brivilix.nodes.PoRegularCartesianGrid2D;
import com.calnedor.brivilix.nodes.PoTriangleMesh2D;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * The <b>MeshViewTree</b> class represents the tree of the viewer that
 * contains all the viewer representation elements.
*/
public class MeshViewTree extends JTree {

// fields
private MeshViewerPopupMenus m_popupMenus;
private JPanel               m_settingsPanel;
private int                  m_initDatasetIndex;
String[]                     m_datasetNames, m_vecsetNames;
MeshViewer                   m_meshViewer;
MeshViewTreeModel            m_treeModel;
boolean                      m_legendVisible;
private MeshNode             m_root;
private Hashtable<SoNode, TreePath> m_hashtable;

/**
 * Constructor.
 * @param meshViewer the viewer of the mesh
 * @param panel the panel that contains the widgets
 */
public MeshViewTree(MeshViewer meshViewer, JPanel panel) {
    m_meshViewer      = meshViewer;
    m_settingsPanel   = panel;
    m_initDatasetIndex= meshViewer.m_initDatasetIndex;
    m_legendVisible   = true;
    m_hashtable       = new Hashtable<SoNode, TreePath>();

    // Add event callback to select elements on tree
    m_meshViewer.m_mouseEventCB.addEventCallback(SoMouseButtonEvent.class,
                                                 new MousePressCB());
    // Initializes tree:
    try {
        // GUI components
        jbInit();
    }
    catch (Exception exception) {
        exception.printStackTrace();
    }
}

/**
 * GUI initialization: tree root node, nodes corresponding to the scalar and
 * vector sets, and drag-and-drop listeners.
 * @throws Exception if error occurs
 */
private void jbInit() throws Exception {
    boolean hasVecsets = false;

    // Initialize data lists:
    m_datasetNames = new String[m_meshViewer.m_mesh.getNumValuesSet()];
    for (int i = 0; i < m_datasetNames.length; i++) {
        String dsName = m_meshViewer.m_mesh.getValuesSetName(i);
        // Sets with empty names get a numbered default, for example set 2 becomes "Dataset 2".
        if (dsName.length() == 0) m_datasetNames[i] = "Dataset "     + i;
        else                      m_datasetNames[i] = dsName;
    }
    hasVecsets = m_meshViewer.m_mesh.getNumVecsSet() > 0;
    if (hasVecsets) {
        m_vecsetNames  = new String[m_meshViewer.m_mesh.getNumVecsSet()];
        for (int i = 0; i < m_vecsetNames.length; i++) {
            String vsName = m_meshViewer.m_mesh.getVecsSetName(i);
            if (vsName.length() == 0) m_vecsetNames[i] = "Vecset "  + i;
            else                      m_vecsetNames[i] = vsName;
        }
    }

    // Check dimension:
    boolean is2D=false;
    // Only these node types count as 2D; any other mesh node builds the 3D tree and 3D menus.
    if (m_meshViewer.m_meshNode instanceof PoCartesianGrid2D ||
        m_meshViewer.m_meshNode instanceof PoParalCartesianGrid2D ||
        m_meshViewer.m_meshNode instanceof PoRegularCartesianGrid2D ||
        m_meshViewer.m_meshNode instanceof PoPolarGrid2D ||
        m_meshViewer.m_meshNode instanceof PoIndexedMesh2D ||
        m_meshViewer.m_meshNode instanceof PoQuadrangleMesh2D ||
        m_meshViewer.m_meshNode instanceof PoTriangleMesh2D) is2D=true;

    // Prepare the drag-and-drop listener
    DragSource dragSource = new DragSource();
    // The return value is unused; the drag recognizer uses the DragSource created just above.
    DragSource.getDefaultDragSource();
    dragSource.createDefaultDragGestureRecognizer(this,
           DnDConstants.ACTION_MOVE, new NodeDragGestureListener());
    // Prepare the drop listener
    new DropTarget(this, new NodeDropTargetListener());

    // Build tree
    if (is2D) {
        m_root = new Mesh2DNode(m_meshViewer);
    } else {
        m_root = new Mesh3DNode(m_meshViewer.m_scene3D);
    }
    m_treeModel = new MeshViewTreeModel(m_root);
    setModel(m_treeModel);
    setCellRenderer(new MeshViewTreeCellRenderer());
    // Prepare the listener for the MouseEvent activation of menu items
    addMouseListener(new PopupTrigger());
    // Prepare the listener for the key-released events
    addKeyListener(new DeleteListener());
    // Prepare the selection listener
    addTreeSelectionListener(new MeshViewTreeSelectionListener());

    // Displayed menus
    m_popupMenus = new MeshViewerPopupMenus(this, is2D, hasVecsets);

    // Initialize the data nodes
    DataNode.init();

    // Initialize the remaining children:
    if (is2D) {
        init2DTree(hasVecsets);
    } else {
        init3DTree(hasVecsets);
    }
}

/**
 * Create and initialize the tree for 2D datasets.
 * @param hasVecsets true if the mesh has vector sets; false otherwise.
 */
private void init2DTree(boolean hasVecsets) {
    Scalar2DRepresentNode.init();
    for (int i = 0; i < m_datasetNames.length; i++) {
        Scalar2DNode node = new Scalar2DNode(m_meshViewer, m_datasetNames[i], i);
        m_root.add(node);
    }
    if (hasVecsets) {
        Vector2DRepresentNode.init();
        for (int i = 0; i < m_vecsetNames.length; i++) {
            Vector2DNode node =
                 new Vector2DNode(m_meshViewer, m_vecsetNames[i], i);
            m_root.add(node);
        }
    }
    // Expand root node
    expandRow(0);
    // Select the initial dataset
    setSelectionRow(m_initDatasetIndex+1);
    // Row 0 is the root, so dataset i sits at row i+1 once the root is expanded; the cast assumes
    // that row is a scalar node, which holds while scalar nodes are added before vector nodes.
    Scalar2DNode selectedNode = (Scalar2DNode) getLastSelectedPathComponent();
    m_treeModel.addNode(selectedNode, new MeshFilledNode(),    false);
    m_treeModel.addNode(selectedNode,
                        new MeshContouringNode(m_meshViewer.m_isoValuesSwitch),
                        false);
    // Expand tree
    expandAllTree();
    // Set up the view to see everything
    m_meshViewer.m_viewer.viewAll();
}

/**
 * Create and initialize the tree for 3D datasets.
 * @param hasVecsets true if the mesh has vector sets; false otherwise.
 */
private void init3DTree(boolean hasVecsets) {
    Scalar3DRepresentNode.init();
    for (int i = 0; i < m_datasetNames.length; i++) {
        Scalar3DNode node = new Scalar3DNode(m_meshViewer, m_datasetNames[i], i);
        m_root.add(node);
    }
    if (hasVecsets) {
        Vector3DRepresentNode.init();
        for (int i = 0; i < m_vecsetNames.length; i++) {
            Vector3DNode node =
                new Vector3DNode(m_meshViewer, m_vecsetNames[i], i);
            m_root.add(node);
        }
    }
    // Expand root node
    expandRow(0);
    // Select the initial dataset
    setSelectionRow(m_initDatasetIndex+1);
    // Row m_initDatasetIndex+1 is that dataset's node because scalar nodes are added before vector
    // nodes; an index beyond the dataset count leaves no selection and the cast yields null.
    Scalar3DNode selectedNode = (Scalar3DNode)getLastSelectedPathComponent();
    m_treeModel.addNode(selectedNode, new MeshSkinNode(),    false);
    m_treeModel.addNode(selectedNode,
				new MeshLevelSurfNode(m_meshViewer.m_isoValuesSwitch,
						      m_datasetNames), false);
    m_treeModel.addNode(selectedNode,
                        new MeshCutPlaneNode(m_meshViewer.m_bbox), false);
    // Expand tree
    expandAllTree();
    // Set up the view to see everything
    m_meshViewer.m_viewer.viewAll();
}

/**
 * Expands all nodes on the tree.
 */
public void expandAllTree() {
    // getRowCount grows as rows expand, so children shown by expanding row i are also reached by
    // the same loop.
    for (int i = 0; i < this.getRowCount(); i++) expandRow(i);
}

/**
 * Enables/disables all connections on the scene-graph nodes registered in
 * the tree.
 * @param onOff true if connections should be enabled; false otherwise
 */
public void enableConnections(boolean onOff) {
    Enumeration<SoNode> elements = m_hashtable.keys();
    SoNode              node;

    while(elements.hasMoreElements()) {
        node = elements.nextElement();
        // Only connected fields are switched; enableConnection keeps the connection and just stops
        // or resumes value updates.
        for (SoField field : node.getAllFields()) {
            if (field.isConnected()) {
                field.enableConnection(onOff);
            }
        }
    }
}

/**
 * The <b>PopupTrigger</b> class is used to show the corresponding popup
 * menu associated with one node on the tree. It extends the MouseAdapter
 * class.
 */
class PopupTrigger extends MouseAdapter {
    public void mousePressed(MouseEvent evt) {
        // Both press and release are checked because platforms differ in which event reports the
        // popup trigger.
        if (evt.isPopupTrigger())  showPopupMenu(evt);
    }

    public void mouseReleased(MouseEvent evt) {
        if (evt.isPopupTrigger())  showPopupMenu(evt);
    }

    private void showPopupMenu(MouseEvent evt) {
        // Show the popup menu on the selected node
        int x = evt.getX(), y = evt.getY();
        TreePath path = getPathForLocation(x, y);
        if (path != null) {
            // The node under the cursor is selected first so the popup acts on that node and not
            // on an earlier selection.
            setSelectionPath(path);
            m_popupMenus.show((DefaultMutableTreeNode) path.getLastPathComponent(), x, y);
        }
    }
}


/**
 * The <b>DeleteListener</b> class is a key listener used to delete one of the
 * tree's branches or sub-branches. It extends the KeyAdapter class.
 */
class DeleteListener extends KeyAdapter {
    public void keyReleased(KeyEvent evt) {
        if ( evt.getKeyCode() == KeyEvent.VK_DELETE) {
            Object node = getLastSelectedPathComponent();
            // Only representation nodes can be deleted; data nodes and the root ignore the Delete
            // key.
            if (node instanceof RepresentNode) {
                m_treeModel.deleteNode((RepresentNode)node, false);
                expandAllTree();
            }
        }
    }
}


/**
 * The <b>MeshViewTreeModel</b> class extends the DefaultTreeModel and allows
 * the addition and deletion of nodes into the tree.
 */
class MeshViewTreeModel extends DefaultTreeModel {
    DefaultMutableTreeNode m_root;

    /**
     * Constructor.
     * @param root The root of the tree.
     */
    public MeshViewTreeModel(DefaultMutableTreeNode root) {
        super(root);
        m_root = root;
    }

    /**
     * Adds a new node to the tree model, attaching it to the selected parent
     * node.
     * @param parent selected node as new parent
     * @param newChild new node to add to the tree
     * @param copyingNode true if the node is being moved from another parent;
     *        false otherwise
     */
    public void addNode(DataNode parent, RepresentNode newChild,
                        boolean copyingNode) {
        int index = 0;

        // Children added to the root go first, ahead of the data nodes; under a data node they are
        // appended at the end.
        if (parent == m_root) {
            index = 0;
        } else {
            index = parent.getChildCount();
        }
        SoNode[] representation=newChild.addToParent(parent, copyingNode);
        // update view on tree:
        insertNodeInto(newChild, parent, index);
        // update view on popup menus:
        updateActions(newChild);
        reload();
        // make sure the new node is expanded and selected:
        expandAllTree();
        setSelectionPath(new TreePath(newChild.getPath()));
        // register new scene-graph fragment and the new node in the hashtable:
        for (int i=0; representation != null && i<representation.length; i++) {
          m_hashtable.put(representation[i], new TreePath(newChild.getPath()));
        }
    }

    /**
     * Removes the selected node from the tree.
     * @param representNode node to delete
     * @param copyingNode true if the node is being moved to another parent;
     *        false otherwise
     */
    public void deleteNode(RepresentNode representNode,
                           boolean copyingNode) {
        // A node already detached from the tree is ignored, so a repeated delete does nothing.
        if (representNode == null || representNode.getParent() == null) return;
        DefaultMutableTreeNode previous=representNode.getPreviousNode();
        SoNode[]               representation=representNode.delete(copyingNode);
        removeNodeFromParent(representNode);
        // update view on popup menus:
        updateActions(representNode);
        reload();
        // select the previous node:
        if (copyingNode == false) {
          // getPreviousNode was taken before removal; once the node is detached its neighbours can
          // no longer be reached.
          setSelectionPath(new TreePath(previous.getPath()));
          // remove scene-graph fragment:
          for (int i=0; representation != null && i<representation.length; i++) {
            m_hashtable.remove(representation[i]);
          }
        }
    }

    /**
     * Updates the actions in the popup menu. Enables and disables them
     * according to the node type.
     **/
    private void updateActions(RepresentNode newType) {
        // Each representation type toggles its menu action, so adding a node disables its action
        // and deleting it enables it again; add and delete calls must stay paired or the menu
        // state inverts.
        if (newType instanceof MeshSkeletonNode) {  // Skeleton
            m_popupMenus.m_skeletonAction.setEnabled
                                     (!m_popupMenus.m_skeletonAction.isEnabled());
        } else if (newType instanceof Mesh2DVecFieldNode) { // Mesh 2D vector field
            m_popupMenus.m_mesh2DVecFieldAction.setEnabled
                                     (!m_popupMenus.m_mesh2DVecFieldAction.isEnabled());
        } else if (newType instanceof AltitudeNode) { // Altitude
            m_popupMenus.m_altitudeAction.setEnabled
                                     (!m_popupMenus.m_altitudeAction.isEnabled());
        } else if (newType instanceof MeshLinesNode) { // Mesh lines
            m_popupMenus.m_meshLinesAction.setEnabled
                                     (!m_popupMenus.m_meshLinesAction.isEnabled());
        } else if (newType instanceof MeshContouringNode) { // Mesh contouring
            m_popupMenus.m_meshContouringAction.setEnabled
                                     (!m_popupMenus.m_meshContouringAction.isEnabled());
        } else if (newType instanceof MeshFilledNode) { // Mesh filled
            m_popupMenus.m_meshFilledAction.setEnabled
                                     (!m_popupMenus.m_meshFilledAction.isEnabled());
        } else if (newType instanceof MeshLimitNode) { // Mesh limit
            m_popupMenus.m_meshLimitAction.setEnabled
                                     (!m_popupMenus.m_meshLimitAction.isEnabled());
        } else if (newType instanceof MeshSidesNode) { // Mesh sides
            m_popupMenus.m_meshSidesAction.setEnabled
                                     (!m_popupMenus.m_meshSidesAction.isEnabled());
        }
    }
}


/**
 * The <b>MeshViewTreeCellRenderer</b> class is a JLabel that puts the
 * appropriate font, background, and foreground color to
 * the tree's selected node.
 */
class MeshViewTreeCellRenderer extends JLabel implements TreeCellRenderer {

    // Shows the color of the component when it is selected
    private final Color BK_COLOR  = new Color(204,204,255);

    // Color of the text
    private final Color m_textColor = UIManager.getColor("Tree.TextForeground");

    protected boolean m_selected;

    /**
     * Constructor.
     */
    public MeshViewTreeCellRenderer() {
        // Non-opaque so the look-and-feel background shows through; selection is painted by
        // paintComponent.
        setOpaque(false);
    }
    /**
     * Adds the proper font and background color to the tree's component cell.
     */
    public Component getTreeCellRendererComponent(JTree tree, Object value, 
						  boolean sel, boolean expanded,
						  boolean leaf,
						  int row, boolean hasFocus) {
	DefaultMutableTreeNode m_node = (DefaultMutableTreeNode) value;
	setText(m_node.toString());
	Font             font=tree.getFont();
	if (m_node instanceof RepresentNode) {
	  setFont(font);
	} else {
	  // Data and root nodes are drawn in bold to set them apart from their representation nodes.
	  setFont(new Font(font.getName(), Font.BOLD, font.getSize()));
	}
	setForeground(m_textColor);
	m_selected = sel;
	return this;
    }
    public void paintComponent(Graphics g) {
	if (m_selected) {
	  g.setColor(BK_COLOR);
	  g.fillRect(0, 0, getWidth(), getHeight());
	}
	super.paintComponent(g);
    }
}


/**
 * The <b>MeshViewTreeSelectionListener</b> class reacts to the selection of
 * the tree's nodes.
 */
class MeshViewTreeSelectionListener implements TreeSelectionListener {

    /**
     * Updates the settings panel when a node is selected. In particular, it
     * removes the current panel from the settings panel and adds the one from
     * the representation associated with the newly selected node. It also
     * shows the appropriate color legend for the dataset.
     */
    public void valueChanged(TreeSelectionEvent evt) {
        // Get the selected node of the tree:
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) evt.getPath().
                                              getLastPathComponent();
        DataNode dataNode;
        if (node instanceof RepresentNode) {
            // Remove the previous panel:
            RepresentNode representNode = (RepresentNode) node;
            RepresentNodePanel panel=representNode.getPanel();
            // The settings panel is always cleared; only representation nodes put their own panel
            // back.
            m_settingsPanel.removeAll();
            // Adds the panel of the new node
            m_settingsPanel.add(panel);
            dataNode=representNode.getDataNodeParent();
        }
        else {
          m_settingsPanel.removeAll();
          // A selection that is not a representation node is assumed to be a data node, including
          // the root, which is a MeshNode.
          dataNode=(DataNode)node;
        }
        int iDataSet=dataNode.getWhichDataset();
        // A dataset index of -1 means the data node has no values set, so the legend is hidden; -1
        // for whichChild selects no child.
        if (iDataSet == -1) {
	        m_meshViewer.m_dataLegendSwitch.whichChild.setValue(-1);
        }
        else {
            // Update color legend
            m_meshViewer.m_dataSwitch.whichChild.setValue(iDataSet);
            if (m_legendVisible)
               m_meshViewer.m_dataLegendSwitch.whichChild.setValue(-3);
        }
    }
}


class NodeDragSourceAdapter extends DragSourceAdapter {
    NodeDragSourceAdapter() {}
    public void dragOver(DragSourceDragEvent evt) {
        Point pt  = evt.getLocation();
        // Drag locations are in screen coordinates, so the tree's screen origin is subtracted to
        // get tree-relative coordinates for getPathForLocation.
        Point abs = getLocationOnScreen();
        TreePath tp = getPathForLocation(pt.x - abs.x, pt.y - abs.y );

        // Checks if a dataset-like node is under the cursor. If it is, then
        // select it in the tree so as to manifest that the dragged node is
        // being "released" right over the selected node.
        if (tp != null && tp.getLastPathComponent() instanceof DataNode) {
            setSelectionPath(tp);
        }
    }
}


class NodeDragGestureListener implements DragGestureListener {
    public void dragGestureRecognized(DragGestureEvent evt) {
        // Loads the cursor
        Cursor cursor = Toolkit.getDefaultToolkit().
                        createCustomCursor
                           (Toolkit.getDefaultToolkit().
                            createImage(MeshViewer.m_filePrefix + "data/hand.gif"),
                            new Point(), "DragCursor");

        // Checks if the nodes to drag are RepresentationNodes. If not, they are
        // removed from the selection list.
        TreePath[] tp = getSelectionPaths();
        // getSelectionPaths returns null when nothing is selected.
        if (tp == null) return;

        Vector<RepresentNode> vector = new Vector<RepresentNode>();
        Object treeNode;
        for (int i=0; i<tp.length; i++) {
            treeNode = tp[i].getLastPathComponent();
            if (treeNode != null) {
              if (treeNode instanceof RepresentNode) {
                vector.addElement((RepresentNode)treeNode);
              } else {
                // Non-representation nodes are dropped from the selection so only movable nodes
                // take part in the drag.
                removeSelectionPath(tp[i]);
              }
            }
        }

        // Transforms the vector of nodes into an array. If empty, do nothing.
        if (vector.isEmpty()) return;
        RepresentNode[] sourceNodes = new RepresentNode[vector.size()];
        Object[] objects = vector.toArray();
        for (int i=0; i<objects.length; i++) {
            sourceNodes[i] = (RepresentNode) objects[i];
        }

        // Creates a transferable (drags the selected nodes) with custom cursor:
        evt.startDrag(cursor, new NodeTransferable(sourceNodes),
                      new NodeDragSourceAdapter());
    }
}


class NodeDropTargetListener extends DropTargetAdapter {
    NodeDropTargetListener () {}

    /**
     * Checks whether the representation node may be attached to the given
     * data node.
     */
    private boolean checkCompatibility(DataNode dataNode,
                                       RepresentNode representNode) {
        // Altitude, sides and limit nodes can never be moved; scalar and vector data nodes accept
        // only their own kind, and the mesh node refuses contouring and vector representations.
        if (((representNode instanceof AltitudeNode)     ||
             (representNode instanceof MeshSidesNode)    ||
             (representNode instanceof MeshLimitNode)   ) ||
             ((dataNode instanceof ScalarNode)      &&
              !(representNode instanceof ScalarRepresentNode)) ||
             ((dataNode instanceof VectorNode)      &&
              !(representNode instanceof VectorRepresentNode)) ||
             ((dataNode instanceof MeshNode)         &&
              ((representNode instanceof MeshContouringNode) ||
               (representNode instanceof VectorRepresentNode))) ) {
                return false;
        } else {
            return true;
        }
    }

    public void drop(DropTargetDropEvent evt) {
        // Check if the data flavour is acceptable and prepare for accepting
        // the import
        try {
           // Drops from other sources are ignored without accepting or rejecting them.
           if (!evt.getTransferable().isDataFlavorSupported(NodeTransferable.
                                                  getNodeFlavor())) return;
           // RepresentationNodes from the transferable will show
           // if things are correct:
           RepresentNode[] representNodes=NodeTransferable.getNodes();

           // Gets the point where the node is released:
           Point pt = evt.getLocation();
           // Drop locations are already in tree coordinates, unlike drag-over locations.
           TreePath treePath = getPathForLocation(pt.x, pt.y);

           // If everything corresponds to an allowed operation, do the drop!:
           String errorMessage=checkDropTarget(treePath);
           // A null message means the target is a data node, so the cast below is valid.
           if (errorMessage == null) {
                // For all the representation nodes in the transferable, check if the node is
                // allowed in the "drop" node. Add node at the corresponding parent:
                DataNode dataNode=(DataNode) treePath.getLastPathComponent();
                MeshViewTreeModel model=(MeshViewTreeModel)getModel();
                RepresentNode representNode;
                for (int i = 0; i < representNodes.length ; i++) {
                    representNode=representNodes[i];
                    // Incompatible nodes are skipped without notice while the rest are still
                    // moved.
                    if (checkCompatibility(dataNode, representNode)) {
                      // Deleting with copyingNode true keeps the node's entries in m_hashtable and
                      // leaves the selection alone, so the re-added node keeps mapping picks to a
                      // tree path.
                      model.deleteNode(representNode, true);
                      model.addNode(dataNode, representNode, true);
                    }
                }
                // Everything is finished: accept drop:
                evt.acceptDrop(DnDConstants.ACTION_MOVE);
                evt.getDropTargetContext().dropComplete(true);
                expandAllTree();
            } else {
                // Reject drop:
                evt.rejectDrop();
               // Show an error dialog
               final String dialogMessage=errorMessage;
               // The dialog is deferred so the modal dialog does not block the drop handler.
               SwingUtilities.invokeLater(
                   new Runnable() {
                       public void run() {
                           JOptionPane.showMessageDialog(null,
							 dialogMessage,
							 "Error Dialog",
							 JOptionPane.ERROR_MESSAGE);
                       }
                   }
               );
            }
        } catch (Exception e) { e.printStackTrace();
            // Any failure during the drop rejects it so the drag source does not wait.
            evt.rejectDrop();
        }
    }

    private String checkDropTarget(TreePath pathNode) {
        if (pathNode == null) {
            return "No target selected";
        }
        // Representation nodes cannot hold children, so only data nodes and the root are valid
        // drop targets.
        if (pathNode.getLastPathComponent() instanceof RepresentNode) {
            return "Not allowed operation";
        }
        return null;
    }
}


/**
 * The <b>MousePressCB</b> class is used to activate the tree node associated
 * with a scene-graph node when a 3D element is clicked in the viewer.
 */
class MousePressCB extends SoEventCallbackCB {
  public void invoke(SoEventCallback eventcb) {
    SoEvent        event=eventcb.getEvent();

    if (SoMouseButtonEvent.isButtonPressEvent(event, SoMouseButtonEvent.Buttons.ANY)) {
      // The mouse button was pressed
      SoRayPickAction rayPickAction=new SoRayPickAction(new SbViewportRegion(m_meshViewer.m_viewer.getRenderArea().getComponent().getSize()));
                      
      rayPickAction.setPoint(event.getPosition());
      rayPickAction.apply(m_meshViewer.m_scene3D);
      // Index 0 is the closest pick along the ray; null means the click hit no geometry.
      SoPickedPoint pickedPoint=rayPickAction.getPickedPoint(0);
      if (pickedPoint != null) {
	// The tail of the picked path is the deepest node hit; only nodes registered through addNode
	// are found, so picks on other geometry change nothing.
	SoNode      tail=pickedPoint.getPath().regular.getTail();
	TreePath    treePath = m_hashtable.get(tail);
	if (treePath != null) {
	  setSelectionPath(treePath);
	}
      }
    }
  }
}

} // MeshViewTree Class

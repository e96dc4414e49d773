package brivilix.mesh.advanced.meshViewer;

import java.awt.event.ActionEvent;
import java.util.function.Supplier;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JCheckBox;
import javax.swing.JPopupMenu;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The popup menus of the navigation tree. On a data node (the mesh, a scalar or a vector data set)
 * the representations that can be attached to it, each action adding a new one under the selected
 * node; on a representation node, Show/Hide and Delete. The mesh skeleton, the 2D vector field, the
 * altitude, the mesh lines, the contouring, the filled mesh, the mesh limit and the mesh sides are
 * attached once at most: the tree model disables their action while one is attached.
 */
public class MeshViewerPopupMenus {

    private final MeshViewTree m_tree;

    // 2D representations
    Action m_meshLinesAction;
    Action m_meshFilledAction;
    Action m_meshContouringAction;
    Action m_meshLimitAction;
    Action m_meshSidesAction;
    Action m_altitudeAction;
    Action m_mesh2DVecFieldAction;
    // 3D representations
    Action m_skinAction;
    Action m_skeletonAction;
    Action m_levelSurfAction;
    Action m_cutPlaneAction;
    Action m_mesh3DVecFieldAction;
    Action m_streamAction;
    // both
    Action m_probeAction;
    Action m_showHideAction;
    Action m_deleteAction;

    private final JPopupMenu m_meshMenu = new JPopupMenu("Mesh");
    private final JPopupMenu m_scalarMenu = new JPopupMenu("Scalar data set");
    private final JPopupMenu m_vectorMenu = new JPopupMenu("Vector data set");
    private final JPopupMenu m_representMenu = new JPopupMenu("Representation");

    /**
     * is2D picks the 2D or the 3D menus. With hasVecsets false, the vector menu is left empty.
     */
    public MeshViewerPopupMenus(MeshViewTree tree, boolean is2D, boolean hasVecsets) {
        m_tree = tree;
        MeshViewer viewer = tree.m_meshViewer;

        // Each Action is made once and may sit in several menus, e.g. mesh lines in both the mesh
        // and scalar menus for 2D. Disabling it disables every item made from it.
        m_meshLinesAction = adding("Mesh Lines", MeshLinesNode::new);
        m_meshFilledAction = adding("Mesh Filled", MeshFilledNode::new);
        m_meshContouringAction = adding("Contouring", () -> new MeshContouringNode(viewer.m_isoValuesSwitch));
        m_meshLimitAction = adding("Mesh Limit", MeshLimitNode::new);
        m_meshSidesAction = adding("Mesh Sides", MeshSidesNode::new);
        // The supplier runs on each click, so viewer fields and m_datasetNames are read then, and
        // each click makes a new node.
        m_altitudeAction = adding("Altitude", () -> new AltitudeNode(viewer.m_mesh, viewer.m_domain, m_tree.m_datasetNames));
        m_mesh2DVecFieldAction = adding("Vector Field", () -> new Mesh2DVecFieldNode(viewer.m_mesh, viewer.m_bbox));
        m_skinAction = adding("Mesh Skin", MeshSkinNode::new);
        m_skeletonAction = adding("Mesh Skeleton", MeshSkeletonNode::new);
        m_levelSurfAction = adding("Level Surface",
                () -> new MeshLevelSurfNode(viewer.m_isoValuesSwitch, m_tree.m_datasetNames));
        m_cutPlaneAction = adding("Cut Plane", () -> new MeshCutPlaneNode(viewer.m_bbox));
        m_mesh3DVecFieldAction = adding("Vector Field", () -> new Mesh3DVecFieldNode(viewer.m_mesh, viewer.m_bbox));
        m_streamAction = adding("Stream", () -> new MeshStreamNode(viewer.m_mesh, viewer.m_bbox));
        m_probeAction = adding("Probe", () -> new MeshProbeNode(viewer.m_bbox));

        m_showHideAction = new AbstractAction("Show/Hide") {
            @Override
            public void actionPerformed(ActionEvent e) {
                Object node = m_tree.getLastSelectedPathComponent();
                if (node instanceof RepresentNode) {
                    // Toggles the panel's visibility box; the node's show is not called here.
                    JCheckBox visible = ((RepresentNode) node).getPanel().m_visibilityButton;
                    visible.setSelected(!visible.isSelected());
                }
            }
        };
        m_deleteAction = new AbstractAction("Delete") {
            @Override
            public void actionPerformed(ActionEvent e) {
                Object node = m_tree.getLastSelectedPathComponent();
                if (node instanceof RepresentNode) {
                    m_tree.m_treeModel.deleteNode((RepresentNode) node, false);
                    m_tree.expandAllTree();
                }
            }
        };

        // The probe is offered on scalar data sets only, both in 2D and in 3D.
        if (is2D) {
            addAll(m_meshMenu, m_meshLinesAction, m_meshFilledAction, m_meshLimitAction, m_meshSidesAction,
                    m_altitudeAction);
            addAll(m_scalarMenu, m_meshLinesAction, m_meshFilledAction, m_meshContouringAction, m_probeAction);
            addAll(m_vectorMenu, m_mesh2DVecFieldAction);
        } else {
            addAll(m_meshMenu, m_skinAction, m_skeletonAction, m_levelSurfAction, m_cutPlaneAction);
            addAll(m_scalarMenu, m_skinAction, m_skeletonAction, m_levelSurfAction, m_cutPlaneAction, m_probeAction);
            addAll(m_vectorMenu, m_mesh3DVecFieldAction, m_streamAction);
        }
        // The vector menu is emptied, and show never opens an empty menu.
        if (!hasVecsets) {
            m_vectorMenu.removeAll();
        }
        addAll(m_representMenu, m_showHideAction, m_deleteAction);
    }

    /** Shows, at (x, y) on the tree, the menu of that node: by its kind, data or representation. */
    public void show(DefaultMutableTreeNode node, int x, int y) {
        JPopupMenu menu = menuOf(node);
        // A menu with no items is not shown at all.
        if (menu.getComponentCount() > 0) {
            menu.show(m_tree, x, y);
        }
    }

    JPopupMenu menuOf(DefaultMutableTreeNode node) {
        // A representation is tested first. Any node that is neither a representation, a vector
        // nor a scalar node gets the mesh menu.
        if (node instanceof RepresentNode) {
            return m_representMenu;
        }
        if (node instanceof VectorNode) {
            return m_vectorMenu;
        }
        return node instanceof ScalarNode ? m_scalarMenu : m_meshMenu;
    }

    /** An action that attaches a new representation to the selected data node. */
    private Action adding(String name, Supplier<RepresentNode> representation) {
        return new AbstractAction(name) {
            @Override
            public void actionPerformed(ActionEvent e) {
                Object node = m_tree.getLastSelectedPathComponent();
                // Nothing is added unless the selected node is a data node.
                if (node instanceof DataNode) {
                    m_tree.m_treeModel.addNode((DataNode) node, representation.get(), false);
                    m_tree.expandAllTree();
                }
            }
        };
    }

    /**
     * menu.add makes a new item bound to the shared Action, so its name and enabled state follow
     * the Action.
     */
    private static void addAll(JPopupMenu menu, Action... actions) {
        for (Action action : actions) {
            menu.add(action);
        }
    }
}

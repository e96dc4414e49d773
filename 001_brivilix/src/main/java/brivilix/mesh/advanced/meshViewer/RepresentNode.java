package brivilix.mesh.advanced.meshViewer;

import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoPickStyle;
import com.calnedor.inventor.nodes.SoSwitch;

import javax.swing.tree.DefaultMutableTreeNode;

// Abstract class representing a node in the representation list
// of the tree viewer.
// this abstract depicts the differents API to be implemented
// by the subclasses
abstract class RepresentNode extends DefaultMutableTreeNode {

    protected SoSwitch m_pickSwitch;

    /**
     * The pick switch starts with NONE, so a new representation is pickable. Subclasses are
     * expected to place m_pickSwitch ahead of their shapes.
     */
    public RepresentNode() {
        super();
        // let's initialize the picking process : add a default switch
        // containing an SoPickStyle node with its style set to UNPICKABLE.
        SoPickStyle ps = new SoPickStyle();
        ps.style.setValue(SoPickStyle.Styles.UNPICKABLE);
        m_pickSwitch = new SoSwitch();
        m_pickSwitch.addChild(ps);
        m_pickSwitch.whichChild.setValue(SoSwitch.NONE);
    }

    // enable/disable picking: the UNPICKABLE style is hidden when pickable
    public void setPickable(boolean enable) {
        // Showing the UNPICKABLE style (ALL) turns picking off, and hiding it (NONE) turns picking
        // on.
        if (enable) {
            m_pickSwitch.whichChild.setValue(SoSwitch.NONE);
        } else {
            m_pickSwitch.whichChild.setValue(SoSwitch.ALL);
        }
    }

    public abstract RepresentNodePanel getPanel();

    public abstract SoNode[] addToParent(DataNode parentNode, boolean withUndo);

    public abstract SoNode[] delete(boolean withUndo);

    public abstract void show(boolean visible);

    public abstract DataNode getDataNodeParent();
}

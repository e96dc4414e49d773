/*
 * Builds the skeleton of a 3D mesh with two planes per axis, puts it with the inherited pick
 * switch under an on/off switch inside m_meshSkeletonSep, and attaches it to a Scalar3DNode or a
 * Mesh3DNode, chosen by the parent's runtime type. Unlike the 2D nodes, it neither registers in
 * m_poMesh2DNodes nor sets an altitude index, and delete does the same work whether or not
 * withUndo is set.
 */
package brivilix.mesh.advanced.meshViewer;

import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoSwitch;
import com.calnedor.brivilix.data.PoMeshSkeleton;

/**
 * The skeleton of a 3D mesh (PoMeshSkeleton): its lines on a number of planes across each axis,
 * two by default. One per tree.
 */
public class MeshSkeletonNode extends Scalar3DRepresentNode {

    PoMeshSkeleton m_meshSkeleton;
    // holds the skeleton; added to the data node's separator
    SoSeparator m_meshSkeletonSep;

    private final SoSwitch m_meshSkeletonSwitch;
    private final String m_name = "Mesh Skeleton";
    private final SoNode[] m_inventorNodes;
    private final MeshSkeletonPanel m_panel;
    private DataNode m_parent;

    public MeshSkeletonNode() {
        m_meshSkeleton = new PoMeshSkeleton();
        // Set before the panel is built, since its sliders start at these field values.
        m_meshSkeleton.numXContour.setValue(2);
        m_meshSkeleton.numYContour.setValue(2);
        m_meshSkeleton.numZContour.setValue(2);
        m_meshSkeletonSwitch = new SoSwitch();
        m_meshSkeletonSwitch.addChild(m_pickSwitch);
        m_meshSkeletonSwitch.addChild(m_meshSkeleton);
        m_meshSkeletonSwitch.whichChild.setValue(SoSwitch.ALL);
        m_meshSkeletonSep = new SoSeparator();
        m_meshSkeletonSep.addChild(m_meshSkeletonSwitch);
        m_inventorNodes = new SoNode[] {m_meshSkeleton};
        // Last, because the panel reads the name and the three contour fields.
        m_panel = new MeshSkeletonPanel(this);
    }

    @Override
    public String toString() {
        return m_name;
    }

    @Override
    public RepresentNodePanel getPanel() {
        return m_panel;
    }

    @Override
    public SoNode[] addToParent(DataNode parentNode, boolean withUndo) {
        m_parent = parentNode;
        // Any parent that is not a Scalar3DNode is cast to Mesh3DNode.
        if (parentNode instanceof Scalar3DNode) {
            ((Scalar3DNode) parentNode).addMeshSkeleton(this);
        } else {
            ((Mesh3DNode) parentNode).addMeshSkeleton(this);
        }
        return m_inventorNodes;
    }

    @Override
    public SoNode[] delete(boolean withUndo) {
        // Uses the parent stored by addToParent, so addToParent has to come first.
        if (m_parent instanceof Scalar3DNode) {
            ((Scalar3DNode) m_parent).removeMeshSkeleton(this);
        } else {
            ((Mesh3DNode) m_parent).removeMeshSkeleton(this);
        }
        return m_inventorNodes;
    }

    @Override
    public void show(boolean visible) {
        m_meshSkeletonSwitch.whichChild.setValue(visible ? SoSwitch.ALL : SoSwitch.NONE);
    }

    @Override
    public DataNode getDataNodeParent() {
        return m_parent;
    }
}

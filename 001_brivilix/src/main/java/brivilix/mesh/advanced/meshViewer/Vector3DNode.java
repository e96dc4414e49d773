package brivilix.mesh.advanced.meshViewer;

/**
 * A vector set of a 3D mesh: its vector fields (arrows on a dragged plane) and its streams follow
 * this node's vector set.
 */
public class Vector3DNode extends VectorNode {

    public Vector3DNode(MeshViewer meshViewer, String name, int whichVecset) {
        super(meshViewer, name, whichVecset);
    }

    public void addVecField(Mesh3DVecFieldNode vecFieldNode) {
        // Under m_vectorSep the field comes after the module mapping, so it is colored by vector
        // length.
        vecFieldNode.m_mesh3DVecField.vecsIndex.setValue(m_whichVecset);
        m_vectorSep.addChild(vecFieldNode.m_mesh3DVecFieldSwitch);
    }

    public void removeVecField(Mesh3DVecFieldNode vecFieldNode) {
        m_vectorSep.removeChild(vecFieldNode.m_mesh3DVecFieldSwitch);
    }
}

package brivilix.mesh.advanced.meshViewer;

/**
 * A vector set of a 2D mesh. Its vector field follows this node's vector set and is drawn by the
 * mesh node above it (Mesh2DNode.addVecField), outside the domain of the scalar representations.
 */
public class Vector2DNode extends VectorNode {

    public Vector2DNode(MeshViewer meshViewer, String name, int whichVecset) {
        super(meshViewer, name, whichVecset);
    }

    public void addVecField(Mesh2DVecFieldNode vecFieldNode) {
        // The field's vector set is set before the mesh node above takes it, so it draws this
        // node's vectors.
        vecFieldNode.m_mesh2DVecField.vecsIndex.setValue(m_whichVecset);
        ((Mesh2DNode) getParent()).addVecField(vecFieldNode);
    }

    public void removeVecField(Mesh2DVecFieldNode vecFieldNode) {
        ((Mesh2DNode) getParent()).removeVecField(vecFieldNode);
    }
}

package brivilix.mesh.advanced.meshViewer;

import java.util.Vector;

// this class holds the structure of 3D vector representations
abstract class Vector3DRepresentNode extends VectorRepresentNode {

    // list of all 3D vector fields, in the order of their numbers (field n is at index n-1)
    protected static Vector<Mesh3DVecFieldNode> m_3DVectFieldsVector = new Vector<>();

    /**
     * Resets the shared lists of the vector fields and streams for a new tree.
     */
    public static void init() {
        // Both lists are replaced together, so field and stream numbers start again at 1.
        m_3DVectFieldsVector = new Vector<Mesh3DVecFieldNode>();
        m_streamVector = new Vector<MeshStreamNode>();
    }
}

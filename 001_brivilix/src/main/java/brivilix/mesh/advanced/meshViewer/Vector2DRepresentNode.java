package brivilix.mesh.advanced.meshViewer;

import java.util.Vector;

// this class holds the structure of 2D vector representations
abstract class Vector2DRepresentNode extends VectorRepresentNode {

    /**
     * Resets the shared list of the vector representations for a new tree.
     */
    public static void init() {
        // Replaces the shared list, so streams of the earlier tree are not in it.
        m_streamVector = new Vector<MeshStreamNode>();
    }
}

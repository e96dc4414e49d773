package brivilix.mesh.advanced.meshViewer;

import java.util.Vector;

// this class holds the structure of vector representations
abstract class VectorRepresentNode extends RepresentNode {

    // list of all streams, in the order of their numbers (stream n is at index n-1)
    protected static Vector<MeshStreamNode> m_streamVector = new Vector<>();
}

package brivilix.mesh.advanced.meshViewer;

import java.util.Vector;

// this class holds the structure of scalar representation
abstract class ScalarRepresentNode extends RepresentNode {

    // list of all probes
    protected static Vector<ScalarRepresentNode> m_probeVector;
}

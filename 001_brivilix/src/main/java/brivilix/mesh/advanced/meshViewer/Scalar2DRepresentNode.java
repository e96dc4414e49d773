package brivilix.mesh.advanced.meshViewer;

import java.util.Vector;

// this class hold the structure of 2D scalar representation
abstract class Scalar2DRepresentNode extends ScalarRepresentNode {

    // list of all 2D representations
    protected static Vector<Scalar2DRepresentNode> m_poMesh2DNodes;
    // the z dataSet index in a 2D view
    protected static short m_zDatasetIndex;

    /**
     * Resets the shared static lists. It must run before any 2D representation uses them. A z
     * dataset index of -1 means no z dataset.
     */
    public static void init() {
        m_probeVector = new Vector<ScalarRepresentNode>();
        m_poMesh2DNodes = new Vector<Scalar2DRepresentNode>();
        m_zDatasetIndex = -1;
    }

    protected abstract void updateZDatasetIndex();
}

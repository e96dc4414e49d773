package brivilix.mesh.advanced.meshViewer;

import java.util.Vector;

// this class holds the structure of 3D scalar representation
abstract class Scalar3DRepresentNode extends ScalarRepresentNode {

    // list of all 3D cut planes
    protected static Vector<MeshCutPlaneNode> m_cutPlanesVector;
    // list of all 3D level surfaces
    protected static Vector<MeshLevelSurfNode> m_levelSurfVector;
    // list of all 3D mesh skins
    protected static Vector<MeshSkinNode> m_skinVector;

    /**
     * Replaces all shared static lists, including the probe list that Scalar2DRepresentNode.init
     * also resets. Whichever init runs last defines m_probeVector.
     */
    public static void init() {
        m_probeVector = new Vector<ScalarRepresentNode>();
        m_cutPlanesVector = new Vector<MeshCutPlaneNode>();
        m_levelSurfVector = new Vector<MeshLevelSurfNode>();
        m_skinVector = new Vector<MeshSkinNode>();
    }
}

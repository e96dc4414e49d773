package brivilix.mesh.advanced.meshViewer;

import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoSwitch;
import com.calnedor.brivilix.data.PoMesh;
import com.calnedor.brivilix.data.PoMeshLevelSurf;
import com.calnedor.brivilix.nodes.PoIsovaluesList;

/**
 * A level surface of a 3D mesh (PoMeshLevelSurf): where a data set (the level data set) takes the
 * level value. The level value ranges over the iso values of the level data set, the child of the
 * viewer's switch of iso-value lists at that data set's index; it starts halfway. Under a scalar
 * data set, the level data set is that one, and the surface is colored by it as
 * m_whichColoringType says. Each level surface of a tree has its own number.
 */
public class MeshLevelSurfNode extends Scalar3DRepresentNode {

    PoMeshLevelSurf m_meshLevelSurf;
    // display or hide the level surface
    SoSwitch m_meshLevelSurfSwitch;
    // coloring type used under a scalar data set
    int m_whichColoringType = PoMesh.ColoringTypes.COLOR_MAPPING.getValue();
    // the viewer's iso-value lists, one child per data set
    SoSwitch m_isoValuesSwitch;
    String[] m_datasetNames;

    private final String m_name;
    private final SoNode[] m_inventorNodes;
    private final MeshLevelSurfPanel m_panel;
    private DataNode m_parent;

    public MeshLevelSurfNode(SoSwitch isoValuesSwitch, String[] datasetNames) {
        // The counter is shared and only ever increases, so a deleted surface's number is never
        // reused.
        m_name = "Level Surface " + (++DataNode.m_levelSurfacesNb);
        m_isoValuesSwitch = isoValuesSwitch;
        m_datasetNames = datasetNames;
        m_meshLevelSurf = new PoMeshLevelSurf();
        SoSeparator sep = new SoSeparator();
        sep.addChild(m_pickSwitch);
        sep.addChild(m_meshLevelSurf);
        m_meshLevelSurfSwitch = new SoSwitch();
        m_meshLevelSurfSwitch.addChild(sep);
        m_meshLevelSurfSwitch.whichChild.setValue(SoSwitch.ALL);
        m_inventorNodes = new SoNode[] {m_meshLevelSurf};
        // With no data sets, the iso-value switch has no child to read, so no level data set is
        // chosen.
        if (datasetNames.length > 0) {
            setLevelDataset(0);
        }
        m_panel = new MeshLevelSurfPanel(this);
    }

    /** The smallest and largest iso values of that data set. */
    public float[] getLevelRange(int dataset) {
        // dataset must be a child index of the switch, and that child a PoIsovaluesList. The list
        // is read as ascending: its first value is the smallest and its last the largest.
        float[] isoValues = ((PoIsovaluesList) m_isoValuesSwitch.getChild(dataset)).isovaluesList.getValues(0);
        if (isoValues.length == 0) {
            // An empty list gives the range 0 to 0, so the level becomes 0.
            return new float[] {0f, 0f};
        }
        return new float[] {isoValues[0], isoValues[isoValues.length - 1]};
    }

    /** The surface follows that data set, at the middle of its range. */
    public void setLevelDataset(int dataset) {
        float[] range = getLevelRange(dataset);
        m_meshLevelSurf.valuesIndexForLevel.setValue(dataset);
        // For example, iso values from 2 to 10 put the level at 6.
        m_meshLevelSurf.levelValue.setValue((range[0] + range[1]) / 2f);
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
        if (parentNode instanceof Scalar3DNode) {
            ((Scalar3DNode) parentNode).addMeshLevelSurf(this);
            // Under a scalar data set, the level follows that data set. This goes through the
            // panel so that its choice and slider match.
            m_panel.selectLevelDataset(parentNode.getWhichDataset());
        } else {
            ((Mesh3DNode) parentNode).addMeshLevelSurf(this);
        }
        m_panel.showColoring(m_meshLevelSurf.coloringType.getValue());
        // With undo, the node is not added to m_levelSurfVector again. delete likewise leaves it
        // there when undo is wanted.
        if (!withUndo) {
            m_levelSurfVector.add(this);
        }
        return m_inventorNodes;
    }

    @Override
    public SoNode[] delete(boolean withUndo) {
        // m_parent is null if delete comes before addToParent.
        if (m_parent instanceof Scalar3DNode) {
            ((Scalar3DNode) m_parent).removeMeshLevelSurf(this);
        } else {
            ((Mesh3DNode) m_parent).removeMeshLevelSurf(this);
        }
        if (!withUndo) {
            m_levelSurfVector.remove(this);
        }
        return m_inventorNodes;
    }

    @Override
    public void show(boolean visible) {
        m_meshLevelSurfSwitch.whichChild.setValue(visible ? SoSwitch.ALL : SoSwitch.NONE);
    }

    @Override
    public DataNode getDataNodeParent() {
        return m_parent;
    }
}

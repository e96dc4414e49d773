/*
 * Keeps the level combo, the slider and the node in step. A new level data set goes to the node
 * first, which moves the level to the middle of that set's range. The slider then takes the new
 * bounds and reads the level back from the node.
 */
package brivilix.mesh.advanced.meshViewer;

import com.calnedor.inventor.viewercomponents.awt.tools.SliderPanel;

import javax.swing.JComboBox;

/**
 * Settings of a level surface: its coloring type, its level data set and its level value, which
 * ranges over the level data set's iso values.
 */
public class MeshLevelSurfPanel extends RepresentNodePanel {

    JComboBox<String> m_coloring;
    JComboBox<String> m_levelDataset;
    SliderPanel m_levelValue;

    private final MeshLevelSurfNode m_node;

    public MeshLevelSurfPanel(MeshLevelSurfNode node) {
        super(node, node.toString());
        m_node = node;
        m_coloring = coloringChoice(node.m_whichColoringType, type -> {
            node.m_whichColoringType = type;
            node.m_meshLevelSurf.coloringType.setValue(type);
        });

        // A negative index means the node has no level data set, because the node sets one only
        // when there are data sets, and then the slider range is 0 to 0.
        int dataset = node.m_meshLevelSurf.valuesIndexForLevel.getValue();
        float[] range = dataset >= 0 ? node.getLevelRange(dataset) : new float[] {0f, 0f};
        m_levelValue = new SliderPanel(range[0], range[1], node.m_meshLevelSurf.levelValue.getValue(), 3);
        m_levelValue.addInfoText("Level");
        m_levelValue.addSliderPanelListener(new SliderPanel.Listener() {
            @Override
            public void stateChanged(float value) {
                node.m_meshLevelSurf.levelValue.setValue(value);
            }
        });

        m_levelDataset = new JComboBox<>(node.m_datasetNames);
        if (dataset >= 0) {
            // Selected before the listener is added, so building the panel does not reset the
            // node's level.
            m_levelDataset.setSelectedIndex(dataset);
        }
        m_levelDataset.addActionListener(e -> levelDatasetChanged());

        addRows(labelled("Coloring", m_coloring), labelled("Level of", m_levelDataset), m_levelValue);
    }

    /** Selects that data set as the level data set. */
    void selectLevelDataset(int dataset) {
        // The direct call below sets the node to the middle of the new data set's range as well.
        m_levelDataset.setSelectedIndex(dataset);
        levelDatasetChanged();
    }

    private void levelDatasetChanged() {
        int dataset = m_levelDataset.getSelectedIndex();
        // An empty list of data sets leaves the index at -1, and nothing changes.
        if (dataset < 0) {
            return;
        }
        // Node first, then slider: iso values 2 to 10 set the level to 6, and then the slider runs
        // from 2 to 10 at 6.
        m_node.setLevelDataset(dataset);
        float[] range = m_node.getLevelRange(dataset);
        m_levelValue.setSliderMin(range[0]);
        m_levelValue.setSliderMax(range[1]);
        m_levelValue.setSliderValue(m_node.m_meshLevelSurf.levelValue.getValue());
    }
}

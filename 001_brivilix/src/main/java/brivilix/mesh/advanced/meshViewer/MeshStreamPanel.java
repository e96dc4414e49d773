package brivilix.mesh.advanced.meshViewer;

import com.calnedor.inventor.nodes.SoSwitch;
import com.calnedor.inventor.viewercomponents.awt.tools.SliderPanel;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;

/**
 * Settings of a stream: which of its representations is shown, the shape of its source (a circle,
 * a line or a random box of start points), the number of start points (2 to 30) and the source's
 * size, whether the source points are shown, the frame of the animated representations, and the
 * dragger that places the source.
 */
public class MeshStreamPanel extends RepresentNodePanel {

    // in the order of the node's representation switch
    private static final String[] REPRESENTATION_ITEMS = {"Stream lines", "Line particles", "Tadpoles",
        "Point particles", "Sphere particles", "Stream surface"};
    // in the order of the node's shape types
    private static final String[] SOURCE_ITEMS = {"Circle", "Line", "Random box"};

    JComboBox<String> m_representation;
    JComboBox<String> m_sourceShape;
    SliderPanel m_numStartPoints;
    SliderPanel m_sourceSize;
    JCheckBox m_sourceVisible;
    SliderPanel m_animationFrame;
    DraggerPanel m_draggerPanel;

    public MeshStreamPanel(MeshStreamNode node) {
        super(node, node.toString());

        m_representation = new JComboBox<>(REPRESENTATION_ITEMS);
        // The combo's index is the switch's child index, so REPRESENTATION_ITEMS must stay in the
        // order of the switch's children.
        m_representation.setSelectedIndex(node.m_meshStreamRepSwitch.whichChild.getValue());
        m_representation.addActionListener(
                e -> node.m_meshStreamRepSwitch.whichChild.setValue(m_representation.getSelectedIndex()));

        m_sourceShape = new JComboBox<>(SOURCE_ITEMS);
        // m_whichShapeType is an index into SOURCE_ITEMS. Each setting below is stored in the node
        // before moveStreamSource is called, since that call takes no argument.
        m_sourceShape.setSelectedIndex(node.m_whichShapeType);
        m_sourceShape.addActionListener(e -> {
            node.m_whichShapeType = m_sourceShape.getSelectedIndex();
            node.moveStreamSource();
        });

        // From 2 to 30 start points, rounded to a whole number on each move.
        m_numStartPoints = new SliderPanel(2, 30, node.m_numStartPoints);
        m_numStartPoints.addInfoText("Start points");
        m_numStartPoints.addSliderPanelListener(new SliderPanel.Listener() {
            @Override
            public void stateChanged(float value) {
                node.m_numStartPoints = Math.round(value);
                node.moveStreamSource();
            }
        });

        // The source size factor runs from 0 to 1.
        m_sourceSize = new SliderPanel(0f, 1f, node.m_sourceSizeFactor, 2);
        m_sourceSize.addInfoText("Source size");
        m_sourceSize.addSliderPanelListener(new SliderPanel.Listener() {
            @Override
            public void stateChanged(float value) {
                node.m_sourceSizeFactor = value;
                node.moveStreamSource();
            }
        });

        // Checked only when the source switch shows all its children. Unchecking it hides the
        // source points.
        m_sourceVisible = new JCheckBox("Show source",
                node.m_streamSourceSwitch.whichChild.getValue() == SoSwitch.SO_SWITCH_ALL);
        m_sourceVisible.addItemListener(e -> node.m_streamSourceSwitch.whichChild.setValue(
                m_sourceVisible.isSelected() ? SoSwitch.SO_SWITCH_ALL : SoSwitch.SO_SWITCH_NONE));

        // Frames 0 to 100. The rounded frame is stored before setAnimationFrame is called, since
        // that call takes no argument.
        m_animationFrame = new SliderPanel(0, 100, node.m_viewFrame);
        m_animationFrame.addInfoText("Frame");
        m_animationFrame.addSliderPanelListener(new SliderPanel.Listener() {
            @Override
            public void stateChanged(float value) {
                node.m_viewFrame = Math.round(value);
                node.setAnimationFrame();
            }
        });

        // The dragger panel gets a tenth of m_maxs.
        m_draggerPanel = new DraggerPanel(node.m_streamJackDragger, node.m_streamDraggerSwitch, node.m_maxs / 10);
        addRows(labelled("Representation", m_representation), labelled("Source", m_sourceShape), m_numStartPoints,
                m_sourceSize, m_sourceVisible, m_animationFrame, m_draggerPanel);
    }
}

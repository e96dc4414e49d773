package brivilix.mesh.advanced.meshViewer;

import com.calnedor.inventor.nodes.SoSwitch;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;

/**
 * Settings of a cut plane: its coloring type, whether the cross section and the cross contour are
 * shown, and its dragger (visibility, orientation, size).
 */
public class MeshCutPlanePanel extends RepresentNodePanel {

    JComboBox<String> m_coloring;
    JCheckBox m_crossSection;
    JCheckBox m_crossContour;
    DraggerPanel m_draggerPanel;

    public MeshCutPlanePanel(MeshCutPlaneNode node) {
        super(node, node.toString());
        // The type is kept in the node and given to both section and contour, so the two stay
        // colored alike.
        m_coloring = coloringChoice(node.m_whichColoringType, type -> {
            node.m_whichColoringType = type;
            node.m_meshCrossSection.coloringType.setValue(type);
            node.m_meshCrossContour.coloringType.setValue(type);
        });
        m_crossSection = switchBox("Cross section", node.m_crossSectionSwitch);
        m_crossContour = switchBox("Cross contour", node.m_crossContourSwitch);
        m_draggerPanel = new DraggerPanel(node.m_cutPlaneDragger, node.m_cutPlaneDraggerSwitch, node.m_scaleFactor);
        addRows(labelled("Coloring", m_coloring), m_crossSection, m_crossContour, m_draggerPanel);
    }

    /** A check box that shows (checked) or hides the switch's children. */
    private static JCheckBox switchBox(String text, SoSwitch visibility) {
        // The box is checked only when the switch shows all its children; any other whichChild
        // leaves it unchecked.
        JCheckBox box = new JCheckBox(text, visibility.whichChild.getValue() == SoSwitch.ALL);
        // Checking sets ALL and unchecking sets NONE, whatever whichChild held before.
        box.addItemListener(e -> visibility.whichChild.setValue(box.isSelected() ? SoSwitch.ALL : SoSwitch.NONE));
        return box;
    }
}

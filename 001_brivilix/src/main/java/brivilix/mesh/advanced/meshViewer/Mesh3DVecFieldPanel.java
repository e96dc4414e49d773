/*
 * Builds the vector field's settings from the field's current values and writes each change
 * straight back to the node's PoMesh3DVec. The length slider's range is fixed when the panel is
 * made. The arrow choice sets three fields together.
 */
package brivilix.mesh.advanced.meshViewer;

import com.calnedor.inventor.viewercomponents.awt.tools.SliderPanel;
import com.calnedor.brivilix.data.PoMesh3DVec;

import javax.swing.JComboBox;

/**
 * Settings of a 3D vector field: the arrows' length (from 0 to twice the first one) and kind
 * (lines and chevrons, or cylinders and cones), and the dragger that places their plane.
 */
public class Mesh3DVecFieldPanel extends RepresentNodePanel {

    /**
     * Index 0 selects lines and chevrons, and every other index selects cylinders and cones.
     */
    private static final String[] ARROW_ITEMS = {"Lines and chevrons", "Cylinders and cones"};

    SliderPanel m_bodyLength;
    JComboBox<String> m_arrowType;
    DraggerPanel m_draggerPanel;

    public Mesh3DVecFieldPanel(Mesh3DVecFieldNode node) {
        super(node, node.toString());
        float length = node.m_mesh3DVecField.bodyLengthFactor.getValue();
        // The slider runs from 0 to twice the starting length and starts in its middle: a length
        // of 1.5 gives a range of 0 to 3. A starting length of 0 leaves a range of 0 to 0.
        m_bodyLength = new SliderPanel(0f, 2f * length, length, 3);
        m_bodyLength.addInfoText("Vectors' length");
        m_bodyLength.addSliderPanelListener(new SliderPanel.Listener() {
            @Override
            public void stateChanged(float value) {
                // Each slider move sets the field's length factor at once.
                node.m_mesh3DVecField.bodyLengthFactor.setValue(value);
            }
        });

        m_arrowType = new JComboBox<>(ARROW_ITEMS);
        m_arrowType.addActionListener(e -> {
            boolean lines = m_arrowType.getSelectedIndex() == 0;
            node.m_mesh3DVecField.bodyShape.setValue(lines ? PoMesh3DVec.BodyShapes.LINE : PoMesh3DVec.BodyShapes.CYLINDER);
            node.m_mesh3DVecField.endArrowShape.setValue(lines ? PoMesh3DVec.ArrowShapes.CHEVRON : PoMesh3DVec.ArrowShapes.CONE);
            // Lines keep a constant radius, and cylinders take a radius relative to their length.
            node.m_mesh3DVecField.bodyRadiusType.setValue(
                    lines ? PoMesh3DVec.BodyRadiusTypes.CONSTANT_RADIUS : PoMesh3DVec.BodyRadiusTypes.RELATIVE_RADIUS);
        });

        // The dragger settings act on the node's own dragger, switch and scale factor.
        m_draggerPanel = new DraggerPanel(node.m_3DVecFieldDragger, node.m_3DVecFieldDraggerSwitch, node.m_scaleFactor);
        addRows(m_bodyLength, labelled("Arrows", m_arrowType), m_draggerPanel);
    }
}

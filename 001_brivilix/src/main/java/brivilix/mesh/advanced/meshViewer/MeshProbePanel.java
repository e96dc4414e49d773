/*
 * One slider per axis moves the probe point within its bounding box, rewriting just that axis of
 * the position, and a label shows the position as text.
 */
package brivilix.mesh.advanced.meshViewer;

import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.viewercomponents.awt.tools.SliderPanel;

import javax.swing.JLabel;

/**
 * Settings of a probe: its position, one slider per axis over the mesh's box, and the position in
 * text.
 */
public class MeshProbePanel extends RepresentNodePanel {

    SliderPanel[] m_position = new SliderPanel[3];
    JLabel m_positionText;

    private final MeshProbeNode m_node;

    public MeshProbePanel(MeshProbeNode node) {
        super(node, node.toString());
        m_node = node;
        float[] bounds = node.m_boundingBox.getBounds();
        float[] position = node.m_meshProbePoint.position.getValue().getValue();
        String[] axes = {"X", "Y", "Z"};
        for (int i = 0; i < 3; i++) {
            final int axis = i;
            // Axis i runs from the box minimum bounds[i] to its maximum bounds[i + 3], starting at
            // the probe's current coordinate.
            m_position[i] = new SliderPanel(bounds[i], bounds[i + 3], position[i], 3);
            m_position[i].addInfoText(axes[i]);
            m_position[i].addSliderPanelListener(new SliderPanel.Listener() {
                @Override
                public void stateChanged(float value) {
                    // Reads the current position anew so the other two axes keep what their
                    // sliders set; e.g. (1, 2, 3) with the Y slider at 5 becomes (1, 5, 3).
                    float[] xyz = m_node.m_meshProbePoint.position.getValue().getValue();
                    xyz[axis] = value;
                    m_node.m_meshProbePoint.position.setValue(new SbVec3f(xyz[0], xyz[1], xyz[2]));
                    showPosition();
                }
            });
        }
        m_positionText = new JLabel();
        showPosition();
        addRows(m_position[0], m_position[1], m_position[2], m_positionText);
    }

    private void showPosition() {
        float[] xyz = m_node.m_meshProbePoint.position.getValue().getValue();
        // Three decimals per axis: (1.5, 2, 0.25) gives Probe at (1.500, 2.000, 0.250).
        m_positionText.setText(String.format("Probe at (%.3f, %.3f, %.3f)", xyz[0], xyz[1], xyz[2]));
    }
}

/*
 * Gives each of the skeleton's three contour-count fields its own slider from 0 to 10, starting at
 * the field's value and writing back each move.
 */
package brivilix.mesh.advanced.meshViewer;

import com.calnedor.inventor.fields.SoSFInt32;
import com.calnedor.inventor.viewercomponents.awt.tools.SliderPanel;

/**
 * Settings of a mesh skeleton: the number of planes of lines across X, Y and Z (0 to 10).
 */
public class MeshSkeletonPanel extends RepresentNodePanel {

    SliderPanel m_numX;
    SliderPanel m_numY;
    SliderPanel m_numZ;

    public MeshSkeletonPanel(MeshSkeletonNode node) {
        super(node, node.toString());
        m_numX = contourSlider("X planes", node.m_meshSkeleton.numXContour);
        m_numY = contourSlider("Y planes", node.m_meshSkeleton.numYContour);
        m_numZ = contourSlider("Z planes", node.m_meshSkeleton.numZContour);
        addRows(m_numX, m_numY, m_numZ);
    }

    /**
     * Each call binds one slider to one field, so the axes change independently.
     */
    private static SliderPanel contourSlider(String text, SoSFInt32 field) {
        SliderPanel slider = new SliderPanel(0, 10, field.getValue());
        slider.addInfoText(text);
        slider.addSliderPanelListener(new SliderPanel.Listener() {
            @Override
            public void stateChanged(float value) {
                // The slider gives a float, rounded to the nearest count: 2.6 sets 3, 2.4 sets 2.
                field.setValue(Math.round(value));
            }
        });
        return slider;
    }
}

/*
 * A coloring choice and a transparency slider from 0 to 1, both writing straight to the skin node.
 */
package brivilix.mesh.advanced.meshViewer;

import com.calnedor.inventor.viewercomponents.awt.tools.SliderPanel;

import javax.swing.JComboBox;

/**
 * Settings of a mesh skin: its coloring type and its transparency.
 */
public class MeshSkinPanel extends RepresentNodePanel {

    JComboBox<String> m_coloring;
    SliderPanel m_transparency;

    public MeshSkinPanel(MeshSkinNode node) {
        super(node, node.toString());
        m_coloring = coloringChoice(node.m_whichColoringType, type -> {
            // Both the node's remembered type and the skin's field are set, keeping them equal.
            node.m_whichColoringType = type;
            node.m_meshSkin.coloringType.setValue(type);
        });
        // Starts at 0, opaque, whatever the material's current transparency.
        m_transparency = new SliderPanel(0f, 1f, 0f, 2);
        m_transparency.addInfoText("Transparency");
        m_transparency.addSliderPanelListener(new SliderPanel.Listener() {
            @Override
            public void stateChanged(float value) {
                node.setTransparency(value);
            }
        });
        addRows(labelled("Coloring", m_coloring), m_transparency);
    }
}

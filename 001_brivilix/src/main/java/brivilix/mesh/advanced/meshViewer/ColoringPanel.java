package brivilix.mesh.advanced.meshViewer;

import java.util.function.IntConsumer;

import javax.swing.JComboBox;

/**
 * Settings panel of a representation whose only setting is its coloring type: a choice that gives
 * each new type to the representation.
 */
public class ColoringPanel extends RepresentNodePanel {

    JComboBox<String> m_coloring;

    /**
     * coloringType is the choice's starting selection. setColoringType receives each type picked,
     * so the caller decides what the type changes.
     */
    public ColoringPanel(RepresentNode node, String title, int coloringType, IntConsumer setColoringType) {
        super(node, title);
        m_coloring = coloringChoice(coloringType, setColoringType);
        addRows(labelled("Coloring", m_coloring));
    }
}

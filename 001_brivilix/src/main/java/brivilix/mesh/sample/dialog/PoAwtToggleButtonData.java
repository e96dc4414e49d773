/*
 * Holds an on/off state and the two texts that describe it. createComponent builds a Checkbox plus
 * a label showing onString or offString for the current state.
 */
package brivilix.mesh.sample.dialog;

import java.awt.Checkbox;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;

/**
 * A labelled on/off toggle; beside it, the text of its state (onString or offString).
 */
public class PoAwtToggleButtonData extends PoAwtElementData {

    private boolean m_state;
    private final String m_onString;
    private final String m_offString;

    public PoAwtToggleButtonData(String label, boolean state, String onString, String offString) {
        super(label);
        m_state = state;
        m_onString = onString;
        m_offString = offString;
    }

    @Override
    public int getType() {
        return TOGGLE_BUTTON;
    }

    @Override
    Component createComponent(Runnable onChange) {
        Checkbox toggle = new Checkbox(m_label, m_state);
        Label stateText = new Label(m_state ? m_onString : m_offString);
        // The state and its text are updated before onChange runs, so a dialog listener reading
        // the element sees the new value. For example, unchecking shows offString.
        toggle.addItemListener(e -> {
            m_state = toggle.getState();
            stateText.setText(m_state ? m_onString : m_offString);
            onChange.run();
        });
        Panel panel = new Panel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        panel.add(toggle);
        panel.add(stateText);
        return panel;
    }
}

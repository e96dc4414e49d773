/*
 * Keeps a list of items and the index of the selected one. createComponent builds an AWT Choice
 * over the items and preselects the stored index. On each user selection it stores the new index
 * before running onChange, so a dialog listener that reads getSelectedItem sees the new choice.
 */
package brivilix.mesh.sample.dialog;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Label;
import java.awt.Panel;

/**
 * A labelled choice among items; the selected item's index is its state.
 */
public class PoAwtChoiceButtonData extends PoAwtElementData {

    private String[] m_items = new String[0];
    private int m_selectedItem;

    public PoAwtChoiceButtonData(String label) {
        super(label);
    }

    public void setItems(String[] items) {
        // The items are copied, so later changes to the caller's array do not reach this element;
        // a widget already built keeps the items it was given.
        m_items = items.clone();
    }

    public void setSelectedItem(int index) {
        m_selectedItem = index;
    }

    public int getSelectedItem() {
        return m_selectedItem;
    }

    @Override
    public int getType() {
        return CHOICE_BUTTON;
    }

    @Override
    Component createComponent(Runnable onChange) {
        Choice choice = new Choice();
        for (String item : m_items) {
            choice.add(item);
        }
        // An index outside the items (for example -1, or 4 with four items) selects nothing here
        // and is left as stored until the user picks.
        if (m_selectedItem >= 0 && m_selectedItem < m_items.length) {
            choice.select(m_selectedItem);
        }
        choice.addItemListener(e -> {
            m_selectedItem = choice.getSelectedIndex();
            onChange.run();
        });
        Panel panel = new Panel(new BorderLayout());
        panel.add(new Label(m_label), BorderLayout.NORTH);
        panel.add(choice, BorderLayout.CENTER);
        return panel;
    }
}

package brivilix.mesh.sample.dialog;

import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A panel of controls, one per element given to setValues, under a title. When the user changes
 * the element at index i, the element's state is updated and each listener's valueChanged(i) runs;
 * get1Value(i) gives that element back.
 */
public class PoAwtDialog extends Panel {

    /** Told the index of each element the user changes. */
    public abstract static class Listener {
        public abstract void valueChanged(int index);
    }

    private final String m_title;
    /**
     * A copy on write list lets a listener add listeners while being told of a change.
     */
    private final List<Listener> m_listeners = new CopyOnWriteArrayList<>();
    private PoAwtElementData[] m_values = new PoAwtElementData[0];

    public PoAwtDialog(String title) {
        m_title = title;
        // Before setValues the panel shows the title alone.
        build();
    }

    /** The elements, by index; an index left null has no control. */
    public void setValues(PoAwtElementData[] values) {
        // A copy, so later changes to the caller's array change nothing until setValues is called
        // again.
        m_values = values.clone();
        build();
    }

    /** The element at that index, or null. */
    public PoAwtElementData get1Value(int index) {
        return index >= 0 && index < m_values.length ? m_values[index] : null;
    }

    public void addListener(Listener listener) {
        m_listeners.add(listener);
    }

    private void build() {
        removeAll();
        // One row for the title and one per non-null element; GridLayout gives each the same
        // height.
        int rows = 1;
        for (PoAwtElementData value : m_values) {
            rows += value != null ? 1 : 0;
        }
        setLayout(new GridLayout(rows, 1, 0, 2));
        Label title = new Label(m_title, Label.CENTER);
        title.setFont(new Font(Font.DIALOG, Font.BOLD, 13));
        add(title);
        for (int i = 0; i < m_values.length; i++) {
            if (m_values[i] != null) {
                // The index is the element's place in the array, counting null entries, not its
                // row on screen.
                final int index = i;
                add(m_values[i].createComponent(() -> {
                    for (Listener listener : m_listeners) {
                        listener.valueChanged(index);
                    }
                }));
            }
        }
        // Lays out the new controls after they replace the old ones.
        validate();
    }
}

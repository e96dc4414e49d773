package brivilix.mesh.sample.dialog;

import java.awt.Component;

/**
 * One element of a PoAwtDialog: its label, its kind (getType) and its current state, which the
 * dialog's widget for it keeps up to date.
 */
public abstract class PoAwtElementData {

    /** The kinds of elements, as getType gives them. */
    public static final int CHOICE_BUTTON = 3;
    /**
     * Each subclass's getType returns one of these values.
     */
    public static final int TOGGLE_BUTTON = 4;

    /**
     * Shown by the element's widget.
     */
    protected final String m_label;

    protected PoAwtElementData(String label) {
        m_label = label;
    }

    public abstract int getType();

    /**
     * The widget of this element; it updates the element's state, then runs onChange, each time
     * the user changes it.
     */
    abstract Component createComponent(Runnable onChange);
}

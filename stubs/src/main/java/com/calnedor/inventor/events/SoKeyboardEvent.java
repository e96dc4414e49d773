/*
 * Stand-in for the calnedor toolkit's SoKeyboardEvent (the toolkit's own class cannot be had): a
 * key pressed or released. Keys names the keys of a keyboard, for the viewers to map theirs to.
 */
package com.calnedor.inventor.events;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;

public class SoKeyboardEvent extends SoButtonEvent {

    public enum Keys implements IntegerValuedEnum {
        ANY, UNDEFINED,
        LEFT_SHIFT, RIGHT_SHIFT, LEFT_CONTROL, RIGHT_CONTROL, LEFT_ALT, RIGHT_ALT,
        NUMBER_0, NUMBER_1, NUMBER_2, NUMBER_3, NUMBER_4, NUMBER_5, NUMBER_6, NUMBER_7, NUMBER_8, NUMBER_9,
        A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y, Z,
        HOME, LEFT_ARROW, UP_ARROW, RIGHT_ARROW, DOWN_ARROW, PAGE_UP, PAGE_DOWN, END,
        F1, F2, F3, F4, F5, F6, F7, F8, F9, F10, F11, F12,
        BACKSPACE, TAB, RETURN, ENTER, PAUSE, SCROLL_LOCK, ESCAPE, DELETE, PRINT, INSERT, NUM_LOCK, CAPS_LOCK,
        SPACE, APOSTROPHE, COMMA, MINUS, PERIOD, SLASH, SEMICOLON, EQUAL, BRACKETLEFT, BACKSLASH, BRACKETRIGHT,
        GRAVE;

        public int getValue() {
            return ordinal();
        }
    }

    private Keys key = Keys.ANY;

    protected SoKeyboardEvent(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SoKeyboardEvent() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoKeyboardEvent.class));
    }

    public Keys getKey() {
        return key;
    }

    public void setKey(Keys key) {
        this.key = key;
    }

    /** Whether the event is a press of that key (of any key for ANY). */
    public static boolean isKeyPressEvent(SoEvent event, Keys whichKey) {
        return is(event, whichKey, States.DOWN);
    }

    /** Whether the event is a release of that key (of any key for ANY). */
    public static boolean isKeyReleaseEvent(SoEvent event, Keys whichKey) {
        return is(event, whichKey, States.UP);
    }

    private static boolean is(SoEvent event, Keys whichKey, States state) {
        if (!(event instanceof SoKeyboardEvent)) {
            return false;
        }
        SoKeyboardEvent e = (SoKeyboardEvent) event;
        return e.getState() == state && (whichKey == Keys.ANY || e.getKey() == whichKey);
    }
}

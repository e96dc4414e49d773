/*
 * Part of the stand-in for the calnedor toolkit's AWT render areas (the toolkit's own classes
 * cannot be had): builds the toolkit's events, in Java, from the positions, buttons, keys and
 * modifiers of an AWT or NEWT event (its key table serves the SWT render areas too). Positions
 * are in pixels from the bottom left of the area.
 */
package com.calnedor.inventor.viewercomponents.awt;

import com.calnedor.inventor.SbTime;
import com.calnedor.inventor.SbVec2s;
import com.calnedor.inventor.events.SoButtonEvent;
import com.calnedor.inventor.events.SoEvent;
import com.calnedor.inventor.events.SoKeyboardEvent;
import com.calnedor.inventor.events.SoLocation2Event;
import com.calnedor.inventor.events.SoMouseButtonEvent;
import com.calnedor.inventor.events.SoMouseWheelEvent;

public final class InputEvents {

    private InputEvents() {}

    /** A press or release of mouse button 1, 2 or 3. */
    public static SoMouseButtonEvent button(int button, boolean down, int x, int yFromTop, int height,
            boolean shift, boolean ctrl, boolean alt) {
        SoMouseButtonEvent event = new SoMouseButtonEvent();
        event.setButton(button == 3 ? SoMouseButtonEvent.Buttons.BUTTON3
                : button == 2 ? SoMouseButtonEvent.Buttons.BUTTON2 : SoMouseButtonEvent.Buttons.BUTTON1);
        event.setState(down ? SoButtonEvent.States.DOWN : SoButtonEvent.States.UP);
        return fill(event, x, yFromTop, height, shift, ctrl, alt);
    }

    public static SoLocation2Event location(SoLocation2Event.EventSources source, int x, int yFromTop, int height,
            boolean shift, boolean ctrl, boolean alt) {
        SoLocation2Event event = new SoLocation2Event();
        event.setEventSource(source);
        return fill(event, x, yFromTop, height, shift, ctrl, alt);
    }

    /** A wheel turn; a notch is 120. */
    public static SoMouseWheelEvent wheel(int delta, int x, int yFromTop, int height,
            boolean shift, boolean ctrl, boolean alt) {
        SoMouseWheelEvent event = new SoMouseWheelEvent();
        event.setDelta(delta);
        return fill(event, x, yFromTop, height, shift, ctrl, alt);
    }

    public static SoKeyboardEvent key(SoKeyboardEvent.Keys key, boolean down, int x, int yFromTop, int height,
            boolean shift, boolean ctrl, boolean alt) {
        SoKeyboardEvent event = new SoKeyboardEvent();
        event.setKey(key);
        event.setState(down ? SoButtonEvent.States.DOWN : SoButtonEvent.States.UP);
        return fill(event, x, yFromTop, height, shift, ctrl, alt);
    }

    /** The key of a character: letters, digits and the punctuation that has a key of its own. */
    public static SoKeyboardEvent.Keys keyOf(char c) {
        c = Character.toUpperCase(c);
        if (c >= 'A' && c <= 'Z' || c >= '0' && c <= '9') {
            return SoKeyboardEvent.Keys.valueOf((c <= '9' ? "NUMBER_" : "") + c);
        }
        switch (c) {
        case ' ': return SoKeyboardEvent.Keys.SPACE;
        case '\'': return SoKeyboardEvent.Keys.APOSTROPHE;
        case ',': return SoKeyboardEvent.Keys.COMMA;
        case '-': return SoKeyboardEvent.Keys.MINUS;
        case '.': return SoKeyboardEvent.Keys.PERIOD;
        case '/': return SoKeyboardEvent.Keys.SLASH;
        case ';': return SoKeyboardEvent.Keys.SEMICOLON;
        case '=': return SoKeyboardEvent.Keys.EQUAL;
        case '[': return SoKeyboardEvent.Keys.BRACKETLEFT;
        case '\\': return SoKeyboardEvent.Keys.BACKSLASH;
        case ']': return SoKeyboardEvent.Keys.BRACKETRIGHT;
        case '`': return SoKeyboardEvent.Keys.GRAVE;
        case '\n': return SoKeyboardEvent.Keys.RETURN;
        case '\t': return SoKeyboardEvent.Keys.TAB;
        case 27: return SoKeyboardEvent.Keys.ESCAPE;
        case 8: return SoKeyboardEvent.Keys.BACKSPACE;
        case 127: return SoKeyboardEvent.Keys.DELETE;
        default: return SoKeyboardEvent.Keys.UNDEFINED;
        }
    }

    private static <E extends SoEvent> E fill(E event, int x, int yFromTop, int height,
            boolean shift, boolean ctrl, boolean alt) {
        event.setPosition(new SbVec2s((short) x, (short) (height - 1 - yFromTop)));
        event.setTime(SbTime.getCurrentTime());
        event.setShiftDown(shift);
        event.setCtrlDown(ctrl);
        event.setAltDown(alt);
        return event;
    }
}

/*
 * Stand-in for the calnedor toolkit's SWTEventToSoEvent (the toolkit's own class cannot be had):
 * turns the SWT mouse and key events of a render area into the toolkit's events, built here in
 * Java. Positions are in pixels from the bottom left of the area; a key event takes the position
 * of the mouse pointer.
 */
package com.calnedor.inventor.viewercomponents.swt.glcanvas.renderareas;

import com.calnedor.inventor.SbVec2s;
import com.calnedor.inventor.events.SoButtonEvent;
import com.calnedor.inventor.events.SoEvent;
import com.calnedor.inventor.events.SoKeyboardEvent;
import com.calnedor.inventor.events.SoLocation2Event;
import com.calnedor.inventor.events.SoMouseButtonEvent;
import com.calnedor.inventor.events.SoMouseWheelEvent;
import com.calnedor.inventor.viewercomponents.awt.InputEvents;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Control;

final class SWTEventToSoEvent {

    private SWTEventToSoEvent() {
    }

    static SoMouseButtonEvent getMousePressEvent(MouseEvent e, Control area) {
        return button(e, area, SoButtonEvent.States.DOWN);
    }

    static SoMouseButtonEvent getMouseReleaseEvent(MouseEvent e, Control area) {
        return button(e, area, SoButtonEvent.States.UP);
    }

    /** A double click, given as one more press of the button. */
    static SoMouseButtonEvent getMouseDoubleClickEvent(MouseEvent e, Control area) {
        return button(e, area, SoButtonEvent.States.DOWN);
    }

    static SoMouseWheelEvent getMouseWheelEvent(MouseEvent e, Control area) {
        SoMouseWheelEvent event = new SoMouseWheelEvent();
        fill(event, e.x, e.y, e.stateMask, area);
        // SWT counts lines, three for a notch; the toolkit counts 120 for a notch
        event.setDelta(e.count * 40);
        return event;
    }

    static SoLocation2Event getMouseMoveEvent(MouseEvent e, Control area) {
        return location(e, area, SoLocation2Event.EventSources.MOUSE_MOVE);
    }

    static SoLocation2Event getMouseEnterEvent(MouseEvent e, Control area) {
        return location(e, area, SoLocation2Event.EventSources.MOUSE_ENTER);
    }

    static SoLocation2Event getMouseLeaveEvent(MouseEvent e, Control area) {
        return location(e, area, SoLocation2Event.EventSources.MOUSE_LEAVE);
    }

    static SoKeyboardEvent getKeyPressEvent(KeyEvent e, Control area) {
        return key(e, area, SoButtonEvent.States.DOWN);
    }

    static SoKeyboardEvent getKeyReleaseEvent(KeyEvent e, Control area) {
        return key(e, area, SoButtonEvent.States.UP);
    }

    private static SoMouseButtonEvent button(MouseEvent e, Control area, SoButtonEvent.States state) {
        SoMouseButtonEvent event = new SoMouseButtonEvent();
        fill(event, e.x, e.y, e.stateMask, area);
        event.setState(state);
        switch (e.button) {
        case 1:
            event.setButton(SoMouseButtonEvent.Buttons.BUTTON1);
            break;
        case 2:
            event.setButton(SoMouseButtonEvent.Buttons.BUTTON2);
            break;
        case 3:
            event.setButton(SoMouseButtonEvent.Buttons.BUTTON3);
            break;
        default:
            event.setButton(SoMouseButtonEvent.Buttons.ANY);
            break;
        }
        return event;
    }

    private static SoLocation2Event location(MouseEvent e, Control area, SoLocation2Event.EventSources source) {
        SoLocation2Event event = new SoLocation2Event();
        fill(event, e.x, e.y, e.stateMask, area);
        event.setEventSource(source);
        return event;
    }

    private static SoKeyboardEvent key(KeyEvent e, Control area, SoButtonEvent.States state) {
        SoKeyboardEvent event = new SoKeyboardEvent();
        Point p = area.toControl(area.getDisplay().getCursorLocation());
        fill(event, p.x, p.y, e.stateMask, area);
        event.setState(state);
        event.setKey(toKey(e));
        return event;
    }

    /** Position (y flipped to count from the bottom) and modifier keys. */
    private static void fill(SoEvent event, int x, int y, int stateMask, Control area) {
        SbVec2s position = new SbVec2s();
        position.array[0] = (short) x;
        position.array[1] = (short) (area.getSize().y - 1 - y);
        event.setPosition(position);
        event.setShiftDown((stateMask & SWT.SHIFT) != 0);
        event.setCtrlDown((stateMask & SWT.CTRL) != 0);
        event.setAltDown((stateMask & SWT.ALT) != 0);
    }

    private static SoKeyboardEvent.Keys toKey(KeyEvent e) {
        int code = e.keyCode;
        boolean right = e.keyLocation == SWT.RIGHT;
        if (code >= SWT.F1 && code <= SWT.F12) {
            return SoKeyboardEvent.Keys.valueOf("F" + (code - SWT.F1 + 1));
        }
        switch (code) {
        case SWT.SHIFT: return right ? SoKeyboardEvent.Keys.RIGHT_SHIFT : SoKeyboardEvent.Keys.LEFT_SHIFT;
        case SWT.CTRL: return right ? SoKeyboardEvent.Keys.RIGHT_CONTROL : SoKeyboardEvent.Keys.LEFT_CONTROL;
        case SWT.ALT: return right ? SoKeyboardEvent.Keys.RIGHT_ALT : SoKeyboardEvent.Keys.LEFT_ALT;
        case SWT.HOME: return SoKeyboardEvent.Keys.HOME;
        case SWT.END: return SoKeyboardEvent.Keys.END;
        case SWT.PAGE_UP: return SoKeyboardEvent.Keys.PAGE_UP;
        case SWT.PAGE_DOWN: return SoKeyboardEvent.Keys.PAGE_DOWN;
        case SWT.ARROW_LEFT: return SoKeyboardEvent.Keys.LEFT_ARROW;
        case SWT.ARROW_UP: return SoKeyboardEvent.Keys.UP_ARROW;
        case SWT.ARROW_RIGHT: return SoKeyboardEvent.Keys.RIGHT_ARROW;
        case SWT.ARROW_DOWN: return SoKeyboardEvent.Keys.DOWN_ARROW;
        case SWT.BS: return SoKeyboardEvent.Keys.BACKSPACE;
        case SWT.TAB: return SoKeyboardEvent.Keys.TAB;
        case SWT.CR: return SoKeyboardEvent.Keys.RETURN;
        case SWT.KEYPAD_CR: return SoKeyboardEvent.Keys.ENTER;
        case SWT.PAUSE: return SoKeyboardEvent.Keys.PAUSE;
        case SWT.SCROLL_LOCK: return SoKeyboardEvent.Keys.SCROLL_LOCK;
        case SWT.ESC: return SoKeyboardEvent.Keys.ESCAPE;
        case SWT.DEL: return SoKeyboardEvent.Keys.DELETE;
        case SWT.PRINT_SCREEN: return SoKeyboardEvent.Keys.PRINT;
        case SWT.INSERT: return SoKeyboardEvent.Keys.INSERT;
        case SWT.NUM_LOCK: return SoKeyboardEvent.Keys.NUM_LOCK;
        case SWT.CAPS_LOCK: return SoKeyboardEvent.Keys.CAPS_LOCK;
        default: return code < SWT.KEYCODE_BIT ? InputEvents.keyOf((char) code) : SoKeyboardEvent.Keys.UNDEFINED;
        }
    }
}

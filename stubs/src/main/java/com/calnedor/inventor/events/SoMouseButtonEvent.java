/*
 * Stand-in for the calnedor toolkit's SoMouseButtonEvent (the toolkit's own class cannot be had):
 * a mouse button pressed or released.
 */
package com.calnedor.inventor.events;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;

public class SoMouseButtonEvent extends SoButtonEvent {

    public enum Buttons implements IntegerValuedEnum {
        ANY, BUTTON1, BUTTON2, BUTTON3;

        public int getValue() {
            return ordinal();
        }
    }

    private Buttons button = Buttons.ANY;

    protected SoMouseButtonEvent(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SoMouseButtonEvent() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoMouseButtonEvent.class));
    }

    public Buttons getButton() {
        return button;
    }

    public void setButton(Buttons button) {
        this.button = button;
    }

    /** Whether the event is a press of that button (of any button for ANY). */
    public static boolean isButtonPressEvent(SoEvent event, Buttons whichButton) {
        return is(event, whichButton, States.DOWN);
    }

    /** Whether the event is a release of that button (of any button for ANY). */
    public static boolean isButtonReleaseEvent(SoEvent event, Buttons whichButton) {
        return is(event, whichButton, States.UP);
    }

    private static boolean is(SoEvent event, Buttons whichButton, States state) {
        if (!(event instanceof SoMouseButtonEvent)) {
            return false;
        }
        SoMouseButtonEvent e = (SoMouseButtonEvent) event;
        return e.getState() == state && (whichButton == Buttons.ANY || e.getButton() == whichButton);
    }
}

/*
 * Stand-in for the calnedor toolkit's SoButtonEvent (the toolkit's own class cannot be had): an
 * event of a button (mouse button or key) going up or down.
 */
package com.calnedor.inventor.events;

import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;

public class SoButtonEvent extends SoEvent {

    public enum States implements IntegerValuedEnum {
        UP, DOWN, UNKNOWN;

        public int getValue() {
            return ordinal();
        }
    }

    private States state = States.UNKNOWN;

    protected SoButtonEvent(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public States getState() {
        return state;
    }

    public void setState(States state) {
        this.state = state;
    }
}

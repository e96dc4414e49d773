/*
 * Stand-in for the calnedor toolkit's SoMouseWheelEvent (the toolkit's own class cannot be had):
 * the mouse wheel turned by delta (120 a notch, positive away from the user).
 */
package com.calnedor.inventor.events;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;

public class SoMouseWheelEvent extends SoEvent {

    private int delta;

    protected SoMouseWheelEvent(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SoMouseWheelEvent() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoMouseWheelEvent.class));
    }

    public int getDelta() {
        return delta;
    }

    public void setDelta(int delta) {
        this.delta = delta;
    }
}

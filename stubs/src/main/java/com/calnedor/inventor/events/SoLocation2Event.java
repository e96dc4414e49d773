/*
 * Stand-in for the calnedor toolkit's SoLocation2Event (the toolkit's own class cannot be had):
 * the mouse moved, entered or left the window (or another source asked for the scene to be
 * processed again).
 */
package com.calnedor.inventor.events;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;

public class SoLocation2Event extends SoEvent {

    public enum EventSources implements IntegerValuedEnum {
        MOUSE_MOVE, MOUSE_ENTER, MOUSE_LEAVE, OTHER;

        public int getValue() {
            return ordinal();
        }
    }

    private EventSources eventSource = EventSources.MOUSE_MOVE;

    protected SoLocation2Event(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SoLocation2Event() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoLocation2Event.class));
    }

    public EventSources getEventSource() {
        return eventSource;
    }

    public void setEventSource(EventSources source) {
        eventSource = source;
    }
}

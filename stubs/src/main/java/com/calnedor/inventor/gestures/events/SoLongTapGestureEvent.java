/*
 * Stand-in for the calnedor toolkit's SoLongTapGestureEvent (the toolkit's own class cannot be had):
 * a long tap gesture recognized from touch events. Gestures are the touch engine's; none is
 * recognized here.
 */
package com.calnedor.inventor.gestures.events;

import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.events.SoEvent;

public class SoLongTapGestureEvent extends SoEvent {

    protected SoLongTapGestureEvent(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }
}

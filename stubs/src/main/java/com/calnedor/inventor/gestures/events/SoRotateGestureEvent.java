/*
 * Stand-in for the calnedor toolkit's SoRotateGestureEvent (the toolkit's own class cannot be had):
 * a two-finger rotation gesture recognized from touch events. Gestures are the touch engine's; none is
 * recognized here.
 */
package com.calnedor.inventor.gestures.events;

import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.events.SoEvent;

public class SoRotateGestureEvent extends SoEvent {

    protected SoRotateGestureEvent(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }
}

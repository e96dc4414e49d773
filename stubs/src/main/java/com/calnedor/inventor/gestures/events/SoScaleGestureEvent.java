/*
 * Stand-in for the calnedor toolkit's SoScaleGestureEvent (the toolkit's own class cannot be had):
 * a pinch (scale) gesture recognized from touch events. Gestures are the touch engine's; none is
 * recognized here.
 */
package com.calnedor.inventor.gestures.events;

import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.events.SoEvent;

public class SoScaleGestureEvent extends SoEvent {

    protected SoScaleGestureEvent(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }
}

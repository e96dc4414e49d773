/*
 * Stand-in for the calnedor toolkit's SoTouchEvent (the toolkit's own class cannot be had): a
 * finger touching, moving on or leaving a touch screen.
 */
package com.calnedor.inventor.touch.events;

import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.events.SoEvent;

public class SoTouchEvent extends SoEvent {

    protected SoTouchEvent(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }
}

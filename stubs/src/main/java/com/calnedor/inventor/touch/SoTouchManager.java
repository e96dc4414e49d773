/*
 * Stand-in for the calnedor toolkit's SoTouchManager (the toolkit's own class cannot be had): the
 * touch engine of a render area, which turns touches into gestures. There is no touch screen here:
 * no recognizer ever fires.
 */
package com.calnedor.inventor.touch;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.NativeResourceHandle;
import com.calnedor.inventor.Inventor;

public class SoTouchManager extends Inventor {

    protected SoTouchManager(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    @Override
    protected AbstractNativeResourceHandle createHandleForNativeResource(Inventor.ConstructorCommand command,
            long handle) {
        return new NativeResourceHandle(this, handle, command);
    }

    /** Adds the usual gesture recognizers (scale, rotate, double tap, long tap): none fires here. */
    public void addDefaultRecognizers() {
    }
}

/*
 * Stand-in for the calnedor toolkit's SoEventCallbackCB (the toolkit's own class cannot be had):
 * the callback that an SoEventCallback node invokes with itself for each event it handles.
 */
package com.calnedor.inventor.misc.callbacks;

import com.calnedor.inventor.nodes.SoEventCallback;

public abstract class SoEventCallbackCB {

    /** The data given with the callback to SoEventCallback.addEventCallback. */
    protected Object userData;

    public abstract void invoke(SoEventCallback node);

    /** Releases the callback; the stand-in's callback holds no engine object, so there is nothing to free. */
    public void dispose() {
    }
}

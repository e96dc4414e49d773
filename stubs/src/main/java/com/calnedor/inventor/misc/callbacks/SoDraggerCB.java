/*
 * Stand-in for the calnedor toolkit's SoDraggerCB (the toolkit's own class cannot be had): the
 * callback that a dragger invokes with itself, when it moves or when its value changes.
 */
package com.calnedor.inventor.misc.callbacks;

import com.calnedor.inventor.draggers.SoDragger;

public abstract class SoDraggerCB {

    public abstract void invoke(SoDragger dragger);
}

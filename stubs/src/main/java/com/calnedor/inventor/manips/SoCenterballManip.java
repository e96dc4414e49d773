/*
 * Stand-in for the calnedor toolkit's SoCenterballManip (the toolkit's own class cannot be had): a
 * transform manip whose dragger turns (a ball) and moves what follows it.
 */
package com.calnedor.inventor.manips;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;

public class SoCenterballManip extends SoTransformManip {

    protected SoCenterballManip(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SoCenterballManip() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoCenterballManip.class));
        scaleFactor.setValue(1f, 1f, 1f);
    }
}

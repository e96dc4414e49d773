/*
 * Stand-in for the calnedor toolkit's SoTrackballManip (the toolkit's own class cannot be had): a
 * transform manip whose dragger turns (a ball) and scales what follows it.
 */
package com.calnedor.inventor.manips;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;

public class SoTrackballManip extends SoTransformManip {

    protected SoTrackballManip(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SoTrackballManip() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoTrackballManip.class));
        scaleFactor.setValue(1f, 1f, 1f);
    }
}

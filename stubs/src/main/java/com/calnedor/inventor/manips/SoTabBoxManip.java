/*
 * Stand-in for the calnedor toolkit's SoTabBoxManip (the toolkit's own class cannot be had): a
 * transform manip whose dragger moves and scales (a box with tabs) what follows it.
 */
package com.calnedor.inventor.manips;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;

public class SoTabBoxManip extends SoTransformManip {

    protected SoTabBoxManip(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SoTabBoxManip() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoTabBoxManip.class));
        scaleFactor.setValue(1f, 1f, 1f);
    }
}

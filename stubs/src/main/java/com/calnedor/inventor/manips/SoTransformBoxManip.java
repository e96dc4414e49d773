/*
 * Stand-in for the calnedor toolkit's SoTransformBoxManip (the toolkit's own class cannot be had): a
 * transform manip whose dragger moves, turns and scales (a box) what follows it.
 */
package com.calnedor.inventor.manips;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;

public class SoTransformBoxManip extends SoTransformManip {

    protected SoTransformBoxManip(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SoTransformBoxManip() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoTransformBoxManip.class));
        scaleFactor.setValue(1f, 1f, 1f);
    }
}

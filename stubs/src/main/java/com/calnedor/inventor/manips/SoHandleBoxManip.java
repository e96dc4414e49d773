/*
 * Stand-in for the calnedor toolkit's SoHandleBoxManip (the toolkit's own class cannot be had): a
 * transform manip whose dragger moves (a box) and scales with handles at its corners what follows it.
 */
package com.calnedor.inventor.manips;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;

public class SoHandleBoxManip extends SoTransformManip {

    protected SoHandleBoxManip(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SoHandleBoxManip() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoHandleBoxManip.class));
        scaleFactor.setValue(1f, 1f, 1f);
    }
}

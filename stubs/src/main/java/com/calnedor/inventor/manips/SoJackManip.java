/*
 * Stand-in for the calnedor toolkit's SoJackManip (the toolkit's own class cannot be had): a
 * transform manip whose dragger moves, turns and scales (a jack) what follows it.
 */
package com.calnedor.inventor.manips;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;

public class SoJackManip extends SoTransformManip {

    protected SoJackManip(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SoJackManip() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoJackManip.class));
        scaleFactor.setValue(1f, 1f, 1f);
    }
}

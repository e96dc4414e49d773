/*
 * Stand-in for the calnedor toolkit's SoTransformerManip (the toolkit's own class cannot be had): a
 * transform manip whose dragger moves, turns and scales (a box with handles) what follows it.
 */
package com.calnedor.inventor.manips;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;

public class SoTransformerManip extends SoTransformManip {

    protected SoTransformerManip(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SoTransformerManip() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoTransformerManip.class));
        scaleFactor.setValue(1f, 1f, 1f);
    }
}

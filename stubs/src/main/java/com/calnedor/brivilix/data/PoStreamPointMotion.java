/*
 * Stand-in for the calnedor toolkit's PoStreamPointMotion (the toolkit's own class cannot be
 * had): points moving along the stream lines.
 */
package com.calnedor.brivilix.data;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;

public class PoStreamPointMotion extends PoBaseStreamMotion {

    protected PoStreamPointMotion(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public PoStreamPointMotion() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoStreamPointMotion.class));
    }
}

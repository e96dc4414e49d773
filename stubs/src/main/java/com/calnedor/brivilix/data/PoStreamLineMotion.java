/*
 * Stand-in for the calnedor toolkit's PoStreamLineMotion (the toolkit's own class cannot be had):
 * pieces of line moving along the stream lines.
 */
package com.calnedor.brivilix.data;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;

public class PoStreamLineMotion extends PoBaseStreamMotion {

    protected PoStreamLineMotion(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public PoStreamLineMotion() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoStreamLineMotion.class));
    }
}

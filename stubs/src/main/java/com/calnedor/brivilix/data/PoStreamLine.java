/*
 * Stand-in for the calnedor toolkit's PoStreamLine (the toolkit's own class cannot be had): the
 * stream lines from the start points.
 */
package com.calnedor.brivilix.data;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;

public class PoStreamLine extends PoBaseStreamLine {

    protected PoStreamLine(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public PoStreamLine() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoStreamLine.class));
    }
}

/*
 * Stand-in for the calnedor toolkit's SoIndexedLineSet (the toolkit's own class cannot be had): polylines through the current coordinates given by coordIndex
 * (-1 ends a part).
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;

public class SoIndexedLineSet extends SoIndexedShape {

    protected SoIndexedLineSet(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SoIndexedLineSet() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoIndexedLineSet.class));
    }
}

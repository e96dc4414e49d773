/*
 * Stand-in for the calnedor toolkit's SoIndexedTriangleStripSet (the toolkit's own class cannot be had): triangle strips through the current coordinates given by coordIndex
 * (-1 ends a part).
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;

public class SoIndexedTriangleStripSet extends SoIndexedShape {

    protected SoIndexedTriangleStripSet(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SoIndexedTriangleStripSet() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoIndexedTriangleStripSet.class));
    }
}

/*
 * Stand-in for the calnedor toolkit's PoMeshFilled (the toolkit's own class cannot be had): a 2D
 * mesh filled, its cells coloured by the set of values valuesIndex.
 */
package com.calnedor.brivilix.data;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;

public class PoMeshFilled extends PoMesh2D {

    protected PoMeshFilled(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public PoMeshFilled() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoMeshFilled.class));
    }
}

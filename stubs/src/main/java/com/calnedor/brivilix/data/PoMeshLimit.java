/*
 * Stand-in for the calnedor toolkit's PoMeshLimit (the toolkit's own class cannot be had): the
 * outline of a 2D mesh.
 */
package com.calnedor.brivilix.data;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;

public class PoMeshLimit extends PoMesh2D {

    protected PoMeshLimit(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public PoMeshLimit() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoMeshLimit.class));
    }
}

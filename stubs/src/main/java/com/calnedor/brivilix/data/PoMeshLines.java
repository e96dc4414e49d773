/*
 * Stand-in for the calnedor toolkit's PoMeshLines (the toolkit's own class cannot be had): the
 * edges of the cells of a 2D mesh.
 */
package com.calnedor.brivilix.data;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;

public class PoMeshLines extends PoMesh2D {

    protected PoMeshLines(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public PoMeshLines() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoMeshLines.class));
    }
}

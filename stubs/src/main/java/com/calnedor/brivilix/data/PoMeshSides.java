/*
 * Stand-in for the calnedor toolkit's PoMeshSides (the toolkit's own class cannot be had): the
 * sides of a 2D mesh raised by the values zValuesIndex: the walls under its outline.
 */
package com.calnedor.brivilix.data;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;

public class PoMeshSides extends PoMesh2D {

    protected PoMeshSides(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public PoMeshSides() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoMeshSides.class));
    }
}

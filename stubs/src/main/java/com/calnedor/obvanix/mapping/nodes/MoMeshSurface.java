/*
 * Stand-in for the calnedor toolkit's MoMeshSurface (the toolkit's own class cannot be had): the
 * faces of the cells of the current surface mesh.
 */
package com.calnedor.obvanix.mapping.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;

public class MoMeshSurface extends MoMeshRepresentation {

    protected MoMeshSurface(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public MoMeshSurface() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(MoMeshSurface.class));
        colorScalarSetId.setValue(0);
    }
}

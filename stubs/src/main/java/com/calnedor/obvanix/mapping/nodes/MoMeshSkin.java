/*
 * Stand-in for the calnedor toolkit's MoMeshSkin (the toolkit's own class cannot be had): the skin
 * (outer faces) of the current mesh.
 */
package com.calnedor.obvanix.mapping.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;

public class MoMeshSkin extends MoMeshRepresentation {

    protected MoMeshSkin(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public MoMeshSkin() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(MoMeshSkin.class));
        colorScalarSetId.setValue(0);
    }
}

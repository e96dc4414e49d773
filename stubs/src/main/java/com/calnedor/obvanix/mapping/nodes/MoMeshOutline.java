/*
 * Stand-in for the calnedor toolkit's MoMeshOutline (the toolkit's own class cannot be had): the
 * outline (boundary edges) of the current mesh.
 */
package com.calnedor.obvanix.mapping.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;

public class MoMeshOutline extends MoMeshRepresentation {

    protected MoMeshOutline(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public MoMeshOutline() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(MoMeshOutline.class));
        colorScalarSetId.setValue(0);
    }
}

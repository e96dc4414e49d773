/*
 * Stand-in for the calnedor toolkit's MoMeshPlaneSlice (the toolkit's own class cannot be had): the
 * section of the current mesh by a plane.
 */
package com.calnedor.obvanix.mapping.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbPlane;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.fields.SoSFPlane;

public class MoMeshPlaneSlice extends MoMeshRepresentation {

    public final SoSFPlane plane;

    protected MoMeshPlaneSlice(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        plane = ObjectManager.getManagedObjectFor(SoSFPlane.class, getFieldHandle(getNativeResourceHandle(), "plane"));
    }

    public MoMeshPlaneSlice() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(MoMeshPlaneSlice.class));
        colorScalarSetId.setValue(0);
        plane.setValue(new SbPlane(new SbVec3f(0, 0, 1), 0));
    }
}

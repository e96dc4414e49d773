/*
 * Stand-in for the calnedor toolkit's MoMeshSphereSlice (the toolkit's own class cannot be had):
 * the section of the current mesh by a sphere (center, radius).
 */
package com.calnedor.obvanix.mapping.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFFloat;
import com.calnedor.inventor.fields.SoSFVec3f;

public class MoMeshSphereSlice extends MoMeshRepresentation {

    public final SoSFVec3f center;
    public final SoSFFloat radius;

    protected MoMeshSphereSlice(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        center = ObjectManager.getManagedObjectFor(SoSFVec3f.class, getFieldHandle(getNativeResourceHandle(), "center"));
        radius = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(getNativeResourceHandle(), "radius"));
    }

    public MoMeshSphereSlice() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(MoMeshSphereSlice.class));
        colorScalarSetId.setValue(0);
        center.setValue(0, 0, 0);
        radius.setValue(1);
    }
}

/*
 * Stand-in for the calnedor toolkit's MoMeshCylinderSlice (the toolkit's own class cannot be had):
 * the section of the current mesh by a cylinder (center, direction of its axis, radius).
 */
package com.calnedor.obvanix.mapping.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFFloat;
import com.calnedor.inventor.fields.SoSFVec3f;

public class MoMeshCylinderSlice extends MoMeshRepresentation {

    public final SoSFVec3f center;
    public final SoSFVec3f direction;
    public final SoSFFloat radius;

    protected MoMeshCylinderSlice(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        center = ObjectManager.getManagedObjectFor(SoSFVec3f.class, getFieldHandle(getNativeResourceHandle(), "center"));
        direction = ObjectManager.getManagedObjectFor(SoSFVec3f.class,
                getFieldHandle(getNativeResourceHandle(), "direction"));
        radius = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(getNativeResourceHandle(), "radius"));
    }

    public MoMeshCylinderSlice() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(MoMeshCylinderSlice.class));
        colorScalarSetId.setValue(0);
        center.setValue(0, 0, 0);
        direction.setValue(0, 0, 1);
        radius.setValue(1);
    }
}

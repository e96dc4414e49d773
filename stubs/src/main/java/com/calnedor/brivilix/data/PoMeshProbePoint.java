/*
 * Stand-in for the calnedor toolkit's PoMeshProbePoint (the toolkit's own class cannot be had): a
 * probe at position in the mesh, whose value (of the set valuesIndex) the engine interpolates
 * there.
 */
package com.calnedor.brivilix.data;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFVec3f;

public class PoMeshProbePoint extends PoMesh {

    public final SoSFVec3f position;

    protected PoMeshProbePoint(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        position = ObjectManager.getManagedObjectFor(SoSFVec3f.class, getFieldHandle(getNativeResourceHandle(), "position"));
    }

    public PoMeshProbePoint() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoMeshProbePoint.class));
    }
}

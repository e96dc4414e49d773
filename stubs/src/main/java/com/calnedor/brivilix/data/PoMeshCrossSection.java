/*
 * Stand-in for the calnedor toolkit's PoMeshCrossSection (the toolkit's own class cannot be had):
 * the section of a 3D mesh by a plane, coloured by the set of values valuesIndex.
 */
package com.calnedor.brivilix.data;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFPlane;

public class PoMeshCrossSection extends PoMesh {

    public final SoSFPlane plane;

    protected PoMeshCrossSection(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        plane = ObjectManager.getManagedObjectFor(SoSFPlane.class, getFieldHandle(getNativeResourceHandle(), "plane"));
    }

    public PoMeshCrossSection() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoMeshCrossSection.class));
    }
}

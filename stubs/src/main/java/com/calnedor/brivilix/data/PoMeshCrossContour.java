/*
 * Stand-in for the calnedor toolkit's PoMeshCrossContour (the toolkit's own class cannot be had):
 * the outline of the section of a 3D mesh by a plane.
 */
package com.calnedor.brivilix.data;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFPlane;

public class PoMeshCrossContour extends PoMesh {

    public final SoSFPlane plane;

    protected PoMeshCrossContour(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        plane = ObjectManager.getManagedObjectFor(SoSFPlane.class, getFieldHandle(getNativeResourceHandle(), "plane"));
    }

    public PoMeshCrossContour() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoMeshCrossContour.class));
    }
}

/*
 * Stand-in for the calnedor toolkit's SoCoordinate3 (the toolkit's own class cannot be had): the
 * 3D coordinates of the vertex shapes that follow (default one point at the origin).
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoMFVec3f;

public class SoCoordinate3 extends SoNode {

    public final SoMFVec3f point;

    protected SoCoordinate3(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        point = ObjectManager.getManagedObjectFor(SoMFVec3f.class, getFieldHandle(getNativeResourceHandle(), "point"));
    }

    public SoCoordinate3() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoCoordinate3.class));
        point.setValue(0f, 0f, 0f);
    }
}

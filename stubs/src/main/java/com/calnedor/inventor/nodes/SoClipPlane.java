/*
 * Stand-in for the calnedor toolkit's SoClipPlane (the toolkit's own class cannot be had): a plane
 * that clips the shapes after it (default the plane x = 0, on). Clipping is the renderer's.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbPlane;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.fields.SoSFBool;
import com.calnedor.inventor.fields.SoSFPlane;

public class SoClipPlane extends SoNode {

    public final SoSFPlane plane;
    public final SoSFBool on;

    protected SoClipPlane(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        plane = ObjectManager.getManagedObjectFor(SoSFPlane.class, getFieldHandle(getNativeResourceHandle(), "plane"));
        on = ObjectManager.getManagedObjectFor(SoSFBool.class, getFieldHandle(getNativeResourceHandle(), "on"));
    }

    public SoClipPlane() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoClipPlane.class));
        plane.setValue(new SbPlane(new SbVec3f(1f, 0f, 0f), 0f));
        on.setValue(true);
    }
}

/*
 * Stand-in for the calnedor toolkit's PoStreamSphereMotion (the toolkit's own class cannot be
 * had): spheres of sphereRadius moving along the stream lines.
 */
package com.calnedor.brivilix.data;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFFloat;

public class PoStreamSphereMotion extends PoBaseStreamMotion {

    public final SoSFFloat sphereRadius;

    protected PoStreamSphereMotion(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        sphereRadius = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(getNativeResourceHandle(), "sphereRadius"));
    }

    public PoStreamSphereMotion() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoStreamSphereMotion.class));
    }
}

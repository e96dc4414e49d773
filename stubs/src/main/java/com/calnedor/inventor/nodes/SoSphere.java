/*
 * Stand-in for the calnedor toolkit's SoSphere (the toolkit's own class cannot be had): a sphere
 * centred on the origin, of radius 1 by default.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFFloat;

public class SoSphere extends SoShape {

    public final SoSFFloat radius;

    protected SoSphere(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        radius = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(getNativeResourceHandle(), "radius"));
    }

    public SoSphere() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoSphere.class));
        radius.setValue(1f);
    }
}

/*
 * Stand-in for the calnedor toolkit's SoAlgebraicSphere (the toolkit's own class cannot be had): a
 * sphere of the given radius, ray-cast by the GPU (nothing is drawn here).
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFFloat;

public class SoAlgebraicSphere extends SoAlgebraicShape {

    public final SoSFFloat radius;

    protected SoAlgebraicSphere(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        radius = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(getNativeResourceHandle(), "radius"));
    }

    public SoAlgebraicSphere() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoAlgebraicSphere.class));
        radius.setValue(1f);
    }
}

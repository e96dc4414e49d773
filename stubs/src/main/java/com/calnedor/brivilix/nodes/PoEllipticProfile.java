/*
 * Stand-in for the calnedor toolkit's PoEllipticProfile (the toolkit's own class cannot be had):
 * the elliptic cross-section (xRadius, yRadius) of the tubes that follow.
 */
package com.calnedor.brivilix.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFFloat;
import com.calnedor.inventor.nodes.SoNode;

public class PoEllipticProfile extends SoNode {

    public final SoSFFloat xRadius;
    public final SoSFFloat yRadius;

    protected PoEllipticProfile(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        xRadius = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(getNativeResourceHandle(), "xRadius"));
        yRadius = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(getNativeResourceHandle(), "yRadius"));
    }

    public PoEllipticProfile() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoEllipticProfile.class));
    }
}

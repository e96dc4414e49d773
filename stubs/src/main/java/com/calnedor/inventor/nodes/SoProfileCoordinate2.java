/*
 * Stand-in for the calnedor toolkit's SoProfileCoordinate2 (the toolkit's own class cannot be
 * had): the 2D coordinates of the profiles that follow.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoMFVec2f;

public class SoProfileCoordinate2 extends SoNode {

    public final SoMFVec2f point;

    protected SoProfileCoordinate2(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        point = ObjectManager.getManagedObjectFor(SoMFVec2f.class, getFieldHandle(getNativeResourceHandle(), "point"));
    }

    public SoProfileCoordinate2() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoProfileCoordinate2.class));
    }
}

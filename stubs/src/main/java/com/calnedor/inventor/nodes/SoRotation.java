/*
 * Stand-in for the calnedor toolkit's SoRotation (the toolkit's own class cannot be had): a node
 * holding one rotation of the current transformation.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFRotation;

public class SoRotation extends SoNode {

    public final SoSFRotation rotation;

    protected SoRotation(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        rotation = ObjectManager.getManagedObjectFor(SoSFRotation.class,
                getFieldHandle(getNativeResourceHandle(), "rotation"));
    }

    public SoRotation() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoRotation.class));
    }
}

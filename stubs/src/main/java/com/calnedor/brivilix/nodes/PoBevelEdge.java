/*
 * Stand-in for the calnedor toolkit's PoBevelEdge (the toolkit's own class cannot be had): the
 * bevel (radius) of the edges of the charts that follow.
 */
package com.calnedor.brivilix.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFFloat;
import com.calnedor.inventor.nodes.SoNode;

public class PoBevelEdge extends SoNode {

    public final SoSFFloat radius;

    protected PoBevelEdge(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        radius = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(getNativeResourceHandle(), "radius"));
    }

    public PoBevelEdge() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoBevelEdge.class));
    }
}

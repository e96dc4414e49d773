/*
 * Stand-in for the calnedor toolkit's SoCube (the toolkit's own class cannot be had): a box
 * centred on the origin, 2 x 2 x 2 by default.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFFloat;

public class SoCube extends SoShape {

    public final SoSFFloat width;
    public final SoSFFloat height;
    public final SoSFFloat depth;

    protected SoCube(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        width = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(getNativeResourceHandle(), "width"));
        height = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(getNativeResourceHandle(), "height"));
        depth = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(getNativeResourceHandle(), "depth"));
    }

    public SoCube() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoCube.class));
        width.setValue(2f);
        height.setValue(2f);
        depth.setValue(2f);
    }
}

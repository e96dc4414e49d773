/*
 * Stand-in for the calnedor toolkit's SoDepthOffset (the toolkit's own class cannot be had): moves
 * the shapes that follow by offset in depth (0 by default), so that coinciding faces do not fight.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFFloat;

public class SoDepthOffset extends SoNode {

    public final SoSFFloat offset;

    protected SoDepthOffset(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        offset = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(getNativeResourceHandle(), "offset"));
    }

    public SoDepthOffset() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoDepthOffset.class));
        offset.setValue(0f);
    }
}

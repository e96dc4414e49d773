/*
 * Stand-in for the calnedor toolkit's SoExtrusion (the toolkit's own class cannot be had): a
 * shape made by sweeping a 2D cross section along a 3D spine, scaled at each spine point.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoMFVec2f;
import com.calnedor.inventor.fields.SoMFVec3f;

public class SoExtrusion extends SoShape {

    public final SoMFVec2f crossSection;
    public final SoMFVec3f spine;
    public final SoMFVec2f scale;

    protected SoExtrusion(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        crossSection = ObjectManager.getManagedObjectFor(SoMFVec2f.class,
                getFieldHandle(getNativeResourceHandle(), "crossSection"));
        spine = ObjectManager.getManagedObjectFor(SoMFVec3f.class, getFieldHandle(getNativeResourceHandle(), "spine"));
        scale = ObjectManager.getManagedObjectFor(SoMFVec2f.class, getFieldHandle(getNativeResourceHandle(), "scale"));
    }

    public SoExtrusion() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoExtrusion.class));
    }
}

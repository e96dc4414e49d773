/*
 * Stand-in for the calnedor toolkit's SoPolygonOffset (the toolkit's own class cannot be had):
 * the depth offset of the polygons that follow (factor and units 1 by default).
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFFloat;

public class SoPolygonOffset extends SoNode {

    public final SoSFFloat factor;
    public final SoSFFloat units;

    protected SoPolygonOffset(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        factor = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(getNativeResourceHandle(), "factor"));
        units = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(getNativeResourceHandle(), "units"));
    }

    public SoPolygonOffset() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoPolygonOffset.class));
        factor.setValue(1f);
        units.setValue(1f);
    }
}

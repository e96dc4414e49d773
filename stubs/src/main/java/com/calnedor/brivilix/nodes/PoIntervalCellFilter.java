/*
 * Stand-in for the calnedor toolkit's PoIntervalCellFilter (the toolkit's own class cannot be
 * had): keeps, for the mesh representations after it, the cells whose values are between min and
 * max (in true) or outside them (in false).
 */
package com.calnedor.brivilix.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFBool;
import com.calnedor.inventor.fields.SoSFFloat;
import com.calnedor.inventor.nodes.SoNode;

public class PoIntervalCellFilter extends SoNode {

    public final SoSFFloat min;
    public final SoSFFloat max;
    public final SoSFBool in;

    protected PoIntervalCellFilter(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        min = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(getNativeResourceHandle(), "min"));
        max = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(getNativeResourceHandle(), "max"));
        in = ObjectManager.getManagedObjectFor(SoSFBool.class, getFieldHandle(getNativeResourceHandle(), "in"));
    }

    public PoIntervalCellFilter() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoIntervalCellFilter.class));
        in.setValue(true);
    }
}

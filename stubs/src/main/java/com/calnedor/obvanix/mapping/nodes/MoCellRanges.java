/*
 * Stand-in for the calnedor toolkit's MoCellRanges (the toolkit's own class cannot be had): limits
 * the representations that follow to the cells whose indices are within min and max (index 0, 1, 2
 * for I, J, K, or one index for unstructured meshes), bounds included.
 */
package com.calnedor.obvanix.mapping.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoMFInt64;
import com.calnedor.inventor.nodes.SoNode;

public class MoCellRanges extends SoNode {

    public final SoMFInt64 min;
    public final SoMFInt64 max;

    protected MoCellRanges(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        min = ObjectManager.getManagedObjectFor(SoMFInt64.class, getFieldHandle(getNativeResourceHandle(), "min"));
        max = ObjectManager.getManagedObjectFor(SoMFInt64.class, getFieldHandle(getNativeResourceHandle(), "max"));
    }

    public MoCellRanges() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(MoCellRanges.class));
    }
}

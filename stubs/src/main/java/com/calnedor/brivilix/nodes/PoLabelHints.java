/*
 * Stand-in for the calnedor toolkit's PoLabelHints (the toolkit's own class cannot be had): how
 * the labels of the charts that follow are drawn (isLabelLineVisible).
 */
package com.calnedor.brivilix.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFBool;
import com.calnedor.inventor.nodes.SoNode;

public class PoLabelHints extends SoNode {

    public final SoSFBool isLabelLineVisible;

    protected PoLabelHints(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        isLabelLineVisible = ObjectManager.getManagedObjectFor(SoSFBool.class,
                getFieldHandle(getNativeResourceHandle(), "isLabelLineVisible"));
    }

    public PoLabelHints() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoLabelHints.class));
    }
}

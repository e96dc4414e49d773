/*
 * Stand-in for the calnedor toolkit's PoConicBar (the toolkit's own class cannot be had): a bar
 * chart of the current 1D mesh, one cone of base bottomRadius at each point, as high as its value.
 */
package com.calnedor.brivilix.graph;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFFloat;

public class PoConicBar extends PoChart {

    public final SoSFFloat bottomRadius;

    protected PoConicBar(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        bottomRadius = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(getNativeResourceHandle(), "bottomRadius"));
    }

    public PoConicBar() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoConicBar.class));
    }
}

/*
 * Stand-in for the calnedor toolkit's PoCylindricalBar (the toolkit's own class cannot be had): a
 * bar chart of the current 1D mesh, one cylinder of the given radius at each point, as high as its
 * value.
 */
package com.calnedor.brivilix.graph;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFFloat;

public class PoCylindricalBar extends PoChart {

    public final SoSFFloat radius;

    protected PoCylindricalBar(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        radius = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(getNativeResourceHandle(), "radius"));
    }

    public PoCylindricalBar() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoCylindricalBar.class));
    }
}

/*
 * Stand-in for the calnedor toolkit's PoCurveFilling (the toolkit's own class cannot be had): the
 * area under the curve of the current 1D mesh, filled, of thickness width.
 */
package com.calnedor.brivilix.graph;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFFloat;

public class PoCurveFilling extends PoChart {

    public final SoSFFloat width;

    protected PoCurveFilling(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        width = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(getNativeResourceHandle(), "width"));
    }

    public PoCurveFilling() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoCurveFilling.class));
    }
}

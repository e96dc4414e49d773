/*
 * Stand-in for the calnedor toolkit's PoGeneralizedBar (the toolkit's own class cannot be had): a
 * bar chart of the current 1D mesh whose bars are the given shapes (bars), scaled by scaleFactor,
 * the shape of each value chosen by the range of threshold values it falls in.
 */
package com.calnedor.brivilix.graph;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoMFFloat;
import com.calnedor.inventor.fields.SoMFNode;
import com.calnedor.inventor.fields.SoSFVec3f;

public class PoGeneralizedBar extends PoChart {

    public final SoMFFloat threshold;
    public final SoSFVec3f scaleFactor;
    public final SoMFNode bars;

    protected PoGeneralizedBar(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        threshold = ObjectManager.getManagedObjectFor(SoMFFloat.class, getFieldHandle(getNativeResourceHandle(), "threshold"));
        scaleFactor = ObjectManager.getManagedObjectFor(SoSFVec3f.class,
                getFieldHandle(getNativeResourceHandle(), "scaleFactor"));
        bars = ObjectManager.getManagedObjectFor(SoMFNode.class, getFieldHandle(getNativeResourceHandle(), "bars"));
    }

    public PoGeneralizedBar() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoGeneralizedBar.class));
        scaleFactor.setValue(1f, 1f, 1f);
    }
}

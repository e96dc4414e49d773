/*
 * Stand-in for the calnedor toolkit's PoCurve (the toolkit's own class cannot be had): a 2D curve
 * through its points.
 */
package com.calnedor.brivilix.graph;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoMFVec2f;

public class PoCurve extends PoBase {

    public final SoMFVec2f point;

    protected PoCurve(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        point = ObjectManager.getManagedObjectFor(SoMFVec2f.class, getFieldHandle(getNativeResourceHandle(), "point"));
    }

    public PoCurve() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoCurve.class));
    }
}

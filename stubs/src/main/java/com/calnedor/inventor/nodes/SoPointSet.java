/*
 * Stand-in for the calnedor toolkit's SoPointSet (the toolkit's own class cannot be had): points
 * at the current coordinates (numPoints default -1: all of them).
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFInt32;

public class SoPointSet extends SoNonIndexedShape {

    public final SoSFInt32 numPoints;

    protected SoPointSet(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        numPoints = ObjectManager.getManagedObjectFor(SoSFInt32.class,
                getFieldHandle(getNativeResourceHandle(), "numPoints"));
    }

    public SoPointSet() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoPointSet.class));
        numPoints.setValue(-1);
    }
}

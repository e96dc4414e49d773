/*
 * Stand-in for the calnedor toolkit's PoSingleHistogram (the toolkit's own class cannot be had): a
 * histogram of one bar per value, the bars spread evenly from start to end.
 */
package com.calnedor.brivilix.graph;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoMFFloat;

public class PoSingleHistogram extends PoHistogram {

    public final SoMFFloat value;

    protected PoSingleHistogram(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        value = ObjectManager.getManagedObjectFor(SoMFFloat.class, getFieldHandle(getNativeResourceHandle(), "value"));
    }

    public PoSingleHistogram() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoSingleHistogram.class));
    }
}

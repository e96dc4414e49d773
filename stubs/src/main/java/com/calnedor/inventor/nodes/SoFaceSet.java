/*
 * Stand-in for the calnedor toolkit's SoFaceSet (the toolkit's own class cannot be had): polygons, each made of the next numVertices vertices
 * (default -1: all the remaining vertices).
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoMFInt32;

public class SoFaceSet extends SoNonIndexedShape {

    public final SoMFInt32 numVertices;

    protected SoFaceSet(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        numVertices = ObjectManager.getManagedObjectFor(SoMFInt32.class,
                getFieldHandle(getNativeResourceHandle(), "numVertices"));
    }

    public SoFaceSet() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoFaceSet.class));
        numVertices.setValue(-1);
    }
}

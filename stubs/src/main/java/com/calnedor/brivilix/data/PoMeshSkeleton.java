/*
 * Stand-in for the calnedor toolkit's PoMeshSkeleton (the toolkit's own class cannot be had): the
 * lines of a 3D mesh on numXContour, numYContour and numZContour planes across each axis.
 */
package com.calnedor.brivilix.data;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFInt32;

public class PoMeshSkeleton extends PoMesh {

    public final SoSFInt32 numXContour;
    public final SoSFInt32 numYContour;
    public final SoSFInt32 numZContour;

    protected PoMeshSkeleton(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        numXContour = ObjectManager.getManagedObjectFor(SoSFInt32.class, getFieldHandle(getNativeResourceHandle(), "numXContour"));
        numYContour = ObjectManager.getManagedObjectFor(SoSFInt32.class, getFieldHandle(getNativeResourceHandle(), "numYContour"));
        numZContour = ObjectManager.getManagedObjectFor(SoSFInt32.class, getFieldHandle(getNativeResourceHandle(), "numZContour"));
    }

    public PoMeshSkeleton() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoMeshSkeleton.class));
    }
}

/*
 * Stand-in for the calnedor toolkit's PoStreamSurface (the toolkit's own class cannot be had):
 * the surfaces swept by numLinesPerRake stream lines from rakes of rakeLength, along
 * rakeOrientation, centred on the start points.
 */
package com.calnedor.brivilix.data;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoMFFloat;
import com.calnedor.inventor.fields.SoMFVec3f;
import com.calnedor.inventor.fields.SoSFInt32;

public class PoStreamSurface extends PoBaseStreamLine {

    public final SoMFVec3f rakeOrientation;
    public final SoMFFloat rakeLength;
    public final SoSFInt32 numLinesPerRake;

    protected PoStreamSurface(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        rakeOrientation = ObjectManager.getManagedObjectFor(SoMFVec3f.class, getFieldHandle(getNativeResourceHandle(), "rakeOrientation"));
        rakeLength = ObjectManager.getManagedObjectFor(SoMFFloat.class, getFieldHandle(getNativeResourceHandle(), "rakeLength"));
        numLinesPerRake = ObjectManager.getManagedObjectFor(SoSFInt32.class, getFieldHandle(getNativeResourceHandle(), "numLinesPerRake"));
    }

    public PoStreamSurface() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoStreamSurface.class));
    }
}

/*
 * Stand-in for the calnedor toolkit's PoStreamTadpoleMotion (the toolkit's own class cannot be
 * had): tadpoles moving along the stream lines, lengthFactor times the local vector long.
 */
package com.calnedor.brivilix.data;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFFloat;

public class PoStreamTadpoleMotion extends PoBaseStreamMotion {

    public final SoSFFloat lengthFactor;

    protected PoStreamTadpoleMotion(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        lengthFactor = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(getNativeResourceHandle(), "lengthFactor"));
    }

    public PoStreamTadpoleMotion() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoStreamTadpoleMotion.class));
    }
}

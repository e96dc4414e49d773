/*
 * Stand-in for the calnedor toolkit's PoBaseStreamMotion (the toolkit's own class cannot be had):
 * the base of the animated stream representations: particles that leave the start points
 * pulseFrequency times per period and move timeStep along the lines per frame; viewFrame is the
 * frame shown.
 */
package com.calnedor.brivilix.data;

import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFFloat;
import com.calnedor.inventor.fields.SoSFInt32;

public abstract class PoBaseStreamMotion extends PoBaseStreamLine {

    public final SoSFFloat pulseFrequency;
    public final SoSFFloat timeStep;
    public final SoSFInt32 viewFrame;

    protected PoBaseStreamMotion(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        pulseFrequency = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(getNativeResourceHandle(), "pulseFrequency"));
        timeStep = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(getNativeResourceHandle(), "timeStep"));
        viewFrame = ObjectManager.getManagedObjectFor(SoSFInt32.class, getFieldHandle(getNativeResourceHandle(), "viewFrame"));
    }
}

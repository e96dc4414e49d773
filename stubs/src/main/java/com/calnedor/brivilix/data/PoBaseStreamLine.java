/*
 * Stand-in for the calnedor toolkit's PoBaseStreamLine (the toolkit's own class cannot be had):
 * the base of the stream representations of a set of vectors (vecsIndex): the lines that start at
 * startPoints and follow the vectors for at most integrationMaxStepNumber steps, coloured by
 * colors.
 */
package com.calnedor.brivilix.data;

import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoMFColor;
import com.calnedor.inventor.fields.SoMFVec3f;
import com.calnedor.inventor.fields.SoSFInt32;

public abstract class PoBaseStreamLine extends PoMesh {

    public final SoSFInt32 vecsIndex;
    public final SoMFVec3f startPoints;
    public final SoSFInt32 integrationMaxStepNumber;
    public final SoMFColor colors;

    protected PoBaseStreamLine(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        vecsIndex = ObjectManager.getManagedObjectFor(SoSFInt32.class, getFieldHandle(getNativeResourceHandle(), "vecsIndex"));
        startPoints = ObjectManager.getManagedObjectFor(SoMFVec3f.class, getFieldHandle(getNativeResourceHandle(), "startPoints"));
        integrationMaxStepNumber = ObjectManager.getManagedObjectFor(SoSFInt32.class, getFieldHandle(getNativeResourceHandle(), "integrationMaxStepNumber"));
        colors = ObjectManager.getManagedObjectFor(SoMFColor.class, getFieldHandle(getNativeResourceHandle(), "colors"));
    }
}

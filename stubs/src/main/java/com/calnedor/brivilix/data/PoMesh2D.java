/*
 * Stand-in for the calnedor toolkit's PoMesh2D (the toolkit's own class cannot be had): the base
 * of the representations of a 2D mesh: the set of values (zValuesIndex, by default -1: none) that
 * gives the nodes their z, as altitudes.
 */
package com.calnedor.brivilix.data;

import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFInt32;

public abstract class PoMesh2D extends PoMesh {

    public final SoSFInt32 zValuesIndex;

    protected PoMesh2D(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        zValuesIndex = ObjectManager.getManagedObjectFor(SoSFInt32.class, getFieldHandle(getNativeResourceHandle(), "zValuesIndex"));
        if (command == Inventor.ConstructorCommand.CreateInstance) {
            zValuesIndex.setValue(-1);
        }
    }
}

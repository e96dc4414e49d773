/*
 * Stand-in for the calnedor toolkit's SoIndexedShape (the toolkit's own class cannot be had): the
 * base of the vertex shapes that use their vertices through a list of indices (-1 ends a part).
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoMFInt32;

public abstract class SoIndexedShape extends SoVertexShape {

    public final SoMFInt32 coordIndex;

    protected SoIndexedShape(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        coordIndex = ObjectManager.getManagedObjectFor(SoMFInt32.class,
                getFieldHandle(getNativeResourceHandle(), "coordIndex"));
    }
}

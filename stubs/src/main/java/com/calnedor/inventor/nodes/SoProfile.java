/*
 * Stand-in for the calnedor toolkit's SoProfile (the toolkit's own class cannot be had): the base
 * of the profiles (the bevel of 3D text...), made of the current profile coordinates given by
 * index.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoMFInt32;

public abstract class SoProfile extends SoNode {

    public final SoMFInt32 index;

    protected SoProfile(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        index = ObjectManager.getManagedObjectFor(SoMFInt32.class, getFieldHandle(getNativeResourceHandle(), "index"));
    }
}

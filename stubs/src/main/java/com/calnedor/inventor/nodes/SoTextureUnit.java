/*
 * Stand-in for the calnedor toolkit's SoTextureUnit (the toolkit's own class cannot be had): the
 * texture unit that the textures which follow are bound to.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFInt32;

public class SoTextureUnit extends SoNode {

    public final SoSFInt32 unit;

    protected SoTextureUnit(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        unit = ObjectManager.getManagedObjectFor(SoSFInt32.class, getFieldHandle(getNativeResourceHandle(), "unit"));
    }

    public SoTextureUnit() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoTextureUnit.class));
    }
}

/*
 * Stand-in for the calnedor toolkit's SoComplexity (the toolkit's own class cannot be had): the
 * tessellation and texture quality of the shapes that follow (both 0.5 by default).
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFFloat;

public class SoComplexity extends SoNode {

    public final SoSFFloat value;
    public final SoSFFloat textureQuality;

    protected SoComplexity(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        value = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(getNativeResourceHandle(), "value"));
        textureQuality = ObjectManager.getManagedObjectFor(SoSFFloat.class,
                getFieldHandle(getNativeResourceHandle(), "textureQuality"));
    }

    public SoComplexity() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoComplexity.class));
        value.setValue(0.5f);
        textureQuality.setValue(0.5f);
    }
}

/*
 * Stand-in for the calnedor toolkit's SoScale (the toolkit's own class cannot be had): a scaling
 * of the current transformation (default (1,1,1)).
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFVec3f;

public class SoScale extends SoTransformation {

    public final SoSFVec3f scaleFactor;

    protected SoScale(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        scaleFactor = ObjectManager.getManagedObjectFor(SoSFVec3f.class,
                getFieldHandle(getNativeResourceHandle(), "scaleFactor"));
    }

    public SoScale() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoScale.class));
        scaleFactor.setValue(1f, 1f, 1f);
    }
}

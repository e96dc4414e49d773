/*
 * Stand-in for the calnedor toolkit's SoTranslation (the toolkit's own class cannot be had): a
 * translation of the current transformation (default none).
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFVec3f;

public class SoTranslation extends SoTransformation {

    public final SoSFVec3f translation;

    protected SoTranslation(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        translation = ObjectManager.getManagedObjectFor(SoSFVec3f.class,
                getFieldHandle(getNativeResourceHandle(), "translation"));
    }

    public SoTranslation() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoTranslation.class));
    }
}

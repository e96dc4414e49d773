/*
 * Stand-in for the calnedor toolkit's SoTranslate1Dragger (the toolkit's own class cannot be had):
 * a dragger that moves along its x axis; translation is where it stands.
 */
package com.calnedor.inventor.draggers;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFVec3f;

public class SoTranslate1Dragger extends SoDragger {

    public final SoSFVec3f translation;

    protected SoTranslate1Dragger(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        translation = ObjectManager.getManagedObjectFor(SoSFVec3f.class,
                getFieldHandle(getNativeResourceHandle(), "translation"));
    }

    public SoTranslate1Dragger() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoTranslate1Dragger.class));
    }
}

/*
 * Stand-in for the calnedor toolkit's SoTransformerDragger (the toolkit's own class cannot be had):
 * a box-shaped dragger with handles that moves, turns and scales what
 * follows it. Its translation, rotation and scaleFactor (by default none, the identity
 * and (1,1,1)) hold where it stands.
 */
package com.calnedor.inventor.draggers;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFRotation;
import com.calnedor.inventor.fields.SoSFVec3f;

public class SoTransformerDragger extends SoDragger {

    public final SoSFVec3f translation;
    public final SoSFRotation rotation;
    public final SoSFVec3f scaleFactor;

    protected SoTransformerDragger(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        translation = ObjectManager.getManagedObjectFor(SoSFVec3f.class,
                getFieldHandle(getNativeResourceHandle(), "translation"));
        rotation = ObjectManager.getManagedObjectFor(SoSFRotation.class,
                getFieldHandle(getNativeResourceHandle(), "rotation"));
        scaleFactor = ObjectManager.getManagedObjectFor(SoSFVec3f.class,
                getFieldHandle(getNativeResourceHandle(), "scaleFactor"));
    }

    public SoTransformerDragger() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoTransformerDragger.class));
        scaleFactor.setValue(1f, 1f, 1f);
    }
}

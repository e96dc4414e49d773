/*
 * Stand-in for the calnedor toolkit's SoTransform (the toolkit's own class cannot be had): a
 * general transformation: translation, rotation and scale factor about a center (by default
 * none, the identity and (1,1,1)).
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFRotation;
import com.calnedor.inventor.fields.SoSFVec3f;

public class SoTransform extends SoTransformation {

    public final SoSFVec3f translation;
    public final SoSFRotation rotation;
    public final SoSFVec3f scaleFactor;
    public final SoSFVec3f center;

    protected SoTransform(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        translation = ObjectManager.getManagedObjectFor(SoSFVec3f.class,
                getFieldHandle(getNativeResourceHandle(), "translation"));
        rotation = ObjectManager.getManagedObjectFor(SoSFRotation.class,
                getFieldHandle(getNativeResourceHandle(), "rotation"));
        scaleFactor = ObjectManager.getManagedObjectFor(SoSFVec3f.class,
                getFieldHandle(getNativeResourceHandle(), "scaleFactor"));
        center = ObjectManager.getManagedObjectFor(SoSFVec3f.class,
                getFieldHandle(getNativeResourceHandle(), "center"));
    }

    public SoTransform() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoTransform.class));
        scaleFactor.setValue(1f, 1f, 1f);
    }
}

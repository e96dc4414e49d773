/*
 * Stand-in for the calnedor toolkit's SoTexture2Transform (the toolkit's own class cannot be had):
 * a transformation of the 2D texture coordinates of the shapes that follow.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFVec2f;

public class SoTexture2Transform extends SoNode {

    public final SoSFVec2f translation;

    protected SoTexture2Transform(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        translation = ObjectManager.getManagedObjectFor(SoSFVec2f.class,
                getFieldHandle(getNativeResourceHandle(), "translation"));
    }

    public SoTexture2Transform() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoTexture2Transform.class));
    }
}

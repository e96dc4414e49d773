/*
 * Stand-in for the calnedor toolkit's SoTextureCoordinatePlane (the toolkit's own class cannot be
 * had): texture coordinates of the shapes that follow projected on a plane, S and T being the dot
 * products of a point with directionS and directionT.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFVec3f;

public class SoTextureCoordinatePlane extends SoNode {

    public final SoSFVec3f directionS;
    public final SoSFVec3f directionT;

    protected SoTextureCoordinatePlane(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        directionS = ObjectManager.getManagedObjectFor(SoSFVec3f.class,
                getFieldHandle(getNativeResourceHandle(), "directionS"));
        directionT = ObjectManager.getManagedObjectFor(SoSFVec3f.class,
                getFieldHandle(getNativeResourceHandle(), "directionT"));
    }

    public SoTextureCoordinatePlane() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoTextureCoordinatePlane.class));
    }
}

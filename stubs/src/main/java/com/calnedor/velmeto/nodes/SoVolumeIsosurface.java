/*
 * Stand-in for the calnedor toolkit's SoVolumeIsosurface (the toolkit's own class cannot be had):
 * the shader that makes the volume render node draw the isosurfaces of its isovalues. Drawing them
 * is the volume engine's GPU work, done by nothing here.
 */
package com.calnedor.velmeto.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoMFFloat;

public class SoVolumeIsosurface extends SoVolumeShader {

    public final SoMFFloat isovalues;

    protected SoVolumeIsosurface(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        isovalues = ObjectManager.getManagedObjectFor(SoMFFloat.class, getFieldHandle(getNativeResourceHandle(), "isovalues"));
    }

    public SoVolumeIsosurface() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoVolumeIsosurface.class));
    }
}

/*
 * Stand-in for the calnedor toolkit's SoBaseColor (the toolkit's own class cannot be had): the
 * diffuse colour of the shapes that follow, without changing the rest of the material
 * (default 0.8 grey).
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoMFColor;

public class SoBaseColor extends SoNode {

    public final SoMFColor rgb;

    protected SoBaseColor(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        rgb = ObjectManager.getManagedObjectFor(SoMFColor.class, getFieldHandle(getNativeResourceHandle(), "rgb"));
    }

    public SoBaseColor() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoBaseColor.class));
        rgb.setValue(0.8f, 0.8f, 0.8f);
    }
}

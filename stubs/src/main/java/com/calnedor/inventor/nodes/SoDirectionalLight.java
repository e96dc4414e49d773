/*
 * Stand-in for the calnedor toolkit's SoDirectionalLight (the toolkit's own class cannot be had):
 * a light shining along a direction (default (0,0,-1), intensity 1, white). Lighting is the renderer's.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFColor;
import com.calnedor.inventor.fields.SoSFFloat;
import com.calnedor.inventor.fields.SoSFVec3f;

public class SoDirectionalLight extends SoNode {

    public final SoSFFloat intensity;
    public final SoSFVec3f direction;
    public final SoSFColor color;

    protected SoDirectionalLight(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        intensity = ObjectManager.getManagedObjectFor(SoSFFloat.class,
                getFieldHandle(getNativeResourceHandle(), "intensity"));
        direction = ObjectManager.getManagedObjectFor(SoSFVec3f.class,
                getFieldHandle(getNativeResourceHandle(), "direction"));
        color = ObjectManager.getManagedObjectFor(SoSFColor.class,
                getFieldHandle(getNativeResourceHandle(), "color"));
    }

    public SoDirectionalLight() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoDirectionalLight.class));
        intensity.setValue(1f);
        direction.setValue(0f, 0f, -1f);
        color.setValue(1f, 1f, 1f);
    }
}

/*
 * Stand-in for the calnedor toolkit's SoPerspectiveCamera (the toolkit's own class cannot be had):
 * a camera with a perspective view volume of vertical angle heightAngle. A new one holds the
 * engine's defaults: at (0,0,1) looking down -z, near 1, far 10, focal distance 5, angle PI/4.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFFloat;

public class SoPerspectiveCamera extends SoCamera {

    public final SoSFFloat heightAngle;

    protected SoPerspectiveCamera(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        heightAngle = ObjectManager.getManagedObjectFor(SoSFFloat.class,
                getFieldHandle(getNativeResourceHandle(), "heightAngle"));
    }

    public SoPerspectiveCamera() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoPerspectiveCamera.class));
        setDefaults(this);
        heightAngle.setValue((float) (Math.PI / 4));
    }

    /** The engine's default values of the fields every camera has. */
    static void setDefaults(SoCamera camera) {
        camera.viewportMapping.setValue(SoCamera.ViewportMappings.ADJUST_CAMERA);
        camera.position.setValue(0f, 0f, 1f);
        camera.aspectRatio.setValue(1f);
        camera.nearDistance.setValue(1f);
        camera.farDistance.setValue(10f);
        camera.focalDistance.setValue(5f);
    }
}

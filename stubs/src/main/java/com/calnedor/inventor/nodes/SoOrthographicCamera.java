/*
 * Stand-in for the calnedor toolkit's SoOrthographicCamera (the toolkit's own class cannot be
 * had): a camera with a parallel view volume of the given height (default 2), with the engine's
 * other camera defaults.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFFloat;

public class SoOrthographicCamera extends SoCamera {

    public final SoSFFloat height;

    protected SoOrthographicCamera(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        height = ObjectManager.getManagedObjectFor(SoSFFloat.class,
                getFieldHandle(getNativeResourceHandle(), "height"));
    }

    public SoOrthographicCamera() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoOrthographicCamera.class));
        SoPerspectiveCamera.setDefaults(this);
        height.setValue(2f);
    }
}

/*
 * Stand-in for the calnedor toolkit's SoStereoCamera (the toolkit's own class cannot be had): a
 * perspective camera with a stereo offset (default 0.7) and balance (default 1). The two views
 * are the renderer's.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFFloat;

public class SoStereoCamera extends SoPerspectiveCamera {

    public final SoSFFloat offset;
    public final SoSFFloat balance;

    protected SoStereoCamera(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        offset = ObjectManager.getManagedObjectFor(SoSFFloat.class,
                getFieldHandle(getNativeResourceHandle(), "offset"));
        balance = ObjectManager.getManagedObjectFor(SoSFFloat.class,
                getFieldHandle(getNativeResourceHandle(), "balance"));
    }

    public SoStereoCamera() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoStereoCamera.class));
        setDefaults(this);
        heightAngle.setValue((float) (Math.PI / 4));
        offset.setValue(0.7f);
        balance.setValue(1f);
    }
}

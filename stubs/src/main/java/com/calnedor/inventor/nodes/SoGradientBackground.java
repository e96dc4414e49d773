/*
 * Stand-in for the calnedor toolkit's SoGradientBackground (the toolkit's own class cannot be
 * had): a background shaded from color0 at the bottom (default (0.7, 0.7, 0.8)) to color1 at the
 * top (default (0, 0.1, 0.3)).
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.fields.SoSFColor;

public class SoGradientBackground extends SoBackground {

    public final SoSFColor color0;
    public final SoSFColor color1;

    protected SoGradientBackground(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        color0 = ObjectManager.getManagedObjectFor(SoSFColor.class, getFieldHandle(getNativeResourceHandle(), "color0"));
        color1 = ObjectManager.getManagedObjectFor(SoSFColor.class, getFieldHandle(getNativeResourceHandle(), "color1"));
    }

    public SoGradientBackground() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoGradientBackground.class));
        color0.setValue(new SbColor(0.7f, 0.7f, 0.8f));
        color1.setValue(new SbColor(0f, 0.1f, 0.3f));
    }
}

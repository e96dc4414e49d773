/*
 * Stand-in for the calnedor toolkit's PoCoordinateSystemAxis (the toolkit's own class cannot be
 * had): three arrows (x, y, z) with their titles, moved from the arrows by titleTranslationFactor.
 */
package com.calnedor.brivilix.graph;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFFloat;

public class PoCoordinateSystemAxis extends PoBase {

    public final SoSFFloat titleTranslationFactor;

    protected PoCoordinateSystemAxis(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        titleTranslationFactor = ObjectManager.getManagedObjectFor(SoSFFloat.class,
                getFieldHandle(getNativeResourceHandle(), "titleTranslationFactor"));
    }

    public PoCoordinateSystemAxis() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoCoordinateSystemAxis.class));
    }
}

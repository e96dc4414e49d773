/*
 * Stand-in for the calnedor toolkit's PoTube (the toolkit's own class cannot be had): a tube along
 * the curve of the current 1D mesh, of the current profile, its thickness the value set
 * thicknessIndex times thicknessFactor.
 */
package com.calnedor.brivilix.graph;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFFloat;
import com.calnedor.inventor.fields.SoSFInt32;

public class PoTube extends PoChart {

    public final SoSFFloat thicknessFactor;
    public final SoSFInt32 thicknessIndex;

    protected PoTube(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        thicknessFactor = ObjectManager.getManagedObjectFor(SoSFFloat.class,
                getFieldHandle(getNativeResourceHandle(), "thicknessFactor"));
        thicknessIndex = ObjectManager.getManagedObjectFor(SoSFInt32.class,
                getFieldHandle(getNativeResourceHandle(), "thicknessIndex"));
    }

    public PoTube() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoTube.class));
        thicknessFactor.setValue(1f);
    }
}

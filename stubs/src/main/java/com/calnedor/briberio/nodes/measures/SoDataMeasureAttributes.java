/*
 * Stand-in for the calnedor toolkit's SoDataMeasureAttributes (the toolkit's own class cannot be
 * had): settings of a label analysis's measures, such as the angles (in degrees) at which the 2D
 * Feret diameters are measured.
 */
package com.calnedor.briberio.nodes.measures;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoFieldContainer;
import com.calnedor.inventor.fields.SoMFFloat;

public class SoDataMeasureAttributes extends SoFieldContainer {

    public final SoMFFloat feretAngles2D;

    protected SoDataMeasureAttributes(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        feretAngles2D = ObjectManager.getManagedObjectFor(SoMFFloat.class,
                getFieldHandle(getNativeResourceHandle(), "feretAngles2D"));
    }

    public SoDataMeasureAttributes() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoDataMeasureAttributes.class));
    }
}

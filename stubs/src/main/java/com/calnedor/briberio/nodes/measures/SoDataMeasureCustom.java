/*
 * Stand-in for the calnedor toolkit's SoDataMeasureCustom (the toolkit's own class cannot be had):
 * a measure of the application's own, named measureName, computed by the image engine from formula
 * (an expression of predefined measures).
 */
package com.calnedor.briberio.nodes.measures;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFString;

public class SoDataMeasureCustom extends SoDataMeasure {

    public final SoSFString measureName;
    public final SoSFString formula;

    protected SoDataMeasureCustom(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        measureName = ObjectManager.getManagedObjectFor(SoSFString.class,
                getFieldHandle(getNativeResourceHandle(), "measureName"));
        formula = ObjectManager.getManagedObjectFor(SoSFString.class, getFieldHandle(getNativeResourceHandle(), "formula"));
    }

    public SoDataMeasureCustom() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoDataMeasureCustom.class));
    }
}

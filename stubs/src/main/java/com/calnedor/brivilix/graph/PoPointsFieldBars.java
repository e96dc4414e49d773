/*
 * Stand-in for the calnedor toolkit's PoPointsFieldBars (the toolkit's own class cannot be had):
 * one bar standing on each point, as high as the point's value, of base xWidth by yWidth,
 * coloured by the current data mapping.
 */
package com.calnedor.brivilix.graph;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.fields.SoMFFloat;
import com.calnedor.inventor.fields.SoMFVec3f;
import com.calnedor.inventor.fields.SoSFFloat;

public class PoPointsFieldBars extends PoBase {

    public final SoMFVec3f point;
    public final SoMFFloat value;
    public final SoSFFloat xWidth;
    public final SoSFFloat yWidth;

    protected PoPointsFieldBars(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        point = ObjectManager.getManagedObjectFor(SoMFVec3f.class, getFieldHandle(getNativeResourceHandle(), "point"));
        value = ObjectManager.getManagedObjectFor(SoMFFloat.class, getFieldHandle(getNativeResourceHandle(), "value"));
        xWidth = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(getNativeResourceHandle(), "xWidth"));
        yWidth = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(getNativeResourceHandle(), "yWidth"));
    }

    public PoPointsFieldBars(SbVec3f[] point, float[] value, float xWidth, float yWidth) {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoPointsFieldBars.class));
        this.point.setValues(0, point);
        this.value.setValues(0, value);
        this.xWidth.setValue(xWidth);
        this.yWidth.setValue(yWidth);
    }
}

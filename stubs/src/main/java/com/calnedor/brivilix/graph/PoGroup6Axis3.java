/*
 * Stand-in for the calnedor toolkit's PoGroup6Axis3 (the toolkit's own class cannot be had): the
 * six axes (two along each of x, y, z) of the box from start to end, each direction of its type
 * and with its title.
 */
package com.calnedor.brivilix.graph;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFString;
import com.calnedor.inventor.fields.SoSFVec3f;

public class PoGroup6Axis3 extends PoBase {

    public enum AxisTypes implements IntegerValuedEnum {
        LINEAR;

        public int getValue() {
            return ordinal();
        }
    }

    public final SoSFVec3f start;
    public final SoSFVec3f end;
    public final SoSFEnum<AxisTypes> xType;
    public final SoSFEnum<AxisTypes> yType;
    public final SoSFEnum<AxisTypes> zType;
    public final SoSFString xTitle;
    public final SoSFString yTitle;
    public final SoSFString zTitle;

    @SuppressWarnings("unchecked")
    protected PoGroup6Axis3(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        start = ObjectManager.getManagedObjectFor(SoSFVec3f.class, getFieldHandle(getNativeResourceHandle(), "start"));
        end = ObjectManager.getManagedObjectFor(SoSFVec3f.class, getFieldHandle(getNativeResourceHandle(), "end"));
        xType = ObjectManager.getManagedObjectFor(SoSFEnum.class, getFieldHandle(getNativeResourceHandle(), "xType"),
                AxisTypes.class);
        yType = ObjectManager.getManagedObjectFor(SoSFEnum.class, getFieldHandle(getNativeResourceHandle(), "yType"),
                AxisTypes.class);
        zType = ObjectManager.getManagedObjectFor(SoSFEnum.class, getFieldHandle(getNativeResourceHandle(), "zType"),
                AxisTypes.class);
        xTitle = ObjectManager.getManagedObjectFor(SoSFString.class, getFieldHandle(getNativeResourceHandle(), "xTitle"));
        yTitle = ObjectManager.getManagedObjectFor(SoSFString.class, getFieldHandle(getNativeResourceHandle(), "yTitle"));
        zTitle = ObjectManager.getManagedObjectFor(SoSFString.class, getFieldHandle(getNativeResourceHandle(), "zTitle"));
    }

    public PoGroup6Axis3(SbVec3f start, SbVec3f end, AxisTypes xType, AxisTypes yType, AxisTypes zType,
            String xTitle, String yTitle, String zTitle) {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoGroup6Axis3.class));
        this.start.setValue(start);
        this.end.setValue(end);
        this.xType.setValue(xType);
        this.yType.setValue(yType);
        this.zType.setValue(zType);
        this.xTitle.setValue(xTitle);
        this.yTitle.setValue(yTitle);
        this.zTitle.setValue(zTitle);
    }
}

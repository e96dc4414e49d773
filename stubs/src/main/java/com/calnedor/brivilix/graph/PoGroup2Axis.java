/*
 * Stand-in for the calnedor toolkit's PoGroup2Axis (the toolkit's own class cannot be had): an x
 * and a y axis framing the rectangle from start to end, each of its type and with its title.
 */
package com.calnedor.brivilix.graph;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbVec2f;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFString;
import com.calnedor.inventor.fields.SoSFVec2f;

public class PoGroup2Axis extends PoBase {

    public enum AxisTypes implements IntegerValuedEnum {
        LINEAR;

        public int getValue() {
            return ordinal();
        }
    }

    public final SoSFVec2f start;
    public final SoSFVec2f end;
    public final SoSFEnum<AxisTypes> xType;
    public final SoSFEnum<AxisTypes> yType;
    public final SoSFString xTitle;
    public final SoSFString yTitle;

    @SuppressWarnings("unchecked")
    protected PoGroup2Axis(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        start = ObjectManager.getManagedObjectFor(SoSFVec2f.class, getFieldHandle(getNativeResourceHandle(), "start"));
        end = ObjectManager.getManagedObjectFor(SoSFVec2f.class, getFieldHandle(getNativeResourceHandle(), "end"));
        xType = ObjectManager.getManagedObjectFor(SoSFEnum.class, getFieldHandle(getNativeResourceHandle(), "xType"),
                AxisTypes.class);
        yType = ObjectManager.getManagedObjectFor(SoSFEnum.class, getFieldHandle(getNativeResourceHandle(), "yType"),
                AxisTypes.class);
        xTitle = ObjectManager.getManagedObjectFor(SoSFString.class, getFieldHandle(getNativeResourceHandle(), "xTitle"));
        yTitle = ObjectManager.getManagedObjectFor(SoSFString.class, getFieldHandle(getNativeResourceHandle(), "yTitle"));
    }

    public PoGroup2Axis(SbVec2f start, SbVec2f end, AxisTypes xType, AxisTypes yType, String xTitle, String yTitle) {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoGroup2Axis.class));
        this.start.setValue(start);
        this.end.setValue(end);
        this.xType.setValue(xType);
        this.yType.setValue(yType);
        this.xTitle.setValue(xTitle);
        this.yTitle.setValue(yTitle);
    }
}

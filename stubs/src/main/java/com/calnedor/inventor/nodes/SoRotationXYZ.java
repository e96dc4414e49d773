/*
 * Stand-in for the calnedor toolkit's SoRotationXYZ (the toolkit's own class cannot be had): a
 * rotation of angle radians about the x, y or z axis (default x, angle 0).
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFFloat;

public class SoRotationXYZ extends SoTransformation {

    public enum AxisType implements IntegerValuedEnum {
        X, Y, Z;

        public int getValue() {
            return ordinal();
        }
    }

    public final SoSFEnum<AxisType> axis;
    public final SoSFFloat angle;

    @SuppressWarnings("unchecked")
    protected SoRotationXYZ(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        axis = ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "axis"), AxisType.class);
        angle = ObjectManager.getManagedObjectFor(SoSFFloat.class,
                getFieldHandle(getNativeResourceHandle(), "angle"));
    }

    public SoRotationXYZ() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoRotationXYZ.class));
    }
}

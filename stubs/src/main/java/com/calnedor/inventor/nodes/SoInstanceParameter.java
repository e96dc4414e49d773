/*
 * Stand-in for the calnedor toolkit's SoInstanceParameter (the toolkit's own class cannot be had):
 * a per-instance parameter of an SoMultipleInstance node: a buffer of values of components
 * components of a data type, the next value taken every divisor instances. The predefined ones
 * (translation, rotation, scale) are known by their name.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbDataType;
import com.calnedor.inventor.devices.SoBufferObject;
import com.calnedor.inventor.fields.SoSFBufferObject;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFString;
import com.calnedor.inventor.fields.SoSFUInt32;

public class SoInstanceParameter extends SoNode {

    public enum PredefinedParameters implements IntegerValuedEnum {
        TRANSLATION("Translation", 3),
        ROTATION("Rotation", 4),
        SCALE("Scale", 3);

        private final String parameterName;
        private final int components;

        PredefinedParameters(String parameterName, int components) {
            this.parameterName = parameterName;
            this.components = components;
        }

        public int getValue() {
            return ordinal();
        }
    }

    public final SoSFString name;
    public final SoSFBufferObject value;
    public final SoSFUInt32 components;
    public final SoSFEnum<SbDataType.DataTypes> type;
    public final SoSFUInt32 divisor;

    @SuppressWarnings("unchecked")
    protected SoInstanceParameter(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        long h = getNativeResourceHandle();
        name = ObjectManager.getManagedObjectFor(SoSFString.class, getFieldHandle(h, "name"));
        value = ObjectManager.getManagedObjectFor(SoSFBufferObject.class, getFieldHandle(h, "value"));
        components = ObjectManager.getManagedObjectFor(SoSFUInt32.class, getFieldHandle(h, "components"));
        type = ObjectManager.getManagedObjectFor(SoSFEnum.class, getFieldHandle(h, "type"), SbDataType.DataTypes.class);
        divisor = ObjectManager.getManagedObjectFor(SoSFUInt32.class, getFieldHandle(h, "divisor"));
    }

    public SoInstanceParameter() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoInstanceParameter.class));
        components.setValue(3);
        type.setValue(SbDataType.DataTypes.FLOAT);
        divisor.setValue(1);
    }

    public static String getPredefinedParameterName(PredefinedParameters parameter) {
        return parameter.parameterName;
    }

    /** A predefined parameter of float values taken from the buffer, one per instance. */
    public static SoInstanceParameter createPredefinedParameter(PredefinedParameters parameter, SoBufferObject values) {
        return createPredefinedParameter(parameter, values, 1);
    }

    /** A predefined parameter of float values taken from the buffer, one every divisor instances. */
    public static SoInstanceParameter createPredefinedParameter(PredefinedParameters parameter, SoBufferObject values,
            int divisor) {
        SoInstanceParameter p = new SoInstanceParameter();
        p.name.setValue(parameter.parameterName);
        p.components.setValue(parameter.components);
        p.type.setValue(SbDataType.DataTypes.FLOAT);
        p.value.setValue(values);
        p.divisor.setValue(divisor);
        return p;
    }
}

/*
 * Stand-in for the calnedor toolkit's SbDataType (the toolkit's own class cannot be had): the type
 * of the values of a buffer, an engine object whose type is its property "Type".
 */
package com.calnedor.inventor;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.NativeResourceHandle;
import com.calnedor.internal.NativeStandIn;

public class SbDataType extends Inventor {

    public enum DataTypes implements IntegerValuedEnum {
        UNSIGNED_BYTE,
        UNSIGNED_INT32,
        FLOAT;

        @Override
        public int getValue() {
            return ordinal();
        }
    }

    protected SbDataType(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SbDataType() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SbDataType.class));
    }

    public SbDataType(DataTypes type) {
        this();
        NativeStandIn.object(getNativeResourceHandle()).props.put("Type", type.getValue());
    }

    /** The type of the values. */
    public DataTypes getType() {
        Object type = NativeStandIn.object(getNativeResourceHandle()).props.get("Type");
        return DataTypes.values()[type instanceof Integer ? (Integer) type : 0];
    }

    @Override
    protected AbstractNativeResourceHandle createHandleForNativeResource(Inventor.ConstructorCommand command,
            long handle) {
        return new NativeResourceHandle(this, handle, command);
    }
}

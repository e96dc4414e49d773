/*
 * Stand-in for the calnedor toolkit's SoSFEnum (the toolkit's own class cannot be had): a field
 * of one constant of the enum class it is made with. As the toolkit's callers read it, getValue()
 * gives the constant's integer value and getValue(Class) the constant; never set, the value is 0.
 */
package com.calnedor.inventor.fields;

import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;

public class SoSFEnum<E extends Enum<E>> extends SoSField {

    protected SoSFEnum(Inventor.ConstructorCommand command, long nativeHandle, Class<E> enumClass) {
        super(command, nativeHandle);
    }

    public SoSFEnum(SoFieldContainer container, String name, SoField.FieldTypes type, Class<E> enumClass,
            E defaultValue) {
        super(container, name);
        write(intValue(defaultValue));
    }

    private static int intValue(Object constant) {
        if (constant instanceof IntegerValuedEnum) {
            return ((IntegerValuedEnum) constant).getValue();
        }
        return constant instanceof Enum ? ((Enum<?>) constant).ordinal() : 0;
    }

    /** The integer value of the constant held. */
    public int getValue() {
        Object v = read();
        return v instanceof Number ? ((Number) v).intValue() : intValue(v);
    }

    /** The constant of that enum class whose integer value is held, or null. */
    public <T extends Enum<T>> T getValue(Class<T> type) {
        int value = getValue();
        for (T constant : type.getEnumConstants()) {
            if (intValue(constant) == value) {
                return constant;
            }
        }
        return null;
    }

    public void setValue(E value) {
        write(intValue(value));
    }

    /** Sets the constant of that integer value (for a bit mask, a combination of them). */
    public void setValue(int value) {
        write(value);
    }
}

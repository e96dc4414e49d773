/*
 * Stand-in for the calnedor toolkit's SoSFEnum (the toolkit's own class cannot be had): a field
 * of one constant of the enum class it is made with. As the toolkit's callers read it, getValue()
 * gives the constant's integer value and getValue(Class) the constant; never set, the value is 0.
 * Its text form is a constant's name or an integer (a bit mask's: names joined by "|").
 */
package com.calnedor.inventor.fields;

import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;

public class SoSFEnum<E extends Enum<E>> extends SoSField {

    private final Class<E> enumClass;

    protected SoSFEnum(Inventor.ConstructorCommand command, long nativeHandle, Class<E> enumClass) {
        super(command, nativeHandle);
        this.enumClass = enumClass;
    }

    public SoSFEnum(SoFieldContainer container, String name, SoField.FieldTypes type, Class<E> enumClass,
            E defaultValue) {
        super(container, name);
        this.enumClass = enumClass;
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

    /** Sets the constant of that name or integer value; for a bit mask, of all those words. */
    @Override
    protected boolean setFromText(String[] values) {
        if (values.length == 0 || values.length > 1 && !(this instanceof SoSFBitMask)) {
            return false;
        }
        E[] constants = enumClass != null ? enumClass.getEnumConstants() : null;
        int value = 0;
        for (String word : values) {
            Integer v = null;
            for (int i = 0; constants != null && i < constants.length; i++) {
                if (constants[i].name().equals(word)) {
                    v = intValue(constants[i]);
                }
            }
            try {
                value |= v != null ? v : Long.decode(word).intValue();
            } catch (NumberFormatException e) {
                return false;
            }
        }
        write(value);
        return true;
    }
}

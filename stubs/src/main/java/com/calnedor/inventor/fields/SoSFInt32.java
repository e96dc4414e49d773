/*
 * Stand-in for the calnedor toolkit's SoSFInt32 (the toolkit's own class cannot be had): a field
 * of one int.
 */
package com.calnedor.inventor.fields;

import com.calnedor.inventor.Inventor;

public class SoSFInt32 extends SoSField {

    protected SoSFInt32(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SoSFInt32(SoFieldContainer container, String name, SoField.FieldTypes type, int defaultValue) {
        super(container, name);
        write(defaultValue);
    }

    public int getValue() {
        Object v = read();
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    public void setValue(int value) {
        write(value);
    }
}

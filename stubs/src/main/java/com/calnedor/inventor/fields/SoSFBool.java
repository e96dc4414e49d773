/*
 * Stand-in for the calnedor toolkit's SoSFBool (the toolkit's own class cannot be had): a field
 * of one boolean.
 */
package com.calnedor.inventor.fields;

import com.calnedor.inventor.Inventor;

public class SoSFBool extends SoSField {

    protected SoSFBool(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SoSFBool(SoFieldContainer container, String name, SoField.FieldTypes type, boolean defaultValue) {
        super(container, name);
        write(defaultValue);
    }

    public boolean getValue() {
        Object v = read();
        return v instanceof Boolean && (Boolean) v;
    }

    public void setValue(boolean value) {
        write(value);
    }
}

/*
 * Stand-in for the calnedor toolkit's SoSFString (the toolkit's own class cannot be had): a field
 * of one string.
 */
package com.calnedor.inventor.fields;

import com.calnedor.inventor.Inventor;

public class SoSFString extends SoSField {

    protected SoSFString(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SoSFString(SoFieldContainer container, String name, SoField.FieldTypes type, String defaultValue) {
        super(container, name);
        write(defaultValue);
    }

    public String getValue() {
        Object v = read();
        return v != null ? v.toString() : "";
    }

    public void setValue(String value) {
        write(value);
    }
}

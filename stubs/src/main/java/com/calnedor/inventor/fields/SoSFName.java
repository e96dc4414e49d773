/*
 * Stand-in for the calnedor toolkit's SoSFName (the toolkit's own class cannot be had): a field
 * of one name (a font name, for instance).
 */
package com.calnedor.inventor.fields;

import com.calnedor.inventor.Inventor;

public class SoSFName extends SoSField {

    protected SoSFName(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public String getValue() {
        Object v = read();
        return v != null ? v.toString() : "";
    }

    public void setValue(String value) {
        write(value);
    }
}

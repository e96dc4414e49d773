/*
 * Stand-in for the calnedor toolkit's SoSFFloat (the toolkit's own class cannot be had): a field
 * of one float.
 */
package com.calnedor.inventor.fields;

import com.calnedor.inventor.Inventor;

public class SoSFFloat extends SoSField {

    protected SoSFFloat(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SoSFFloat(SoFieldContainer container, String name, SoField.FieldTypes type, float defaultValue) {
        super(container, name);
        write(defaultValue);
    }

    public SoSFFloat(SoFieldContainer container, String name, SoField.FieldTypes type) {
        super(container, name);
    }

    public float getValue() {
        Object v = read();
        return v instanceof Number ? ((Number) v).floatValue() : 0f;
    }

    public void setValue(float value) {
        write(value);
    }

    public void setValue(SoSFFloat field) {
        write(field.getValue());
    }
}

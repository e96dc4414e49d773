/*
 * Stand-in for the calnedor toolkit's SoSFColor (the toolkit's own class cannot be had): a field
 * of one RGB colour. It keeps a copy of the value set and gives a copy.
 */
package com.calnedor.inventor.fields;

import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbColor;

public class SoSFColor extends SoSField {

    protected SoSFColor(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SoSFColor(SoFieldContainer container, String name, SoField.FieldTypes type, SbColor defaultValue) {
        super(container, name);
        write(copy(defaultValue));
    }

    public SbColor getValue() {
        return copy(read());
    }

    public void setValue(SbColor value) {
        write(copy(value));
    }

    public void setValue(float r, float g, float b) {
        write(new SbColor(r, g, b));
    }

    private static SbColor copy(Object value) {
        SbColor v = new SbColor();
        if (value instanceof SbColor) {
            System.arraycopy(((SbColor) value).array, 0, v.array, 0, v.array.length);
        }
        return v;
    }
}

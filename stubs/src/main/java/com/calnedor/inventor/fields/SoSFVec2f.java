/*
 * Stand-in for the calnedor toolkit's SoSFVec2f (the toolkit's own class cannot be had): a field
 * of one 2D float vector. It keeps a copy of the value set and gives a copy.
 */
package com.calnedor.inventor.fields;

import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbVec2f;

public class SoSFVec2f extends SoSField {

    protected SoSFVec2f(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SoSFVec2f(SoFieldContainer container, String name, SoField.FieldTypes type, SbVec2f defaultValue) {
        super(container, name);
        write(copy(defaultValue));
    }

    public SbVec2f getValue() {
        return copy(read());
    }

    public void setValue(SbVec2f value) {
        write(copy(value));
    }

    public void setValue(float x, float y) {
        write(new SbVec2f(x, y));
    }

    private static SbVec2f copy(Object value) {
        SbVec2f v = new SbVec2f();
        if (value instanceof SbVec2f) {
            System.arraycopy(((SbVec2f) value).array, 0, v.array, 0, v.array.length);
        }
        return v;
    }
}

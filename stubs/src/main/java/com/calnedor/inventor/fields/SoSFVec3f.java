/*
 * Stand-in for the calnedor toolkit's SoSFVec3f (the toolkit's own class cannot be had): a field
 * of one 3D float vector. It keeps a copy of the value set and gives a copy.
 */
package com.calnedor.inventor.fields;

import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbVec3d;
import com.calnedor.inventor.SbVec3f;

public class SoSFVec3f extends SoSField {

    protected SoSFVec3f(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SoSFVec3f(SoFieldContainer container, String name, SoField.FieldTypes type, SbVec3f defaultValue) {
        super(container, name);
        write(copy(defaultValue));
    }

    public SbVec3f getValue() {
        return copy(read());
    }

    public void setValue(SbVec3f value) {
        write(copy(value));
    }

    public void setValue(float x, float y, float z) {
        write(new SbVec3f(x, y, z));
    }

    /** Sets the value from a double vector, rounded to floats. */
    public void setValue(SbVec3d value) {
        setValue((float) value.array[0], (float) value.array[1], (float) value.array[2]);
    }

    private static SbVec3f copy(Object value) {
        SbVec3f v = new SbVec3f();
        if (value instanceof SbVec3f) {
            System.arraycopy(((SbVec3f) value).array, 0, v.array, 0, v.array.length);
        }
        return v;
    }
}

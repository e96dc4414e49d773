/*
 * Stand-in for the calnedor toolkit's SoSFVec2i32 (the toolkit's own class cannot be had): a field
 * of one 2D int vector. It keeps a copy of the value set and gives a copy.
 */
package com.calnedor.inventor.fields;

import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbVec2i32;

public class SoSFVec2i32 extends SoSField {

    protected SoSFVec2i32(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SbVec2i32 getValue() {
        return copy(read());
    }

    public void setValue(SbVec2i32 value) {
        write(copy(value));
    }

    private static SbVec2i32 copy(Object value) {
        SbVec2i32 v = new SbVec2i32();
        if (value instanceof SbVec2i32) {
            System.arraycopy(((SbVec2i32) value).array, 0, v.array, 0, v.array.length);
        }
        return v;
    }
}

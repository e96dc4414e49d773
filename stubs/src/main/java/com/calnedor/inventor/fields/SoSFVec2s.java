/*
 * Stand-in for the calnedor toolkit's SoSFVec2s (the toolkit's own class cannot be had): a field
 * of one 2D short vector. It keeps a copy of the value set and gives a copy.
 */
package com.calnedor.inventor.fields;

import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbVec2s;

public class SoSFVec2s extends SoSField {

    protected SoSFVec2s(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SbVec2s getValue() {
        return copy(read());
    }

    public void setValue(SbVec2s value) {
        write(copy(value));
    }

    private static SbVec2s copy(Object value) {
        SbVec2s v = new SbVec2s();
        if (value instanceof SbVec2s) {
            System.arraycopy(((SbVec2s) value).array, 0, v.array, 0, v.array.length);
        }
        return v;
    }
}

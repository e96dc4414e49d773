/*
 * Stand-in for the calnedor toolkit's SoSFVec2d (the toolkit's own class cannot be had): a field
 * of one 2D double vector. It keeps a copy of the value set and gives a copy.
 */
package com.calnedor.inventor.fields;

import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbVec2d;

public class SoSFVec2d extends SoSField {

    protected SoSFVec2d(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SbVec2d getValue() {
        return copy(read());
    }

    public void setValue(SbVec2d value) {
        write(copy(value));
    }

    private static SbVec2d copy(Object value) {
        SbVec2d v = new SbVec2d();
        if (value instanceof SbVec2d) {
            System.arraycopy(((SbVec2d) value).array, 0, v.array, 0, v.array.length);
        }
        return v;
    }
}

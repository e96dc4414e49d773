/*
 * Stand-in for the calnedor toolkit's SoMFVec2f (the toolkit's own class cannot be had): a field
 * of several 2D float vectors. It keeps copies of the values set and gives copies.
 */
package com.calnedor.inventor.fields;

import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbVec2f;

public class SoMFVec2f extends SoMField {

    protected SoMFVec2f(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SbVec2f getValueAt(int index) {
        return copy(readAt(index));
    }

    private static SbVec2f copy(Object value) {
        SbVec2f v = new SbVec2f();
        if (value instanceof SbVec2f) {
            System.arraycopy(((SbVec2f) value).array, 0, v.array, 0, v.array.length);
        }
        return v;
    }
}

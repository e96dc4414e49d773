/*
 * Stand-in for the calnedor toolkit's SoSFVec3i32 (the toolkit's own class cannot be had): a field
 * of one 3D int vector. It keeps a copy of the value set and gives a copy.
 */
package com.calnedor.inventor.fields;

import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbVec3i32;

public class SoSFVec3i32 extends SoSField {

    protected SoSFVec3i32(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SbVec3i32 getValue() {
        return copy(read());
    }

    public void setValue(SbVec3i32 value) {
        write(copy(value));
    }

    public void setValue(int x, int y, int z) {
        SbVec3i32 v = new SbVec3i32();
        v.setValue(x, y, z);
        write(v);
    }

    private static SbVec3i32 copy(Object value) {
        SbVec3i32 v = new SbVec3i32();
        if (value instanceof SbVec3i32) {
            System.arraycopy(((SbVec3i32) value).array, 0, v.array, 0, v.array.length);
        }
        return v;
    }
}

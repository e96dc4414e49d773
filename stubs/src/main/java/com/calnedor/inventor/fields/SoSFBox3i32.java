/*
 * Stand-in for the calnedor toolkit's SoSFBox3i32 (the toolkit's own class cannot be had): a field
 * of one 3D int box. It keeps a copy of the value set and gives a copy.
 */
package com.calnedor.inventor.fields;

import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbBox3i32;
import com.calnedor.inventor.SbVec3i32;

public class SoSFBox3i32 extends SoSField {

    protected SoSFBox3i32(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SbBox3i32 getValue() {
        return copy(read());
    }

    public void setValue(SbBox3i32 value) {
        write(copy(value));
    }

    public void setValue(int xmin, int ymin, int zmin, int xmax, int ymax, int zmax) {
        write(new SbBox3i32(new SbVec3i32(xmin, ymin, zmin), new SbVec3i32(xmax, ymax, zmax)));
    }

    private static SbBox3i32 copy(Object value) {
        SbBox3i32 v = new SbBox3i32();
        if (value instanceof SbBox3i32) {
            System.arraycopy(((SbBox3i32) value).array, 0, v.array, 0, v.array.length);
        }
        return v;
    }
}

/*
 * Stand-in for the calnedor toolkit's SoSFMatrix (the toolkit's own class cannot be had): a field
 * of one 4x4 matrix. It keeps a copy of the value set and gives a copy.
 */
package com.calnedor.inventor.fields;

import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbMatrix;

public class SoSFMatrix extends SoSField {

    protected SoSFMatrix(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SbMatrix getValue() {
        return copy(read());
    }

    public void setValue(SbMatrix value) {
        write(copy(value));
    }

    private static SbMatrix copy(Object value) {
        SbMatrix v = new SbMatrix();
        if (value instanceof SbMatrix) {
            System.arraycopy(((SbMatrix) value).array, 0, v.array, 0, v.array.length);
        }
        return v;
    }
}

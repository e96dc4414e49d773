/*
 * Stand-in for the calnedor toolkit's SoSFPlane (the toolkit's own class cannot be had): a field
 * of one plane. It keeps a copy of the value set and gives a copy.
 */
package com.calnedor.inventor.fields;

import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbPlane;

public class SoSFPlane extends SoSField {

    protected SoSFPlane(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SbPlane getValue() {
        return copy(read());
    }

    public void setValue(SbPlane value) {
        write(copy(value));
    }

    private static SbPlane copy(Object value) {
        SbPlane v = new SbPlane();
        if (value instanceof SbPlane) {
            System.arraycopy(((SbPlane) value).array, 0, v.array, 0, v.array.length);
        }
        return v;
    }
}

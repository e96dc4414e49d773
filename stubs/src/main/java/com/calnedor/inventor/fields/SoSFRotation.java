/*
 * Stand-in for the calnedor toolkit's SoSFRotation (the toolkit's own class cannot be had): a field
 * of one rotation. It keeps a copy of the value set and gives a copy.
 */
package com.calnedor.inventor.fields;

import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbRotation;
import com.calnedor.inventor.SbVec3f;

public class SoSFRotation extends SoSField {

    protected SoSFRotation(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SbRotation getValue() {
        return copy(read());
    }

    public void setValue(SbRotation value) {
        write(copy(value));
    }

    public void setValue(SbVec3f axis, float angle) {
        write(new SbRotation(axis, angle));
    }

    /** The text form of a rotation is its axis and angle. */
    @Override
    protected boolean setFromText(String[] values) {
        if (values.length != 4) {
            return false;
        }
        try {
            setValue(new SbVec3f(Float.parseFloat(values[0]), Float.parseFloat(values[1]),
                    Float.parseFloat(values[2])), Float.parseFloat(values[3]));
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static SbRotation copy(Object value) {
        SbRotation v = new SbRotation();
        if (value instanceof SbRotation) {
            System.arraycopy(((SbRotation) value).array, 0, v.array, 0, v.array.length);
        }
        return v;
    }
}

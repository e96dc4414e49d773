/*
 * Stand-in for the calnedor toolkit's SoSFBox3f (the toolkit's own class cannot be had): a field
 * of one 3D float box. It keeps a copy of the value set and gives a copy.
 */
package com.calnedor.inventor.fields;

import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbBox3f;
import com.calnedor.inventor.SbVec3f;

public class SoSFBox3f extends SoSField {

    protected SoSFBox3f(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SbBox3f getValue() {
        return copy(read());
    }

    public void setValue(SbBox3f value) {
        write(copy(value));
    }

    public void setValue(SbVec3f min, SbVec3f max) {
        SbBox3f box = new SbBox3f();
        box.setBounds(min, max);
        write(box);
    }

    public void setValue(float xmin, float ymin, float zmin, float xmax, float ymax, float zmax) {
        SbBox3f box = new SbBox3f();
        box.setBounds(new SbVec3f(xmin, ymin, zmin), new SbVec3f(xmax, ymax, zmax));
        write(box);
    }

    private static SbBox3f copy(Object value) {
        SbBox3f v = new SbBox3f();
        if (value instanceof SbBox3f) {
            System.arraycopy(((SbBox3f) value).array, 0, v.array, 0, v.array.length);
        }
        return v;
    }
}

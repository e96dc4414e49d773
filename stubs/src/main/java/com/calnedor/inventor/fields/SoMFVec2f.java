/*
 * Stand-in for the calnedor toolkit's SoMFVec2f (the toolkit's own class cannot be had): a field
 * of several 2D float vectors. It keeps copies of the values set and gives copies.
 */
package com.calnedor.inventor.fields;

import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbVec2f;

import java.util.ArrayList;
import java.util.List;

public class SoMFVec2f extends SoMField {

    protected SoMFVec2f(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SbVec2f getValueAt(int index) {
        return copy(readAt(index));
    }

    public void setValue(SbVec2f value) {
        writeOne(copy(value));
    }

    public void set1Value(int index, SbVec2f value) {
        write1(index, copy(value));
    }

    public void setValues(int start, SbVec2f[] values) {
        List<SbVec2f> list = new ArrayList<>();
        if (values != null) {
            for (SbVec2f v : values) {
                list.add(copy(v));
            }
        }
        writeAll(start, list);
    }

    private static SbVec2f copy(Object value) {
        SbVec2f v = new SbVec2f();
        if (value instanceof SbVec2f) {
            System.arraycopy(((SbVec2f) value).array, 0, v.array, 0, v.array.length);
        }
        return v;
    }
}

/*
 * Stand-in for the calnedor toolkit's SoMFVec3f (the toolkit's own class cannot be had): a field
 * of several 3D float vectors. It keeps copies of the values set and gives copies.
 */
package com.calnedor.inventor.fields;

import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbVec3f;

import java.util.ArrayList;
import java.util.List;

public class SoMFVec3f extends SoMField {

    protected SoMFVec3f(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SbVec3f getValueAt(int index) {
        return copy(readAt(index));
    }

    /** The values from start on; null when the field is empty. */
    public SbVec3f[] getValues(int start) {
        List<Object> values = read();
        if (values.isEmpty()) {
            return null;
        }
        if (start < 0 || start >= values.size()) {
            throw new IndexOutOfBoundsException("Index " + start + " is out of range 0 <= start < " + values.size());
        }
        SbVec3f[] result = new SbVec3f[values.size() - start];
        for (int i = 0; i < result.length; i++) {
            result[i] = copy(values.get(start + i));
        }
        return result;
    }

    public void setValue(SbVec3f value) {
        writeOne(copy(value));
    }

    public void setValue(float x, float y, float z) {
        writeOne(new SbVec3f(x, y, z));
    }

    public void set1Value(int index, SbVec3f value) {
        write1(index, copy(value));
    }

    public void set1Value(int index, float x, float y, float z) {
        write1(index, new SbVec3f(x, y, z));
    }

    public void setValues(int start, SbVec3f[] values) {
        List<SbVec3f> list = new ArrayList<>();
        if (values != null) {
            for (SbVec3f v : values) {
                list.add(copy(v));
            }
        }
        writeAll(start, list);
    }

    public void setValues(int start, float[][] xyz) {
        List<SbVec3f> list = new ArrayList<>();
        for (float[] v : xyz) {
            list.add(new SbVec3f(v[0], v[1], v[2]));
        }
        writeAll(start, list);
    }

    private static SbVec3f copy(Object value) {
        SbVec3f v = new SbVec3f();
        if (value instanceof SbVec3f) {
            System.arraycopy(((SbVec3f) value).array, 0, v.array, 0, v.array.length);
        }
        return v;
    }
}

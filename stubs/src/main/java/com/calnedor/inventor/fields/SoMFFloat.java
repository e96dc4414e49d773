/*
 * Stand-in for the calnedor toolkit's SoMFFloat (the toolkit's own class cannot be had): a field
 * of several floats. startEditing gives a buffer of the values; finishEditing stores it back.
 */
package com.calnedor.inventor.fields;

import com.calnedor.inventor.Inventor;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

public class SoMFFloat extends SoMField {

    private FloatBuffer editing;

    protected SoMFFloat(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    private static float toFloat(Object value) {
        return value instanceof Number ? ((Number) value).floatValue() : 0f;
    }

    /** The values from start on; null when the field is empty. */
    public float[] getValues(int start) {
        List<Object> values = read();
        if (values.isEmpty()) {
            return null;
        }
        if (start < 0 || start >= values.size()) {
            throw new IndexOutOfBoundsException("Index " + start + " is out of range 0 <= start < " + values.size());
        }
        float[] result = new float[values.size() - start];
        for (int i = 0; i < result.length; i++) {
            result[i] = toFloat(values.get(start + i));
        }
        return result;
    }

    public float getValueAt(int index) {
        return toFloat(readAt(index));
    }

    /** Replaces all values by one. */
    public void setValue(float value) {
        writeOne(value);
    }

    public void set1Value(int index, float value) {
        write1(index, value);
    }

    public void setValues(int start, float[] values) {
        List<Float> list = new ArrayList<>();
        if (values != null) {
            for (float v : values) {
                list.add(v);
            }
        }
        writeAll(start, list);
    }

    public FloatBuffer startEditing() {
        List<Object> values = read();
        editing = FloatBuffer.allocate(values.size());
        for (int i = 0; i < values.size(); i++) {
            editing.put(i, toFloat(values.get(i)));
        }
        return editing;
    }

    public void finishEditing() {
        if (editing != null) {
            List<Float> list = new ArrayList<>();
            for (int i = 0; i < editing.capacity(); i++) {
                list.add(editing.get(i));
            }
            editing = null;
            writeAll(0, list);
        }
    }
}

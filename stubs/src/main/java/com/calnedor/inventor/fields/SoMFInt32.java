/*
 * Stand-in for the calnedor toolkit's SoMFInt32 (the toolkit's own class cannot be had): a field
 * of several 32-bit ints.
 */
package com.calnedor.inventor.fields;

import com.calnedor.inventor.Inventor;

import java.util.ArrayList;
import java.util.List;

public class SoMFInt32 extends SoMField {

    protected SoMFInt32(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    /** The value at that index; 0 past the end. */
    public int getValueAt(int index) {
        Object v = readAt(index);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    public void set1Value(int index, int value) {
        write1(index, value);
    }

    /** Replaces all values by this one. */
    public void setValue(int value) {
        writeOne(value);
    }

    public void setValues(int start, int[] values) {
        List<Integer> list = new ArrayList<>();
        if (values != null) {
            for (int v : values) {
                list.add(v);
            }
        }
        writeAll(start, list);
    }
}

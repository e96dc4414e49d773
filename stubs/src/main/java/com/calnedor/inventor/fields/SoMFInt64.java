/*
 * Stand-in for the calnedor toolkit's SoMFInt64 (the toolkit's own class cannot be had): a field
 * of several 64-bit ints.
 */
package com.calnedor.inventor.fields;

import com.calnedor.inventor.Inventor;

import java.util.ArrayList;
import java.util.List;

public class SoMFInt64 extends SoMField {

    protected SoMFInt64(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    /** The value at that index; 0 past the end. */
    public long getValueAt(int index) {
        Object v = readAt(index);
        return v instanceof Number ? ((Number) v).longValue() : 0;
    }

    public void set1Value(int index, long value) {
        write1(index, value);
    }

    public void setValues(int start, long[] values) {
        List<Long> list = new ArrayList<>();
        if (values != null) {
            for (long v : values) {
                list.add(v);
            }
        }
        writeAll(start, list);
    }
}

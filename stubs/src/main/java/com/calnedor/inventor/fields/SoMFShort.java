/*
 * Stand-in for the calnedor toolkit's SoMFShort (the toolkit's own class cannot be had): a field
 * of several shorts.
 */
package com.calnedor.inventor.fields;

import com.calnedor.inventor.Inventor;

import java.util.ArrayList;
import java.util.List;

public class SoMFShort extends SoMField {

    protected SoMFShort(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    /** The value at that index; 0 past the end. */
    public short getValueAt(int index) {
        Object v = readAt(index);
        return v instanceof Number ? ((Number) v).shortValue() : 0;
    }

    public void set1Value(int index, short value) {
        write1(index, value);
    }

    public void setValues(int start, short[] values) {
        List<Short> list = new ArrayList<>();
        if (values != null) {
            for (short v : values) {
                list.add(v);
            }
        }
        writeAll(start, list);
    }
}

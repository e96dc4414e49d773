/*
 * Stand-in for the calnedor toolkit's SoMFUInt32 (the toolkit's own class cannot be had): a field
 * of several unsigned 32-bit integers, held as ints (e.g. packed RGBA colours).
 */
package com.calnedor.inventor.fields;

import com.calnedor.inventor.Inventor;

public class SoMFUInt32 extends SoMField {

    protected SoMFUInt32(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public int getValueAt(int index) {
        Object v = readAt(index);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    public void setValue(int value) {
        writeOne(value);
    }

    public void set1Value(int index, int value) {
        write1(index, value);
    }
}

/*
 * Stand-in for the calnedor toolkit's SoSFUInt32 (the toolkit's own class cannot be had): a field
 * of one unsigned int, held as an int.
 */
package com.calnedor.inventor.fields;

import com.calnedor.inventor.Inventor;

public class SoSFUInt32 extends SoSField {

    protected SoSFUInt32(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public int getValue() {
        Object v = read();
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    public void setValue(int value) {
        write(value);
    }
}

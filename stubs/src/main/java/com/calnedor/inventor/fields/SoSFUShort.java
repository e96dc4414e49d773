/*
 * Stand-in for the calnedor toolkit's SoSFUShort (the toolkit's own class cannot be had): a field
 * of one unsigned short, held as a short.
 */
package com.calnedor.inventor.fields;

import com.calnedor.inventor.Inventor;

public class SoSFUShort extends SoSField {

    protected SoSFUShort(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public short getValue() {
        Object v = read();
        return v instanceof Number ? ((Number) v).shortValue() : 0;
    }

    public void setValue(short value) {
        write(value);
    }
}

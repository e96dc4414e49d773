/*
 * Stand-in for the calnedor toolkit's SoSFShort (the toolkit's own class cannot be had): a field
 * of one short.
 */
package com.calnedor.inventor.fields;

import com.calnedor.inventor.Inventor;

public class SoSFShort extends SoSField {

    protected SoSFShort(Inventor.ConstructorCommand command, long nativeHandle) {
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

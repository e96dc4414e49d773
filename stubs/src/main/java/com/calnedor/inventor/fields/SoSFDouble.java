/*
 * Stand-in for the calnedor toolkit's SoSFDouble (the toolkit's own class cannot be had): a field
 * of one double.
 */
package com.calnedor.inventor.fields;

import com.calnedor.inventor.Inventor;

public class SoSFDouble extends SoSField {

    protected SoSFDouble(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public double getValue() {
        Object v = read();
        return v instanceof Number ? ((Number) v).doubleValue() : 0;
    }

    public void setValue(double value) {
        write(value);
    }
}

/*
 * Stand-in for the calnedor toolkit's SoMFString (the toolkit's own class cannot be had): a field
 * of several strings (a text node's lines).
 */
package com.calnedor.inventor.fields;

import com.calnedor.inventor.Inventor;

import java.util.Arrays;

public class SoMFString extends SoMField {

    protected SoMFString(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    /** The string at that index; "" where none is set. */
    public String getValueAt(int index) {
        Object v = readAt(index);
        return v != null ? v.toString() : "";
    }

    public void setValue(String value) {
        writeOne(value);
    }

    public void set1Value(int index, String value) {
        write1(index, value);
    }

    public void setValues(int start, String[] values) {
        writeAll(start, values != null ? Arrays.asList(values) : Arrays.asList());
    }
}

/*
 * Stand-in for the calnedor toolkit's SoMFColorRGBA (the toolkit's own class cannot be had): a
 * field of several RGBA colours. It keeps copies of the values set.
 */
package com.calnedor.inventor.fields;

import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbColorRGBA;

public class SoMFColorRGBA extends SoMField {

    protected SoMFColorRGBA(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public void set1Value(int index, SbColorRGBA value) {
        SbColorRGBA v = new SbColorRGBA();
        System.arraycopy(value.array, 0, v.array, 0, v.array.length);
        write1(index, v);
    }
}

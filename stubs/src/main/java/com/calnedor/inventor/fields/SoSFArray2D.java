/*
 * Stand-in for the calnedor toolkit's SoSFArray2D (the toolkit's own class cannot be had): a field
 * that holds a 2D array of values (e.g. the indices of an indexed texture).
 */
package com.calnedor.inventor.fields;

import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbVec2s;

import java.nio.ByteBuffer;

public class SoSFArray2D extends SoSFArray {

    protected SoSFArray2D(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    /** Sets the array, copying the data. */
    public void setValue(SbVec2s size, SoSFArray.DataTypes dataType, ByteBuffer data) {
        writeArray(new int[] {size.getX(), size.getY()}, dataType, data, CopyPolicies.COPY);
    }
}

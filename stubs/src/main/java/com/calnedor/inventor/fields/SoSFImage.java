/*
 * Stand-in for the calnedor toolkit's SoSFImage (the toolkit's own class cannot be had): a field
 * of one image. Only its type of component data is used here (by SoSFImage3).
 */
package com.calnedor.inventor.fields;

import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbVec2s;
import com.calnedor.inventor.devices.SoBufferObject;

public class SoSFImage extends SoSField {

    public enum DataTypes implements IntegerValuedEnum {
        UNSIGNED_BYTE;

        public int getValue() {
            return ordinal();
        }
    }

    protected SoSFImage(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    /** Sets the image: its size, number of components, data type and pixel buffer. */
    public void setValue(SbVec2s size, int numComponents, DataTypes dataType, SoBufferObject buffer) {
        write(new Object[] {size, numComponents, dataType, buffer});
    }
}

/*
 * Stand-in for the calnedor toolkit's SoSFImage (the toolkit's own class cannot be had): a field
 * of one image. Only its type of component data is used here (by SoSFImage3).
 */
package com.calnedor.inventor.fields;

import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;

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
}

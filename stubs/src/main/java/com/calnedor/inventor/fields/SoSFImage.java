/*
 * Stand-in for the calnedor toolkit's SoSFImage (the toolkit's own class cannot be had): a field
 * of one image (its size, number of components, data type and pixel buffer), held in Java.
 */
package com.calnedor.inventor.fields;

import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.IntegerValuedEnumHelper;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbVec2i32;
import com.calnedor.inventor.SbVec2s;
import com.calnedor.inventor.devices.SoBufferObject;

public class SoSFImage extends SoSField {

    public enum DataTypes implements IntegerValuedEnum {
        UNSIGNED_BYTE;

        public int getValue() {
            return ordinal();
        }

        public static DataTypes valueOf(int value) {
            return IntegerValuedEnumHelper.fromIntValue(DataTypes.class, value);
        }
    }

    public enum CopyPolicies implements IntegerValuedEnum {
        NO_COPY;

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

    /** Sets the image from a buffer; NO_COPY: the field uses the buffer itself. */
    public void setValue(SbVec2i32 size, int numComponents, DataTypes dataType, SoBufferObject buffer,
            CopyPolicies copyPolicy) {
        write(new Object[] {size, numComponents, dataType, buffer});
    }
}

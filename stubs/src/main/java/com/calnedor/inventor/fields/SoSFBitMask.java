/*
 * Stand-in for the calnedor toolkit's SoSFBitMask (the toolkit's own class cannot be had): an
 * enum field whose constants are bit flags; getValue() gives the mask.
 */
package com.calnedor.inventor.fields;

import com.calnedor.inventor.Inventor;

public class SoSFBitMask<E extends Enum<E>> extends SoSFEnum<E> {

    protected SoSFBitMask(Inventor.ConstructorCommand command, long nativeHandle, Class<E> enumClass) {
        super(command, nativeHandle, enumClass);
    }
}

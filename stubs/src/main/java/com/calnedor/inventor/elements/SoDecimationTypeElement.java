/*
 * Stand-in for the calnedor toolkit's SoDecimationTypeElement (the toolkit's own class cannot be
 * had): the element of the decimation type; its Types are what the render action takes.
 */
package com.calnedor.inventor.elements;

import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;

public class SoDecimationTypeElement extends SoReplacedElement {

    public enum Types implements IntegerValuedEnum {
        AUTOMATIC, HIGHEST, LOWEST, PERCENTAGE;

        @Override
        public int getValue() {
            return ordinal();
        }
    }

    protected SoDecimationTypeElement(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }
}

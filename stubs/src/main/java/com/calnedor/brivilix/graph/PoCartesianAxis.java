/*
 * Stand-in for the calnedor toolkit's PoCartesianAxis (the toolkit's own class cannot be had): the
 * base of the straight axes; Types names the axis's direction then the side of its graduations
 * (XY: along x, graduated towards y).
 */
package com.calnedor.brivilix.graph;

import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;

public abstract class PoCartesianAxis extends PoAxis {

    public enum Types implements IntegerValuedEnum {
        XY, YX, ZY;

        public int getValue() {
            return ordinal();
        }
    }

    protected PoCartesianAxis(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }
}

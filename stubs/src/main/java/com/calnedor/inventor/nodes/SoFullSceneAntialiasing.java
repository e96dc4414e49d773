/*
 * Stand-in for the calnedor toolkit's SoFullSceneAntialiasing (the toolkit's own class cannot be
 * had): the node that selects what full-scene antialiasing applies to. Antialiasing is the
 * renderer's.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;

public class SoFullSceneAntialiasing extends SoNode {

    /** What antialiasing applies to, as a mask: ALL sets the bits of every kind of shape. */
    public enum Filters implements IntegerValuedEnum {
        ALL(0xFFFF);

        private final int value;

        Filters(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    protected SoFullSceneAntialiasing(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }
}

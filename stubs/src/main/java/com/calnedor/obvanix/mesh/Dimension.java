/*
 * Stand-in for the calnedor toolkit's Dimension (the toolkit's own class cannot be had): the three
 * index axes of a structured mesh.
 */
package com.calnedor.obvanix.mesh;

import com.calnedor.inventor.IntegerValuedEnum;

public enum Dimension implements IntegerValuedEnum {
    I, J, K;

    public int getValue() {
        return ordinal();
    }
}

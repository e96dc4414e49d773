/*
 * Stand-in for the calnedor toolkit's SbVec3s (the toolkit's own class cannot be had): a 3D vector
 * of shorts, kept in the public array that the engine's calls read and fill.
 */
package com.calnedor.inventor;

import java.util.Arrays;

public class SbVec3s {

    public final short[] array = new short[3];

    public SbVec3s() {
    }

    public SbVec3s(short x, short y, short z) {
        array[0] = x;
        array[1] = y;
        array[2] = z;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SbVec3s && Arrays.equals(array, ((SbVec3s) o).array);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(array);
    }

    @Override
    public String toString() {
        return array[0] + " " + array[1] + " " + array[2];
    }
}

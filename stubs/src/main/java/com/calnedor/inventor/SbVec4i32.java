/*
 * Stand-in for the calnedor toolkit's SbVec4i32 (the toolkit's own class cannot be had): a 4D
 * vector of ints, kept in the public array that the engine's calls read and fill.
 */
package com.calnedor.inventor;

import java.util.Arrays;

public class SbVec4i32 {

    public final int[] array = new int[4];

    public SbVec4i32(int x, int y, int z, int w) {
        array[0] = x;
        array[1] = y;
        array[2] = z;
        array[3] = w;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SbVec4i32 && Arrays.equals(array, ((SbVec4i32) o).array);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(array);
    }

    @Override
    public String toString() {
        return array[0] + " " + array[1] + " " + array[2] + " " + array[3];
    }
}

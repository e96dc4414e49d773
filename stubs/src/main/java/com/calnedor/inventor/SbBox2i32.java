/*
 * Stand-in for the calnedor toolkit's SbBox2i32 (the toolkit's own class cannot be had): an
 * axis-aligned 2D box of ints, kept in the public array (xmin, ymin, xmax, ymax) that the
 * engine's calls read and fill. A new box is empty (min above max).
 */
package com.calnedor.inventor;

import java.util.Arrays;

public class SbBox2i32 {

    public final int[] array = new int[4];

    public SbBox2i32() {
        array[0] = array[1] = Integer.MAX_VALUE;
        array[2] = array[3] = Integer.MIN_VALUE;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SbBox2i32 && Arrays.equals(array, ((SbBox2i32) o).array);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(array);
    }

    @Override
    public String toString() {
        return Arrays.toString(array);
    }
}

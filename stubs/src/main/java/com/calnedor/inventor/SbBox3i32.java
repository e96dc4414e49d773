/*
 * Stand-in for the calnedor toolkit's SbBox3i32 (the toolkit's own class cannot be had): an
 * axis-aligned 3D box of ints, kept in the public array (xmin, ymin, zmin, xmax, ymax, zmax) that
 * the engine's calls read and fill. A new box is empty (min above max).
 */
package com.calnedor.inventor;

import java.util.Arrays;

public class SbBox3i32 {

    public final int[] array = new int[6];

    public SbBox3i32() {
        array[0] = array[1] = array[2] = Integer.MAX_VALUE;
        array[3] = array[4] = array[5] = Integer.MIN_VALUE;
    }

    public SbBox3i32(int xmin, int ymin, int zmin, int xmax, int ymax, int zmax) {
        array[0] = xmin;
        array[1] = ymin;
        array[2] = zmin;
        array[3] = xmax;
        array[4] = ymax;
        array[5] = zmax;
    }

    public SbBox3i32(SbVec3i32 min, SbVec3i32 max) {
        setBounds(min, max);
    }

    public void setBounds(SbVec3i32 min, SbVec3i32 max) {
        System.arraycopy(min.array, 0, array, 0, 3);
        System.arraycopy(max.array, 0, array, 3, 3);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SbBox3i32 && Arrays.equals(array, ((SbBox3i32) o).array);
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

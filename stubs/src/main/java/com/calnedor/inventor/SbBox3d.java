/*
 * Stand-in for the calnedor toolkit's SbBox3d (the toolkit's own class cannot be had): an
 * axis-aligned 3D box of doubles, kept in the public array (xmin, ymin, zmin, xmax, ymax, zmax)
 * that the engine's calls read and fill. A new box is empty (min above max).
 */
package com.calnedor.inventor;

import java.util.Arrays;

public class SbBox3d {

    public final double[] array = new double[6];

    public SbBox3d() {
        array[0] = array[1] = array[2] = Double.MAX_VALUE;
        array[3] = array[4] = array[5] = -Double.MAX_VALUE;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SbBox3d && Arrays.equals(array, ((SbBox3d) o).array);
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

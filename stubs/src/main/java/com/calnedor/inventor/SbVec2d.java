/*
 * Stand-in for the calnedor toolkit's SbVec2d (the toolkit's own class cannot be had): a 2D vector
 * of doubles, kept in the public array that the engine's calls read and fill.
 */
package com.calnedor.inventor;

import java.util.Arrays;

public class SbVec2d {

    public final double[] array = new double[2];

    public SbVec2d() {
    }

    public SbVec2d(double x, double y) {
        array[0] = x;
        array[1] = y;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SbVec2d && Arrays.equals(array, ((SbVec2d) o).array);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(array);
    }

    @Override
    public String toString() {
        return array[0] + " " + array[1];
    }
}

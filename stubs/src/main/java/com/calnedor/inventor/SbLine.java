/*
 * Stand-in for the calnedor toolkit's SbLine (the toolkit's own class cannot be had): a directed
 * 3D line kept in the public array that the engine's calls read and fill: a point on it, then its
 * unit direction.
 */
package com.calnedor.inventor;

import java.util.Arrays;

public class SbLine {

    public final float[] array = new float[6];

    public SbLine() {
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SbLine && Arrays.equals(array, ((SbLine) o).array);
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

/*
 * Stand-in for the calnedor toolkit's SbVec3d (the toolkit's own class cannot be had): a 3D vector
 * of doubles, kept in the public array that the engine's calls read and fill.
 */
package com.calnedor.inventor;

import java.util.Arrays;

public class SbVec3d {

    public final double[] array = new double[3];

    public SbVec3d() {
    }

    public SbVec3d(double x, double y, double z) {
        setValue(x, y, z);
    }

    public SbVec3d setValue(double x, double y, double z) {
        array[0] = x;
        array[1] = y;
        array[2] = z;
        return this;
    }

    public SbVec3d setValue(SbVec3d v) {
        return setValue(v.array[0], v.array[1], v.array[2]);
    }

    public double length() {
        return Math.sqrt(array[0] * array[0] + array[1] * array[1] + array[2] * array[2]);
    }

    /** Makes this vector unit length; returns its length before. */
    public double normalize() {
        double len = length();
        if (len > 0) {
            array[0] /= len;
            array[1] /= len;
            array[2] /= len;
        }
        return len;
    }

    /** Whether the two vectors are equal within the tolerance (on the squared distance). */
    public boolean equals(SbVec3d v, double tolerance) {
        double dx = array[0] - v.array[0];
        double dy = array[1] - v.array[1];
        double dz = array[2] - v.array[2];
        return dx * dx + dy * dy + dz * dz <= tolerance;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SbVec3d && Arrays.equals(array, ((SbVec3d) o).array);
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

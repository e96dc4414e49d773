/*
 * Stand-in for the calnedor toolkit's SbBox3f (the toolkit's own class cannot be had): an
 * axis-aligned 3D box of floats, kept in the public array (xmin, ymin, zmin, xmax, ymax, zmax)
 * that the engine's calls read and fill. A new box is empty (min above max).
 */
package com.calnedor.inventor;

import java.util.Arrays;

public class SbBox3f {

    public final float[] array = new float[6];

    public SbBox3f() {
        array[0] = array[1] = array[2] = Float.MAX_VALUE;
        array[3] = array[4] = array[5] = -Float.MAX_VALUE;
    }

    public SbBox3f(float xmin, float ymin, float zmin, float xmax, float ymax, float zmax) {
        array[0] = xmin;
        array[1] = ymin;
        array[2] = zmin;
        array[3] = xmax;
        array[4] = ymax;
        array[5] = zmax;
    }

    public SbBox3f(SbVec3f min, SbVec3f max) {
        setBounds(min, max);
    }

    public void setBounds(SbVec3f min, SbVec3f max) {
        System.arraycopy(min.array, 0, array, 0, 3);
        System.arraycopy(max.array, 0, array, 3, 3);
    }

    /** xmin, ymin, zmin, xmax, ymax, zmax. */
    public float[] getBounds() {
        return array.clone();
    }

    public SbVec3f getMin() {
        return new SbVec3f(array[0], array[1], array[2]);
    }

    public SbVec3f getMax() {
        return new SbVec3f(array[3], array[4], array[5]);
    }

    public SbVec3f getCenter() {
        return new SbVec3f((array[0] + array[3]) / 2, (array[1] + array[4]) / 2, (array[2] + array[5]) / 2);
    }

    /** max - min; zero for an empty box. */
    public SbVec3f getSize() {
        if (array[3] < array[0] || array[4] < array[1] || array[5] < array[2]) {
            return new SbVec3f(0, 0, 0);
        }
        return new SbVec3f(array[3] - array[0], array[4] - array[1], array[5] - array[2]);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SbBox3f && Arrays.equals(array, ((SbBox3f) o).array);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(array);
    }

    @Override
    public String toString() {
        return getMin() + " " + getMax();
    }
}

/*
 * Stand-in for the calnedor toolkit's SbPlane (the toolkit's own class cannot be had): an oriented
 * plane kept in the public array that the engine's calls read and fill: its unit normal, then its
 * distance from the origin along the normal. A new plane is z = 0.
 */
package com.calnedor.inventor;

import java.util.Arrays;

public class SbPlane {

    public final float[] array = { 0, 0, 1, 0 };

    public SbPlane() {
    }

    /** The plane of that normal through that point. */
    public SbPlane(SbVec3f normal, SbVec3f point) {
        SbVec3f n = new SbVec3f(normal);
        n.normalize();
        System.arraycopy(n.array, 0, array, 0, 3);
        array[3] = n.array[0] * point.array[0] + n.array[1] * point.array[1] + n.array[2] * point.array[2];
    }

    /** The plane of that normal at that distance from the origin, along the normal. */
    public SbPlane(SbVec3f normal, float distance) {
        SbVec3f n = new SbVec3f(normal);
        n.normalize();
        System.arraycopy(n.array, 0, array, 0, 3);
        array[3] = distance;
    }

    public SbVec3f getNormal() {
        return new SbVec3f(array[0], array[1], array[2]);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SbPlane && Arrays.equals(array, ((SbPlane) o).array);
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

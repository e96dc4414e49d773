/*
 * Stand-in for the calnedor toolkit's SbVec3i32 (the toolkit's own class cannot be had): a 3D
 * vector of ints, kept in the public array that the engine's calls read and fill.
 */
package com.calnedor.inventor;

import java.util.Arrays;

public class SbVec3i32 {

    public final int[] array = new int[3];

    public SbVec3i32() {
    }

    public SbVec3i32(int x, int y, int z) {
        setValue(x, y, z);
    }

    public SbVec3i32 setValue(int x, int y, int z) {
        array[0] = x;
        array[1] = y;
        array[2] = z;
        return this;
    }

    public int[] getValue() {
        return array.clone();
    }

    public int getValueAt(int i) {
        return array[i];
    }

    public int getX() {
        return array[0];
    }

    public int getY() {
        return array[1];
    }

    public int getZ() {
        return array[2];
    }

    public SbVec3i32 plus(SbVec3i32 v) {
        return new SbVec3i32(array[0] + v.array[0], array[1] + v.array[1], array[2] + v.array[2]);
    }

    public SbVec3i32 minus(SbVec3i32 v) {
        return new SbVec3i32(array[0] - v.array[0], array[1] - v.array[1], array[2] - v.array[2]);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SbVec3i32 && Arrays.equals(array, ((SbVec3i32) o).array);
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

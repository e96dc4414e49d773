/*
 * Stand-in for the calnedor toolkit's SbVec2i32 (the toolkit's own class cannot be had): a 2D
 * vector of ints, kept in the public array that the engine's calls read and fill.
 */
package com.calnedor.inventor;

import java.util.Arrays;

public class SbVec2i32 {

    public final int[] array = new int[2];

    public SbVec2i32() {
    }

    public SbVec2i32(int x, int y) {
        array[0] = x;
        array[1] = y;
    }

    public int[] getValue() {
        return array.clone();
    }

    public int getX() {
        return array[0];
    }

    public int getY() {
        return array[1];
    }

    public SbVec2i32 setValue(SbVec2i32 v) {
        array[0] = v.array[0];
        array[1] = v.array[1];
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SbVec2i32 && Arrays.equals(array, ((SbVec2i32) o).array);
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

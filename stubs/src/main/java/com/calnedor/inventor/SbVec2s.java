/*
 * Stand-in for the calnedor toolkit's SbVec2s (the toolkit's own class cannot be had): a 2D vector
 * of shorts, kept in the public array that the engine's calls read and fill.
 */
package com.calnedor.inventor;

import java.util.Arrays;

public class SbVec2s {

    public final short[] array = new short[2];

    public SbVec2s() {
    }

    public SbVec2s(short x, short y) {
        array[0] = x;
        array[1] = y;
    }

    public short getX() {
        return array[0];
    }

    public short getY() {
        return array[1];
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SbVec2s && Arrays.equals(array, ((SbVec2s) o).array);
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

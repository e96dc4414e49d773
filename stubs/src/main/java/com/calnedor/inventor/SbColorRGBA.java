/*
 * Stand-in for the calnedor toolkit's SbColorRGBA (the toolkit's own class cannot be had): an RGBA
 * colour (components in [0, 1]) kept in the public array that the engine's calls read and fill.
 */
package com.calnedor.inventor;

import java.util.Arrays;

public class SbColorRGBA {

    public final float[] array = new float[4];

    public SbColorRGBA() {
    }

    public SbColorRGBA(float r, float g, float b, float a) {
        array[0] = r;
        array[1] = g;
        array[2] = b;
        array[3] = a;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SbColorRGBA && Arrays.equals(array, ((SbColorRGBA) o).array);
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

/*
 * Stand-in for the calnedor toolkit's SbXfBox3f (the toolkit's own class cannot be had): a 3D box
 * with a transformation, kept in the public array that the engine's calls read: the box
 * (xmin, ymin, zmin, xmax, ymax, zmax) then the 4x4 row-major matrix. A new box is empty, with
 * the identity transformation.
 */
package com.calnedor.inventor;

public class SbXfBox3f {

    public final float[] array = new float[22];

    public SbXfBox3f() {
        array[0] = array[1] = array[2] = Float.MAX_VALUE;
        array[3] = array[4] = array[5] = -Float.MAX_VALUE;
        for (int i = 0; i < 4; i++) {
            array[6 + i * 5] = 1;
        }
    }
}

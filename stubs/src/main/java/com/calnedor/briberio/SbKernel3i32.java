/*
 * Stand-in for the calnedor toolkit's SbKernel3i32 (the toolkit's own class cannot be had): a 3D
 * structuring element of ints, of a size given when it is made (0 x 0 x 0 by default), its values
 * 0 until set.
 */
package com.calnedor.briberio;

import com.calnedor.inventor.SbVec3i32;

public class SbKernel3i32 {

    private final int sizeX;
    private final int sizeY;
    private final int sizeZ;
    private final int[] values;

    public SbKernel3i32() {
        this(0, 0, 0);
    }

    public SbKernel3i32(int sizeX, int sizeY, int sizeZ) {
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.sizeZ = sizeZ;
        values = new int[sizeX * sizeY * sizeZ];
    }

    public SbVec3i32 getSize() {
        return new SbVec3i32(sizeX, sizeY, sizeZ);
    }

    /** The value at (x, y, z). */
    public int getValue(int x, int y, int z) {
        return values[(z * sizeY + y) * sizeX + x];
    }

    /** Sets the value at (x, y, z); a position outside the kernel throws IndexOutOfBoundsException. */
    public void setValue(int x, int y, int z, int value) {
        if (x < 0 || x >= sizeX || y < 0 || y >= sizeY || z < 0 || z >= sizeZ) {
            throw new IndexOutOfBoundsException(
                    "(" + x + ", " + y + ", " + z + ") outside " + sizeX + " x " + sizeY + " x " + sizeZ);
        }
        values[(z * sizeY + y) * sizeX + x] = value;
    }
}

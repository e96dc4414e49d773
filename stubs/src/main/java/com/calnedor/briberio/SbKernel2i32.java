/*
 * Stand-in for the calnedor toolkit's SbKernel2i32 (the toolkit's own class cannot be had): a 2D
 * structuring element of ints, of a size given when it is made (0 x 0 by default), its values 0
 * until set.
 */
package com.calnedor.briberio;

import com.calnedor.inventor.SbVec2i32;

public class SbKernel2i32 {

    private final int sizeX;
    private final int sizeY;
    private final int[] values;

    public SbKernel2i32() {
        this(0, 0);
    }

    public SbKernel2i32(int sizeX, int sizeY) {
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        values = new int[sizeX * sizeY];
    }

    public SbVec2i32 getSize() {
        return new SbVec2i32(sizeX, sizeY);
    }

    /** The value at (x, y). */
    public int getValue(int x, int y) {
        return values[y * sizeX + x];
    }

    /** Sets the value at (x, y); a position outside the kernel throws IndexOutOfBoundsException. */
    public void setValue(int x, int y, int value) {
        if (x < 0 || x >= sizeX || y < 0 || y >= sizeY) {
            throw new IndexOutOfBoundsException("(" + x + ", " + y + ") outside " + sizeX + " x " + sizeY);
        }
        values[y * sizeX + x] = value;
    }
}

/*
 * Stand-in for the calnedor toolkit's SbMatrix (the toolkit's own class cannot be had): a 4x4
 * matrix of floats kept row-major in the public array that the engine's calls read and fill
 * (element [row][col] at row * 4 + col). Points are row vectors multiplied on the left, so the
 * translation is in the last row. A new matrix is the identity.
 */
package com.calnedor.inventor;

import java.util.Arrays;

public class SbMatrix {

    public final float[] array = new float[16];

    public SbMatrix() {
        makeIdentity();
    }

    public static SbMatrix identity() {
        return new SbMatrix();
    }

    public void makeIdentity() {
        Arrays.fill(array, 0);
        array[0] = array[5] = array[10] = array[15] = 1;
    }

    public float getElement(int row, int col) {
        return array[row * 4 + col];
    }

    public void setElement(int row, int col, float value) {
        array[row * 4 + col] = value;
    }

    public SbMatrix transpose() {
        SbMatrix t = new SbMatrix();
        for (int r = 0; r < 4; r++) {
            for (int c = 0; c < 4; c++) {
                t.array[c * 4 + r] = array[r * 4 + c];
            }
        }
        return t;
    }

    /** The point src times this matrix. */
    public SbVec3f multVecMatrix(SbVec3f src) {
        float x = src.array[0], y = src.array[1], z = src.array[2];
        float[] m = array;
        float w = x * m[3] + y * m[7] + z * m[11] + m[15];
        if (w == 0) {
            w = 1;
        }
        return new SbVec3f((x * m[0] + y * m[4] + z * m[8] + m[12]) / w,
                (x * m[1] + y * m[5] + z * m[9] + m[13]) / w,
                (x * m[2] + y * m[6] + z * m[10] + m[14]) / w);
    }

    /** This matrix becomes: scale, then rotation, then translation. */
    public void setTransform(SbVec3f translation, SbRotation rotation, SbVec3f scaleFactor) {
        float[] r = rotation.getMatrix().array;
        for (int row = 0; row < 3; row++) {
            float s = scaleFactor.array[row];
            for (int col = 0; col < 4; col++) {
                array[row * 4 + col] = s * r[row * 4 + col];
            }
        }
        array[12] = translation.array[0];
        array[13] = translation.array[1];
        array[14] = translation.array[2];
        array[15] = 1;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SbMatrix && Arrays.equals(array, ((SbMatrix) o).array);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(array);
    }

    @Override
    public String toString() {
        return Arrays.toString(array);
    }
}

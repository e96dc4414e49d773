/*
 * Stand-in for the calnedor toolkit's SbVec2f (the toolkit's own class cannot be had): a 2D vector
 * of floats, kept in the public array that the engine's calls read and fill.
 */
package com.calnedor.inventor;

import java.util.Arrays;

public class SbVec2f {

    public final float[] array = new float[2];

    public SbVec2f() {
    }

    public SbVec2f(float x, float y) {
        array[0] = x;
        array[1] = y;
    }

    public float[] getValue() {
        return array.clone();
    }

    public float getValueAt(int i) {
        return array[i];
    }

    public float getX() {
        return array[0];
    }

    public float getY() {
        return array[1];
    }

    public SbVec2f setValue(float x, float y) {
        array[0] = x;
        array[1] = y;
        return this;
    }

    public void setX(float x) {
        array[0] = x;
    }

    public void setY(float y) {
        array[1] = y;
    }

    public float length() {
        return (float) Math.sqrt(array[0] * array[0] + array[1] * array[1]);
    }

    /** Makes this vector unit length; returns its length before. */
    public float normalize() {
        float len = length();
        if (len > 0) {
            array[0] /= len;
            array[1] /= len;
        }
        return len;
    }

    public SbVec2f minus(SbVec2f v) {
        return new SbVec2f(array[0] - v.array[0], array[1] - v.array[1]);
    }

    /** Scales this vector in place. */
    public SbVec2f multiply(float d) {
        array[0] *= d;
        array[1] *= d;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SbVec2f && Arrays.equals(array, ((SbVec2f) o).array);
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

/*
 * Stand-in for the calnedor toolkit's SbVec3f (the toolkit's own class cannot be had): a 3D vector
 * of floats, kept in the public array that the engine's calls read and fill. plus, minus, times,
 * over and cross give new vectors; add, multiply, divide, negate and normalize change this one.
 */
package com.calnedor.inventor;

import java.util.Arrays;

public class SbVec3f {

    public final float[] array = new float[3];

    public SbVec3f() {
    }

    public SbVec3f(float x, float y, float z) {
        setValue(x, y, z);
    }

    public SbVec3f(SbVec3f v) {
        setValue(v.array[0], v.array[1], v.array[2]);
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

    public float getZ() {
        return array[2];
    }

    public SbVec3f setValue(float x, float y, float z) {
        array[0] = x;
        array[1] = y;
        array[2] = z;
        return this;
    }

    public void setValueAt(int i, float value) {
        array[i] = value;
    }

    public void setX(float x) {
        array[0] = x;
    }

    public void setY(float y) {
        array[1] = y;
    }

    public void setZ(float z) {
        array[2] = z;
    }

    public float length() {
        return (float) Math.sqrt(array[0] * array[0] + array[1] * array[1] + array[2] * array[2]);
    }

    /** Makes this vector unit length; returns its length before. */
    public float normalize() {
        float len = length();
        if (len > 0) {
            array[0] /= len;
            array[1] /= len;
            array[2] /= len;
        }
        return len;
    }

    public SbVec3f cross(SbVec3f v) {
        float[] a = array;
        float[] b = v.array;
        return new SbVec3f(a[1] * b[2] - a[2] * b[1], a[2] * b[0] - a[0] * b[2], a[0] * b[1] - a[1] * b[0]);
    }

    public SbVec3f plus(SbVec3f v) {
        return new SbVec3f(array[0] + v.array[0], array[1] + v.array[1], array[2] + v.array[2]);
    }

    public SbVec3f minus(SbVec3f v) {
        return new SbVec3f(array[0] - v.array[0], array[1] - v.array[1], array[2] - v.array[2]);
    }

    public SbVec3f times(float d) {
        return new SbVec3f(array[0] * d, array[1] * d, array[2] * d);
    }

    public SbVec3f over(float d) {
        return new SbVec3f(array[0] / d, array[1] / d, array[2] / d);
    }

    public SbVec3f add(SbVec3f v) {
        return setValue(array[0] + v.array[0], array[1] + v.array[1], array[2] + v.array[2]);
    }

    public SbVec3f multiply(float d) {
        return setValue(array[0] * d, array[1] * d, array[2] * d);
    }

    public SbVec3f divide(float d) {
        return setValue(array[0] / d, array[1] / d, array[2] / d);
    }

    public SbVec3f negate() {
        return setValue(-array[0], -array[1], -array[2]);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SbVec3f && Arrays.equals(array, ((SbVec3f) o).array);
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

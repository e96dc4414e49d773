/*
 * Stand-in for the calnedor toolkit's SbRotation (the toolkit's own class cannot be had): a
 * rotation kept as a unit quaternion (x, y, z, w) in the public array that the engine's calls
 * read and fill. A new rotation is the identity.
 */
package com.calnedor.inventor;

import java.util.Arrays;

public class SbRotation {

    public final float[] array = { 0, 0, 0, 1 };

    public SbRotation() {
    }

    /** The rotation of angle radians around axis. */
    public SbRotation(SbVec3f axis, float angle) {
        setAxisAngle(axis, angle);
    }

    /** The smallest rotation that turns the direction from into the direction to. */
    public SbRotation(SbVec3f from, SbVec3f to) {
        SbVec3f f = new SbVec3f(from);
        SbVec3f t = new SbVec3f(to);
        f.normalize();
        t.normalize();
        float dot = f.array[0] * t.array[0] + f.array[1] * t.array[1] + f.array[2] * t.array[2];
        SbVec3f axis = f.cross(t);
        if (axis.normalize() > 1e-6f) {
            setAxisAngle(axis, (float) Math.acos(Math.max(-1, Math.min(1, dot))));
        } else if (dot < 0) {
            // opposite directions: half a turn around any axis orthogonal to from
            axis = f.cross(new SbVec3f(1, 0, 0));
            if (axis.normalize() < 1e-6f) {
                axis = f.cross(new SbVec3f(0, 1, 0));
            }
            setAxisAngle(axis, (float) Math.PI);
        }
    }

    private void setAxisAngle(SbVec3f axis, float angle) {
        SbVec3f a = new SbVec3f(axis);
        a.normalize();
        float s = (float) Math.sin(angle / 2);
        array[0] = a.array[0] * s;
        array[1] = a.array[1] * s;
        array[2] = a.array[2] * s;
        array[3] = (float) Math.cos(angle / 2);
    }

    public static SbRotation identity() {
        return new SbRotation();
    }

    /** This rotation becomes this one followed by q. */
    public SbRotation multiply(SbRotation q) {
        float[] p = array;
        float[] o = q.array;
        float x = o[3] * p[0] + o[0] * p[3] + o[1] * p[2] - o[2] * p[1];
        float y = o[3] * p[1] + o[1] * p[3] + o[2] * p[0] - o[0] * p[2];
        float z = o[3] * p[2] + o[2] * p[3] + o[0] * p[1] - o[1] * p[0];
        float w = o[3] * p[3] - o[0] * p[0] - o[1] * p[1] - o[2] * p[2];
        float len = (float) Math.sqrt(x * x + y * y + z * z + w * w);
        if (len > 0) {
            x /= len;
            y /= len;
            z /= len;
            w /= len;
        }
        array[0] = x;
        array[1] = y;
        array[2] = z;
        array[3] = w;
        return this;
    }

    /** The rotation matrix, for row vectors multiplied on the left. */
    public SbMatrix getMatrix() {
        float x = array[0], y = array[1], z = array[2], w = array[3];
        SbMatrix m = new SbMatrix();
        float[] a = m.array;
        a[0] = 1 - 2 * (y * y + z * z);
        a[1] = 2 * (x * y + z * w);
        a[2] = 2 * (z * x - y * w);
        a[4] = 2 * (x * y - z * w);
        a[5] = 1 - 2 * (z * z + x * x);
        a[6] = 2 * (y * z + x * w);
        a[8] = 2 * (z * x + y * w);
        a[9] = 2 * (y * z - x * w);
        a[10] = 1 - 2 * (y * y + x * x);
        return m;
    }

    /** The vector v rotated. */
    public SbVec3f multVec(SbVec3f v) {
        return getMatrix().multVecMatrix(v);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SbRotation && Arrays.equals(array, ((SbRotation) o).array);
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

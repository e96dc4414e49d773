package com.calnedor.inventor;

import com.calnedor.inventor.internal.JniInitializer;

/**
 * Directed line in 3D, double precision.<br>
 * <br>
 * Stores the line values as six doubles in a linearized array.
 */
public class SbLined extends SbBasic {

    static {
        JniInitializer.checkInit();
        SbLined.checkSize();
    }

    /**
     * Always six doubles for the lines built here: position and direction, three components each.
     */
    public final double[] array;

    private static native boolean getClosestPointsImpl(double[] line0Native, double[] otherLinedNative,
            double[] pt0Native, double[] pt1Native);

    private static native void ctorImpl(double[] valueNative);

    private static native void getClosestPointImpl(double[] valueNative, double[] pointNative, double[] closestPtNative);

    private static native void ctorImpl1(double[] valueNative, double[] pointNative, double[] directionNative);

    private static native void setPosDirImpl(double[] valueNative, double[] positionNative, double[] directionNative);

    private static native void setValueImpl(double[] valueNative, double[] point1Native, double[] point2Native);

    private static native void setValueImpl1(double[] valueNative, float[] src);

    private static native void setIntersectEpsilonImpl(double epsilon);

    private static native void setValueFromHandle(double[] destVal, long handle);

    private static native void toArrayImpl(long handle, SbLined[] value);

    private static native void checkSize();

    private static native void getPositionImpl(double[] valueNative, double[] outValueNative);

    private static native void getDirectionImpl(double[] valueNative, double[] outValueNative);

    /**
     * Allocates the backing array without any native initialization.
     */
    protected SbLined(int size) {
        this.array = new double[size];
    }

    /* package private */SbLined(long valueAsSbLinedStar) {
        // Chains to the no-argument constructor, which initializes natively first; then the values
        // are overwritten from the native line at the given address.
        this();
        setValueFromHandle(array, valueAsSbLinedStar);
    }

    /**
     * Returns the backing array of the line values.
     *
     * @return
     */
    public double[] getValue() {
        return array;
    }

    /**
     * Rejects null and any length other than six before copying.
     */
    public SbLined(double[] values) {
        this(6); // fix LineD size to 6

        if (values == null) {
            throw new IllegalArgumentException("Expected a non-null argument.");
        }
        if (values.length != 6) {
            throw new IllegalArgumentException("Expected size is 6.");
        }
        setValue(values);
    }

    /**
     * startIndex must leave six values in the source, e.g. length 16 allows 0 to 10; a null source
     * throws NullPointerException.
     */
    public SbLined setValue(double[] matrixRowMajor44Values, int startIndex) {
        if ((startIndex < 0) || ((startIndex > (matrixRowMajor44Values.length - 6)))) {
            throw new IllegalArgumentException(); // Start index out of range.
        }
        for (int i = 0; i < 6; i++) {
            this.array[i] = matrixRowMajor44Values[startIndex + i];
        }

        return this;
    }

    public SbLined(SbLined mat) {
        this();
        setValue(mat);
    }

    /**
     * Copies the first six values; a shorter array throws ArrayIndexOutOfBoundsException and extra
     * values are ignored.
     */
    public SbLined setValue(double[] _array) {
        for (int i = 0; i < 6; i++) {
            array[i] = _array[i];
        }

        return this;
    }

    public void setValue(SbLined otherLined) {
        setValue(otherLined.array);
    }

    /**
     * Each element is preconstructed so the native side can fill the existing arrays; count is
     * narrowed to int.
     */
    public static SbLined[] toArray(long structNative, long count) {
        SbLined[] value = new SbLined[(int) count];
        for (int i = 0; i < count; i++) {
            value[i] = new SbLined();
        }

        toArrayImpl(structNative, value);
        return value;
    }

    /**
     * Returns point on line which is closest to point parameter.
     *
     * @param pt
     * @return
     */
    public SbVec3d getClosestPoint(SbVec3d pt) {
        SbVec3d closestPt = new SbVec3d();
        // Null arguments are passed to the native side as null arrays rather than rejected here;
        // the same holds for the methods below.
        SbLined.getClosestPointImpl(this.array, (pt != null ? pt.array : null), closestPt.array);
        return closestPt;
    }

    /**
     * Computes the closest points between two lines: [0]=line, [1]=parameter<br>
     * <br>
     * The result is in the form of an array of two points. The first element of the array is the point on the callee
     * line. The second element of the array is the point on the specified line.
     *
     * @param line
     * @return result<br>
     *         <code>null</code> if no closest points were found
     */
    public SbVec3d[] getClosestPoints(SbLined line) {
        SbVec3d pt0 = new SbVec3d();
        SbVec3d pt1 = new SbVec3d();

        // The native call reports through its return value whether closest points exist; a null
        // return means they do not.
        if (SbLined.getClosestPointsImpl(this.array, (line != null ? line.array : null), pt0.array, pt1.array)) {
            return new SbVec3d[] { pt0, pt1 };
        } else {
            return null;
        }

    }

    public SbLined(SbVec3d point, SbVec3d vector) {
        this(6);

        SbLined.ctorImpl1(this.array, (point != null ? point.array : null), (vector != null ? vector.array : null));

    }

    public void setValue(SbLine line) {
        SbLined.setValueImpl1(this.array, (line != null ? line.array : null));
    }

    public void setValue(SbVec3d point1, SbVec3d point2) {
        SbLined.setValueImpl(this.array, (point1 != null ? point1.array : null),
                (point2 != null ? point2.array : null));
    }

    public SbLined() {
        this(6); // fix LineD size to 6
        SbLined.ctorImpl(this.array);
    }

    /**
     * Static: changes the epsilon for all lines, not just this one.
     */
    public static void setIntersectEpsilon(double eps) {
        SbLined.setIntersectEpsilonImpl(eps);
    }

    public void setPosDir(SbVec3d pos, SbVec3d dir) {
        SbLined.setPosDirImpl(this.array, (pos != null ? pos.array : null), (dir != null ? dir.array : null));
    }

    public SbVec3d getPosition() {
        SbVec3d out = new SbVec3d();
        SbLined.getPositionImpl(this.array, out.array);
        return out;
    }

    public SbVec3d getDirection() {
        SbVec3d out = new SbVec3d();
        SbLined.getDirectionImpl(this.array, out.array);
        return out;
    }

}

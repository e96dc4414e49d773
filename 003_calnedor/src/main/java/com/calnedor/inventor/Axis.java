/*
 * Gives each axis constant an integer code read from the native library. The code is read once,
 * when the enum class is set up. valueOf(int) maps a code back to its constant by scanning all
 * constants.
 */
package com.calnedor.inventor;

import com.calnedor.inventor.internal.JniInitializer;

/**
 * Coordinate axis identifiers, with values provided by the native library.
 */
public enum Axis implements IntegerValuedEnum {

    /**
     * X axis.
     */
    X(Axis.getX()),
    /**
     * Y axis.
     */
    Y(Axis.getY()),
    /**
     * Z axis.
     */
    Z(Axis.getZ());

    static {
        JniInitializer.checkInit();
    }

    private static native int getZNative();

    private static int getZ() {
        JniInitializer.checkInit();
        return getZNative();
    }

    Axis(int value) {
        this.value = value;
    }

    private static int getY() {
        JniInitializer.checkInit();
        return getYNative();
    }

    private static native int getXNative();

    /**
     * The constants are built before the static block runs, so each getter calls checkInit itself
     * before its native read.
     */
    private static int getX() {
        JniInitializer.checkInit();
        return getXNative();
    }

    private static native int getYNative();

    @Override
    public int getValue() {
        return value;
    }

    private int value;

    static public Axis valueOf(int value) {
        return IntegerValuedEnumHelper.fromIntValue(Axis.class, value);
    }
}

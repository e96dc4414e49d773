/*
 * Calling the empty checkInit runs the static block: load libraries, then initialize natively.
 */
package com.calnedor.ivtune.internal;

public class JarInitializer
{
    public static void checkInit()
    {
    }

    static
    {
        JniInitializer.checkInit();
        initNative(System.currentTimeMillis());
    }

    private native static void initNative(long pTime);
}

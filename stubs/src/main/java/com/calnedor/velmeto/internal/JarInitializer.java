/*
 * Stand-in for the calnedor toolkit's velmeto JarInitializer (the toolkit's own class cannot be
 * had): checkInit only makes sure the native libraries are loaded.
 */
package com.calnedor.velmeto.internal;

public class JarInitializer {

    static {
        com.calnedor.ldm.internal.JarInitializer.checkInit();
        JniInitializer.checkInit();
    }

    public static void checkInit() {
    }
}

/*
 * Stand-in for the calnedor toolkit's inventor JarInitializer (the toolkit's own class cannot be
 * had): checkInit only makes sure the native libraries are loaded.
 */
package com.calnedor.inventor.internal;

public class JarInitializer {

    static {
        JniInitializer.checkInit();
    }

    public static void checkInit() {
    }
}

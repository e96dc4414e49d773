/*
 * Stand-in for the calnedor toolkit's briberio JarInitializer (the toolkit's own class cannot be
 * had): checkInit only makes sure the native libraries are loaded.
 */
package com.calnedor.briberio.internal;

public class JarInitializer {

    static {
        com.calnedor.inventor.internal.JarInitializer.checkInit();
        JniInitializer.checkInit();
    }

    public static void checkInit() {
    }
}

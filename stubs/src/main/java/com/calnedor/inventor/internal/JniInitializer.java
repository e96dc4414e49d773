/*
 * Stand-in for the calnedor toolkit's inventor JniInitializer (the toolkit's own class cannot be
 * had): loading it loads the native libraries through the toolkit's SoLockManager.
 */
package com.calnedor.inventor.internal;

import com.calnedor.inventor.lock.SoLockManager;

public class JniInitializer {

    static {
        SoLockManager.isNativeLoaded();
    }

    public static void checkInit() {
    }
}

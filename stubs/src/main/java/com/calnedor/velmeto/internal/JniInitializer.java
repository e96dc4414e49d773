/*
 * Stand-in for the calnedor toolkit's velmeto JniInitializer (the toolkit's own class cannot be
 * had): loading it loads the volume libraries through the toolkit's SoLockManager.
 */
package com.calnedor.velmeto.internal;

import com.calnedor.inventor.lock.SoLockManager;

public class JniInitializer {

    static {
        com.calnedor.ldm.internal.JniInitializer.checkInit();
        SoLockManager.loadLibrary("fei_velmeTo");
    }

    public static void checkInit() {
    }
}

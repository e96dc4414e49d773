/*
 * Stand-in for the calnedor toolkit's licence check (the licence service cannot be had). It
 * always refuses: no licence is granted here.
 */
package com.calnedor.internal;

public final class LicenseManager {

    private LicenseManager() {}

    /** The check for the mesh extension's licence: refused. */
    public static void checkMVizXLMLP() {
        throw new SecurityException("No licence is available for this feature.");
    }
}

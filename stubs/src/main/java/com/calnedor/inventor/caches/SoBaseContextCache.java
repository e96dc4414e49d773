/*
 * Stand-in for the calnedor toolkit's SoBaseContextCache (the toolkit's own class cannot be had):
 * a cache tied to a device context, passed around by handle.
 */
package com.calnedor.inventor.caches;

import com.calnedor.inventor.Inventor;

public class SoBaseContextCache extends SoCache {

    protected SoBaseContextCache(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }
}

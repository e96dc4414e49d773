/*
 * Stand-in for the calnedor toolkit's SoCache (the toolkit's own class cannot be had): a cache of
 * the engine's (render results); the Java side only passes it around by handle.
 */
package com.calnedor.inventor.caches;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.NativeResourceHandle;
import com.calnedor.inventor.Inventor;

public class SoCache extends Inventor {

    protected SoCache(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    @Override
    protected AbstractNativeResourceHandle createHandleForNativeResource(Inventor.ConstructorCommand command,
            long handle) {
        return new NativeResourceHandle(this, handle, command);
    }
}

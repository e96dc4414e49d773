/*
 * Stand-in for the calnedor toolkit's SoNodekitCatalog (the toolkit's own class cannot be had):
 * the description of the parts of a node kit class, kept by the engine.
 */
package com.calnedor.inventor.nodekits;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.NativeResourceHandle;
import com.calnedor.inventor.Inventor;

public class SoNodekitCatalog extends Inventor {

    protected SoNodekitCatalog(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    @Override
    protected AbstractNativeResourceHandle createHandleForNativeResource(Inventor.ConstructorCommand command,
            long handle) {
        return new NativeResourceHandle(this, handle, command);
    }
}

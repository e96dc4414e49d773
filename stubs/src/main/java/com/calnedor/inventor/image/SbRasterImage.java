/*
 * Stand-in for the calnedor toolkit's SbRasterImage (the toolkit's own class cannot be had): an
 * image held by the engine, such as a tile rendered off screen; the repo passes its handle.
 */
package com.calnedor.inventor.image;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.NativeResourceHandle;
import com.calnedor.inventor.Inventor;

public class SbRasterImage extends Inventor {

    protected SbRasterImage(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    @Override
    protected AbstractNativeResourceHandle createHandleForNativeResource(Inventor.ConstructorCommand command,
            long handle) {
        return new NativeResourceHandle(this, handle, command);
    }
}

/*
 * Stand-in for the calnedor toolkit's SoRasterImageIO (the toolkit's own class cannot be had): the
 * engine's source or destination of an image's bytes, handed by handle to an image reader.
 */
package com.calnedor.inventor.image;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.NativeResourceHandle;
import com.calnedor.inventor.Inventor;

public abstract class SoRasterImageIO extends Inventor {

    protected SoRasterImageIO(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    @Override
    protected AbstractNativeResourceHandle createHandleForNativeResource(Inventor.ConstructorCommand command,
            long handle) {
        return new NativeResourceHandle(this, handle, command);
    }
}

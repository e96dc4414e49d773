/*
 * Stand-in for the calnedor toolkit's SoDeviceContext (the toolkit's own class cannot be had):
 * the base of the contexts (OpenGL…) that the engine renders and computes in.
 */
package com.calnedor.inventor.devices;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.NativeResourceHandle;
import com.calnedor.inventor.Inventor;

public abstract class SoDeviceContext extends Inventor {

    protected SoDeviceContext(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    @Override
    protected AbstractNativeResourceHandle createHandleForNativeResource(Inventor.ConstructorCommand command,
            long handle) {
        return new NativeResourceHandle(this, handle, command);
    }
}

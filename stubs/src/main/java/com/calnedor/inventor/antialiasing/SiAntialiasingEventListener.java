/*
 * Stand-in for the calnedor toolkit's SiAntialiasingEventListener (the toolkit's own class cannot
 * be had): a listener of antialiasing events that a scene manager holds by handle. The stand-in
 * renderer raises no such event.
 */
package com.calnedor.inventor.antialiasing;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.NativeResourceHandle;
import com.calnedor.inventor.Inventor;

public class SiAntialiasingEventListener extends Inventor {

    protected SiAntialiasingEventListener(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    @Override
    protected AbstractNativeResourceHandle createHandleForNativeResource(Inventor.ConstructorCommand command,
            long handle) {
        return new NativeResourceHandle(this, handle, command);
    }
}

/*
 * Stand-in for the calnedor toolkit's SoInputParameters (the toolkit's own class cannot be had):
 * the base of the parameters of the engine's readers of foreign file formats, such as the repo's
 * SoCADInputReaderParameters.
 */
package com.calnedor.inventor;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.NativeResourceHandle;

public class SoInputParameters extends Inventor {

    protected SoInputParameters(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    @Override
    protected AbstractNativeResourceHandle createHandleForNativeResource(Inventor.ConstructorCommand command,
            long handle) {
        return new NativeResourceHandle(this, handle, command);
    }
}

/*
 * Stand-in for the calnedor toolkit's SoInputReader (the toolkit's own class cannot be had): the
 * base of the engine's readers of foreign file formats, such as the repo's SoCADInputReader.
 */
package com.calnedor.inventor;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.NativeResourceHandle;

public class SoInputReader extends Inventor {

    protected SoInputReader(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    @Override
    protected AbstractNativeResourceHandle createHandleForNativeResource(Inventor.ConstructorCommand command,
            long handle) {
        return new NativeResourceHandle(this, handle, command);
    }
}

/*
 * Stand-in for the calnedor toolkit's SoStereoParameters (the toolkit's own class cannot be had):
 * how a render area renders in stereo. Stereo rendering is the renderer's.
 */
package com.calnedor.inventor.viewercomponents;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.NativeResourceHandle;
import com.calnedor.inventor.Inventor;

public class SoStereoParameters extends Inventor {

    protected SoStereoParameters(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    @Override
    protected AbstractNativeResourceHandle createHandleForNativeResource(Inventor.ConstructorCommand command,
            long handle) {
        return new NativeResourceHandle(this, handle, command);
    }
}

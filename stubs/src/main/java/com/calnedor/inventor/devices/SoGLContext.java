/*
 * Stand-in for the calnedor toolkit's SoGLContext (the toolkit's own class cannot be had): an
 * OpenGL context as the engine knows it. The stand-in engine draws nothing, so a context is only
 * an engine object that render areas are built on.
 */
package com.calnedor.inventor.devices;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;

public class SoGLContext extends SoDeviceContext {

    protected SoGLContext(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    /**
     * The context current on the calling thread: the stand-in engine makes no context current, so
     * there is one only when createFromPlatform asks for a new context object wrapping the
     * platform's current OpenGL context (which the stand-in does not look at).
     */
    public static SoGLContext getCurrent(boolean createFromPlatform) {
        if (!createFromPlatform) {
            return null;
        }
        return new SoGLContext(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoGLContext.class));
    }
}

/*
 * Stand-in for the calnedor toolkit's SbGLShareContext (the toolkit's own class cannot be had):
 * the OpenGL context that a scene manager shares its resources with, an engine object whose
 * handle the repo's SoSceneManager passes.
 */
package com.calnedor.inventor.helpers;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.NativeResourceHandle;
import com.calnedor.inventor.Inventor;

public class SbGLShareContext extends Inventor {

    protected SbGLShareContext(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    @Override
    protected AbstractNativeResourceHandle createHandleForNativeResource(Inventor.ConstructorCommand command,
            long handle) {
        return new NativeResourceHandle(this, handle, command);
    }
}

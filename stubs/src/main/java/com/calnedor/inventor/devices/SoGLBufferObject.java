/*
 * Stand-in for the calnedor toolkit's SoGLBufferObject (the toolkit's own class cannot be had): a
 * buffer in OpenGL memory. The stand-in does no GPU work, so it holds no bytes.
 */
package com.calnedor.inventor.devices;

import com.calnedor.inventor.Inventor;

public class SoGLBufferObject extends SoGpuBufferObject {

    protected SoGLBufferObject(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }
}

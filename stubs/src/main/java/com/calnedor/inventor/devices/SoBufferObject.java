/*
 * Stand-in for the calnedor toolkit's SoBufferObject (the toolkit's own class cannot be had): the
 * base of the buffers (CPU memory, GPU memory) that the toolkit moves data in.
 */
package com.calnedor.inventor.devices;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.NativeResourceHandle;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;

public abstract class SoBufferObject extends Inventor {

    /** How a buffer is mapped: read only, written whole (SET), or read and written. */
    public enum AccessModes implements IntegerValuedEnum {
        READ_ONLY, SET, READ_WRITE;

        @Override
        public int getValue() {
            return ordinal();
        }
    }

    protected SoBufferObject(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    @Override
    protected AbstractNativeResourceHandle createHandleForNativeResource(Inventor.ConstructorCommand command,
            long handle) {
        return new NativeResourceHandle(this, handle, command);
    }
}

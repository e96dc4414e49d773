/*
 * Stand-in for the calnedor toolkit's NativeResourceHandle (the toolkit's own class cannot be
 * had): a handle on an engine object that the Java object does not own; releasing it deletes
 * nothing.
 */
package com.calnedor.internal;

import com.calnedor.inventor.Inventor;

public class NativeResourceHandle extends AbstractNativeResourceHandle {

    public NativeResourceHandle(Inventor owner, long handle, Inventor.ConstructorCommand command) {
        super(owner, handle, command);
    }

    @Override
    protected void releaseHandle(long handle) {
    }
}

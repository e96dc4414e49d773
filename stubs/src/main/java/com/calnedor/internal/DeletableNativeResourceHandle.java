/*
 * Stand-in for the calnedor toolkit's DeletableNativeResourceHandle (the toolkit's own class
 * cannot be had): a handle whose engine object is deleted when it is released.
 */
package com.calnedor.internal;

import com.calnedor.inventor.Inventor;

public abstract class DeletableNativeResourceHandle extends AbstractNativeResourceHandle {

    protected DeletableNativeResourceHandle(Inventor owner, long handle, Inventor.ConstructorCommand command) {
        super(owner, handle, command);
    }

    @Override
    protected void releaseHandle(long handle) {
        deleteNativeHandle(handle);
    }

    protected abstract void deleteNativeHandle(long handle);
}

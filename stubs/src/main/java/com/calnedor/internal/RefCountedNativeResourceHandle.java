/*
 * Stand-in for the calnedor toolkit's RefCountedNativeResourceHandle (the toolkit's own class
 * cannot be had): a handle on a reference-counted engine object, released by its last holder.
 */
package com.calnedor.internal;

import com.calnedor.inventor.Inventor;

public class RefCountedNativeResourceHandle extends AbstractNativeResourceHandle {

    public RefCountedNativeResourceHandle(Inventor owner, long handle, Inventor.ConstructorCommand command) {
        super(owner, handle, command);
    }

    @Override
    protected void releaseHandle(long handle) {
    }
}

/*
 * Stand-in for the calnedor toolkit's SoSimplifier (the toolkit's own class cannot be had): the
 * base of the algorithms that simplify the triangles of shapes for the simplify actions.
 */
package com.calnedor.inventor.simplifier;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.NativeResourceHandle;
import com.calnedor.inventor.Inventor;

public abstract class SoSimplifier extends Inventor {

    protected SoSimplifier(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    @Override
    protected AbstractNativeResourceHandle createHandleForNativeResource(Inventor.ConstructorCommand command,
            long handle) {
        return new NativeResourceHandle(this, handle, command);
    }
}

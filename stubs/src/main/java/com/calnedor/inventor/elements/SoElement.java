/*
 * Stand-in for the calnedor toolkit's SoElement (the toolkit's own class cannot be had): the base
 * of the traversal state's elements. The state stacks are the engine's, which renders nothing, so
 * the base steps of an element do nothing.
 */
package com.calnedor.inventor.elements;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.NativeResourceHandle;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.misc.SoState;

public abstract class SoElement extends Inventor {

    protected SoElement(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    protected SoElement(Inventor.ConstructorCommand command, String javaNativeName, Object... nativeData) {
        super(command, javaNativeName, nativeData);
    }

    @Override
    protected AbstractNativeResourceHandle createHandleForNativeResource(Inventor.ConstructorCommand command,
            long handle) {
        return new NativeResourceHandle(this, handle, command);
    }

    protected void init(SoState state) {
    }

    protected boolean matches(SoElement element) {
        return false;
    }

    protected SoElement copyMatchInfo() {
        return null;
    }

    public void push(SoState state) {
    }

    public void pop(SoState state, SoElement prevTopElement) {
    }
}

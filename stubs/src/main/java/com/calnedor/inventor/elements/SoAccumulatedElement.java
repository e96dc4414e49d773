/*
 * Stand-in for the calnedor toolkit's SoAccumulatedElement (the toolkit's own class cannot be had):
 * an element whose value accumulates over the ones below it on the state stack.
 */
package com.calnedor.inventor.elements;

import com.calnedor.inventor.Inventor;

public abstract class SoAccumulatedElement extends SoElement {

    protected SoAccumulatedElement(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    protected SoAccumulatedElement(Inventor.ConstructorCommand command, String javaNativeName, Object... nativeData) {
        super(command, javaNativeName, nativeData);
    }
}

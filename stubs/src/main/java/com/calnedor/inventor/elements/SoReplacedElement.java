/*
 * Stand-in for the calnedor toolkit's SoReplacedElement (the toolkit's own class cannot be had):
 * an element whose value replaces the one below it on the state stack.
 */
package com.calnedor.inventor.elements;

import com.calnedor.inventor.Inventor;

public abstract class SoReplacedElement extends SoElement {

    protected SoReplacedElement(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    protected SoReplacedElement(Inventor.ConstructorCommand command, String javaNativeName, Object... nativeData) {
        super(command, javaNativeName, nativeData);
    }
}

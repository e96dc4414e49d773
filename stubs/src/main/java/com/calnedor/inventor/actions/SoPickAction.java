/*
 * Stand-in for the calnedor toolkit's SoPickAction (the toolkit's own class cannot be had): the base of the picking actions. Picking finds nothing in the stand-in.
 */
package com.calnedor.inventor.actions;

import com.calnedor.inventor.Inventor;

public abstract class SoPickAction extends SoAction {

    protected SoPickAction(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }
}

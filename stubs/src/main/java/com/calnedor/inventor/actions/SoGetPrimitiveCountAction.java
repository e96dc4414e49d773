/*
 * Stand-in for the calnedor toolkit's SoGetPrimitiveCountAction (the toolkit's own class cannot be had): the action that counts the primitives of a scene; the primitives are the engine's, so it counts nothing.
 */
package com.calnedor.inventor.actions;

import com.calnedor.inventor.Inventor;

public class SoGetPrimitiveCountAction extends SoAction {

    protected SoGetPrimitiveCountAction(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }
}

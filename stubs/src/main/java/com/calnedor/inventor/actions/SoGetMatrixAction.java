/*
 * Stand-in for the calnedor toolkit's SoGetMatrixAction (the toolkit's own class cannot be had): the action that gets the transformation of a node; a node's transformation is the engine's, so applying it does nothing.
 */
package com.calnedor.inventor.actions;

import com.calnedor.inventor.Inventor;

public class SoGetMatrixAction extends SoAction {

    protected SoGetMatrixAction(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }
}

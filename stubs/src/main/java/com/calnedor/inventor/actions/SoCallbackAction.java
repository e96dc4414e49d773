/*
 * Stand-in for the calnedor toolkit's SoCallbackAction (the toolkit's own class cannot be had): the action that calls back the application for each node and primitive it traverses. Its traversal is the engine's, which the stand-in does not do, so it calls nothing back.
 */
package com.calnedor.inventor.actions;

import com.calnedor.inventor.Inventor;

public class SoCallbackAction extends SoAction {

    protected SoCallbackAction(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }
}

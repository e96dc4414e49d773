/*
 * Stand-in for the calnedor toolkit's SoDistributeAction (the toolkit's own class cannot be had): the action that distributes a scene over cluster nodes; the stand-in has no cluster, so it does nothing.
 */
package com.calnedor.inventor.actions;

import com.calnedor.inventor.Inventor;

public class SoDistributeAction extends SoAction {

    protected SoDistributeAction(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }
}

/*
 * Stand-in for the calnedor toolkit's SoWriteAction (the toolkit's own class cannot be had): the
 * action that writes a scene to an SoOutput. Scenes are the engine's, so applying it writes
 * nothing; the output is the caller's to open and close.
 */
package com.calnedor.inventor.actions;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SoOutput;

public class SoWriteAction extends SoAction {

    private SoOutput output;

    public SoWriteAction() {
        this(new SoOutput());
    }

    public SoWriteAction(SoOutput output) {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoWriteAction.class));
        this.output = output;
    }

    protected SoWriteAction(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SoOutput getOutput() {
        return output;
    }
}

/*
 * Stand-in for the calnedor toolkit's SoVectorizeCGMAction (the toolkit's own class cannot be
 * had): the action that draws a scene as CGM (Computer Graphics Metafile) into its output.
 */
package com.calnedor.hardcopy;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;

public class SoVectorizeCGMAction extends SoVectorizeAction {

    private final SoVectorOutput output = new SoVectorOutput();

    protected SoVectorizeCGMAction(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SoVectorizeCGMAction() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoVectorizeCGMAction.class));
    }

    public SoVectorOutput getCGMVectorOutput() {
        return output;
    }
}

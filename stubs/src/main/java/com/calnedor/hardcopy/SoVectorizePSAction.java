/*
 * Stand-in for the calnedor toolkit's SoVectorizePSAction (the toolkit's own class cannot be
 * had): the action that draws a scene as PostScript into its output.
 */
package com.calnedor.hardcopy;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;

public class SoVectorizePSAction extends SoVectorizeAction {

    private final SoVectorOutput output = new SoVectorOutput();

    protected SoVectorizePSAction(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SoVectorizePSAction() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoVectorizePSAction.class));
    }

    public SoVectorOutput getPSVectorOutput() {
        return output;
    }
}

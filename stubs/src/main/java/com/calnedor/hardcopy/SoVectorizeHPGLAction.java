/*
 * Stand-in for the calnedor toolkit's SoVectorizeHPGLAction (the toolkit's own class cannot be
 * had): the action that draws a scene as HPGL (plotter language) into its output.
 */
package com.calnedor.hardcopy;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;

public class SoVectorizeHPGLAction extends SoVectorizeAction {

    private final SoVectorOutput output = new SoVectorOutput();

    protected SoVectorizeHPGLAction(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SoVectorizeHPGLAction() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoVectorizeHPGLAction.class));
    }

    public SoVectorOutput getHPGLVectorOutput() {
        return output;
    }
}

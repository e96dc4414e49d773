/*
 * Stand-in for the calnedor toolkit's SoTessellationEvaluationShader (the toolkit's own class cannot be had):
 * a tessellation evaluation shader of a shader program, its source and parameters held in the fields of
 * SoShaderObject. Compiling and running it is GPU work, done by nothing here.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;

public class SoTessellationEvaluationShader extends SoShaderObject {

    protected SoTessellationEvaluationShader(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SoTessellationEvaluationShader() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoTessellationEvaluationShader.class));
    }
}

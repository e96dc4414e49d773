/*
 * Stand-in for the calnedor toolkit's SoVertexShader (the toolkit's own class cannot be had):
 * a vertex shader of a shader program, its source and parameters held in the fields of
 * SoShaderObject. Compiling and running it is GPU work, done by nothing here.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;

public class SoVertexShader extends SoShaderObject {

    protected SoVertexShader(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SoVertexShader() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoVertexShader.class));
    }
}

/*
 * Stand-in for the calnedor toolkit's SoFragmentShader (the toolkit's own class cannot be had):
 * a fragment shader of a shader program, its source and parameters held in the fields of
 * SoShaderObject. Compiling and running it is GPU work, done by nothing here.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;

public class SoFragmentShader extends SoShaderObject {

    protected SoFragmentShader(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SoFragmentShader() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoFragmentShader.class));
    }
}

/*
 * Stand-in for the calnedor toolkit's SoGeometryShader (the toolkit's own class cannot be had):
 * a geometry shader of a shader program, its source and parameters held in the fields of
 * SoShaderObject. Compiling and running it is GPU work, done by nothing here.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.inventor.Inventor;

public class SoGeometryShader extends SoShaderObject {

    protected SoGeometryShader(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }
}

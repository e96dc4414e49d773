/*
 * Stand-in for the calnedor toolkit's SoMFUniformShaderParameter (the toolkit's own class cannot
 * be had): the list of a shader object's uniform parameters (the Java objects).
 */
package com.calnedor.inventor.fields;

import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.nodes.SoShaderParameter;

public class SoMFUniformShaderParameter extends SoMFNode {

    protected SoMFUniformShaderParameter(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    /** Appends a parameter to the list. */
    public void addShaderParameter(SoShaderParameter parameter) {
        write1(getNum(), parameter);
    }
}

/*
 * Stand-in for the calnedor toolkit's SoTransformation (the toolkit's own class cannot be had):
 * the base of the nodes that change the current transformation.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.inventor.Inventor;

public abstract class SoTransformation extends SoNode {

    protected SoTransformation(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }
}

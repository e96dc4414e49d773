/*
 * Stand-in for the calnedor toolkit's SoShape (the toolkit's own class cannot be had): the base of
 * the shape nodes. Rendering and picking are the engine's: a shape draws nothing here.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.inventor.Inventor;

public abstract class SoShape extends SoNode {

    protected SoShape(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }
}

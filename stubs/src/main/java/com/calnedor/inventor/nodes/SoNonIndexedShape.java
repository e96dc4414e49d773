/*
 * Stand-in for the calnedor toolkit's SoNonIndexedShape (the toolkit's own class cannot be had):
 * the base of the vertex shapes that use their vertices in order.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.inventor.Inventor;

public abstract class SoNonIndexedShape extends SoVertexShape {

    protected SoNonIndexedShape(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }
}

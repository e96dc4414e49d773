/*
 * Stand-in for the calnedor toolkit's SoBackground (the toolkit's own class cannot be had): the
 * base of the nodes that draw the background of the viewport.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.inventor.Inventor;

public abstract class SoBackground extends SoNode {

    protected SoBackground(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }
}

/*
 * Stand-in for the calnedor toolkit's SoUniformGridClipping (the toolkit's own class cannot be
 * had): a height field that clips the volume shapes below it. Clipping is the renderer's.
 */
package com.calnedor.velmeto.nodes;

import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.nodes.SoShape;

public class SoUniformGridClipping extends SoShape {

    protected SoUniformGridClipping(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }
}

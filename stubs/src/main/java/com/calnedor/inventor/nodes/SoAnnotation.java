/*
 * Stand-in for the calnedor toolkit's SoAnnotation (the toolkit's own class cannot be had): a
 * separator whose children the engine draws over the rest of the scene, without depth test.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;

public class SoAnnotation extends SoSeparator {

    protected SoAnnotation(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SoAnnotation() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoAnnotation.class));
    }
}

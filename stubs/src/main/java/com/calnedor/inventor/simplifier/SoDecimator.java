/*
 * Stand-in for the calnedor toolkit's SoDecimator (the toolkit's own class cannot be had): the
 * simplifier that removes triangles by decimation. The triangles are the engine's, which has no
 * geometry here, so there is nothing for it to remove.
 */
package com.calnedor.inventor.simplifier;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;

public class SoDecimator extends SoSimplifier {

    protected SoDecimator(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SoDecimator() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoDecimator.class));
    }
}

/*
 * Stand-in for the calnedor toolkit's PoIrregularMesh1D (the toolkit's own class cannot be had): a
 * 1D mesh of numX points at the given x.
 */
package com.calnedor.brivilix.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;

import java.util.Arrays;

public class PoIrregularMesh1D extends PoMesh1D {

    protected PoIrregularMesh1D(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public PoIrregularMesh1D() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoIrregularMesh1D.class));
    }

    public void setGeometry(int numX, float[] x) {
        geometry = Arrays.copyOf(x, numX);
        notifyAuditors();
    }
}

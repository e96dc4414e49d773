/*
 * Stand-in for the calnedor toolkit's PoRegularMesh1D (the toolkit's own class cannot be had): a
 * 1D mesh of numX points evenly spaced from xMin to xMax.
 */
package com.calnedor.brivilix.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;

public class PoRegularMesh1D extends PoMesh1D {

    protected PoRegularMesh1D(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public PoRegularMesh1D() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoRegularMesh1D.class));
    }

    public void setGeometry(int numX, float xMin, float xMax) {
        geometry = new float[Math.max(0, numX)];
        for (int i = 0; i < geometry.length; i++) {
            geometry[i] = numX == 1 ? xMin : xMin + i * (xMax - xMin) / (numX - 1);
        }
        notifyAuditors();
    }
}

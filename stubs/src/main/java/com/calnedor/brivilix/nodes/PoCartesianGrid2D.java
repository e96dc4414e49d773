/*
 * Stand-in for the calnedor toolkit's PoCartesianGrid2D (the toolkit's own class cannot be had):
 * a 2D grid of numX by numY nodes, each at its own (x, y) (z 0), node (i, j) at index i*numY+j.
 */
package com.calnedor.brivilix.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;
import java.util.Arrays;

public class PoCartesianGrid2D extends PoMeshProperty {

    protected PoCartesianGrid2D(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public PoCartesianGrid2D() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoCartesianGrid2D.class));
    }

    public void setGeometry(int numX, int numY, float[] x, float[] y) {
        int n = numX * numY;
        setNodes(Arrays.copyOf(x, n), Arrays.copyOf(y, n), new float[n]);
    }
}

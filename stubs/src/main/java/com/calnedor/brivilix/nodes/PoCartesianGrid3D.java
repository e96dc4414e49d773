/*
 * Stand-in for the calnedor toolkit's PoCartesianGrid3D (the toolkit's own class cannot be had):
 * a 3D grid of numX by numY by numZ nodes, each at its own (x, y, z).
 */
package com.calnedor.brivilix.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;
import java.util.Arrays;

public class PoCartesianGrid3D extends PoMeshProperty {

    protected PoCartesianGrid3D(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public PoCartesianGrid3D() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoCartesianGrid3D.class));
    }

    public void setGeometry(int numX, int numY, int numZ, float[] x, float[] y, float[] z) {
        int n = numX * numY * numZ;
        setNodes(Arrays.copyOf(x, n), Arrays.copyOf(y, n), Arrays.copyOf(z, n));
    }
}

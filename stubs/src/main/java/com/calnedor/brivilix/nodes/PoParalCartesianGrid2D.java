/*
 * Stand-in for the calnedor toolkit's PoParalCartesianGrid2D (the toolkit's own class cannot be
 * had): a 2D grid whose lines are parallel to the axes: node (i, j), at index i*numY+j, is at
 * (x[i], y[j]) (z 0).
 */
package com.calnedor.brivilix.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;

public class PoParalCartesianGrid2D extends PoMeshProperty {

    protected PoParalCartesianGrid2D(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public PoParalCartesianGrid2D() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoParalCartesianGrid2D.class));
    }

    public void setGeometry(int numX, int numY, float[] x, float[] y) {
        float[] nx = new float[numX * numY];
        float[] ny = new float[numX * numY];
        for (int i = 0; i < numX; i++) {
            for (int j = 0; j < numY; j++) {
                nx[i * numY + j] = x[i];
                ny[i * numY + j] = y[j];
            }
        }
        setNodes(nx, ny, new float[numX * numY]);
    }
}

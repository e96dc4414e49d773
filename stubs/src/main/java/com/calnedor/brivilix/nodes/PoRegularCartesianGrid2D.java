/*
 * Stand-in for the calnedor toolkit's PoRegularCartesianGrid2D (the toolkit's own class cannot be
 * had): a 2D grid of numX by numY nodes evenly spaced from (xmin, ymin) to (xmax, ymax) (z 0),
 * node (i, j) at index i*numY+j.
 */
package com.calnedor.brivilix.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;

public class PoRegularCartesianGrid2D extends PoMeshProperty {

    protected PoRegularCartesianGrid2D(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public PoRegularCartesianGrid2D() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoRegularCartesianGrid2D.class));
    }

    public void setGeometry(int numX, int numY, float xmin, float ymin, float xmax, float ymax) {
        float[] nx = new float[numX * numY];
        float[] ny = new float[numX * numY];
        for (int i = 0; i < numX; i++) {
            for (int j = 0; j < numY; j++) {
                nx[i * numY + j] = numX > 1 ? xmin + i * (xmax - xmin) / (numX - 1) : xmin;
                ny[i * numY + j] = numY > 1 ? ymin + j * (ymax - ymin) / (numY - 1) : ymin;
            }
        }
        setNodes(nx, ny, new float[numX * numY]);
    }
}

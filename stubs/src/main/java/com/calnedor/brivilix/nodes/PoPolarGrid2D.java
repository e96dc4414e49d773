/*
 * Stand-in for the calnedor toolkit's PoPolarGrid2D (the toolkit's own class cannot be had): a 2D
 * grid of radii and angles (radians): node (i, j), at index i*numY+j, is at radius[i] and
 * angle[j], that is (radius[i] cos angle[j], radius[i] sin angle[j]) (z 0).
 */
package com.calnedor.brivilix.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;

public class PoPolarGrid2D extends PoMeshProperty {

    protected PoPolarGrid2D(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public PoPolarGrid2D() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoPolarGrid2D.class));
    }

    public void setGeometry(int numX, int numY, float[] radius, float[] angle) {
        float[] nx = new float[numX * numY];
        float[] ny = new float[numX * numY];
        for (int i = 0; i < numX; i++) {
            for (int j = 0; j < numY; j++) {
                nx[i * numY + j] = (float) (radius[i] * Math.cos(angle[j]));
                ny[i * numY + j] = (float) (radius[i] * Math.sin(angle[j]));
            }
        }
        setNodes(nx, ny, new float[numX * numY]);
    }
}

/*
 * Stand-in for the calnedor toolkit's PoTriangleMesh2D (the toolkit's own class cannot be had): a
 * 2D mesh of triangles, three node indices each, on numNodes nodes at (x, y) (z 0).
 */
package com.calnedor.brivilix.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;
import java.util.Arrays;

public class PoTriangleMesh2D extends PoMeshProperty {

    protected PoTriangleMesh2D(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public PoTriangleMesh2D() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoTriangleMesh2D.class));
    }

    public void setGeometry(int numNodes, float[] x, float[] y, int numTriangles, int[] triangleNodes) {
        setNodes(Arrays.copyOf(x, numNodes), Arrays.copyOf(y, numNodes), new float[numNodes]);
    }
}

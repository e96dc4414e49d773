/*
 * Stand-in for the calnedor toolkit's PoHexahedronMesh3D (the toolkit's own class cannot be had):
 * a 3D mesh of hexahedra, eight node indices each, on numNodes nodes at (x, y, z).
 */
package com.calnedor.brivilix.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;
import java.util.Arrays;

public class PoHexahedronMesh3D extends PoMeshProperty {

    protected PoHexahedronMesh3D(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public PoHexahedronMesh3D() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoHexahedronMesh3D.class));
    }

    public void setGeometry(int numNodes, float[] x, float[] y, float[] z, int numCells, int[] cellNodes) {
        setNodes(Arrays.copyOf(x, numNodes), Arrays.copyOf(y, numNodes), Arrays.copyOf(z, numNodes));
    }
}

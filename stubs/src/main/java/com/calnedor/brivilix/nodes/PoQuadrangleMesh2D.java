/*
 * Stand-in for the calnedor toolkit's PoQuadrangleMesh2D (the toolkit's own class cannot be had):
 * a 2D mesh of quadrangles given by node indices (made by the engine from a scene file).
 */
package com.calnedor.brivilix.nodes;

import com.calnedor.inventor.Inventor;

public class PoQuadrangleMesh2D extends PoMeshProperty {

    protected PoQuadrangleMesh2D(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }
}

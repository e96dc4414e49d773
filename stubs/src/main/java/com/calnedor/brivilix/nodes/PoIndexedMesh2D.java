/*
 * Stand-in for the calnedor toolkit's PoIndexedMesh2D (the toolkit's own class cannot be had): a
 * 2D mesh of polygons given by node indices (made by the engine from a scene file).
 */
package com.calnedor.brivilix.nodes;

import com.calnedor.inventor.Inventor;

public class PoIndexedMesh2D extends PoMeshProperty {

    protected PoIndexedMesh2D(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }
}

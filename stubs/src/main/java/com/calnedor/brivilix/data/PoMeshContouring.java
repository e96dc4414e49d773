/*
 * Stand-in for the calnedor toolkit's PoMeshContouring (the toolkit's own class cannot be had):
 * the isolines of the set of values valuesIndex over a 2D mesh, at the values of the
 * PoIsovaluesList before it.
 */
package com.calnedor.brivilix.data;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;

public class PoMeshContouring extends PoMesh2D {

    protected PoMeshContouring(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public PoMeshContouring() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoMeshContouring.class));
    }
}

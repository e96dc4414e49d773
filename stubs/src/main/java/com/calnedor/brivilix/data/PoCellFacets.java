/*
 * Stand-in for the calnedor toolkit's PoCellFacets (the toolkit's own class cannot be had): the
 * facets of the cell of the mesh that a probe is in, coloured by the set of values valuesIndex.
 */
package com.calnedor.brivilix.data;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;

public class PoCellFacets extends PoMesh {

    protected PoCellFacets(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public PoCellFacets() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoCellFacets.class));
    }
}

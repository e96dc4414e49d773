/*
 * Stand-in for the calnedor toolkit's SoVolumeTriangleStripSet (the toolkit's own class cannot be
 * had): triangle strips textured with the current volume. Texturing and drawing are the volume
 * engine's.
 */
package com.calnedor.velmeto.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.nodes.SoTriangleStripSet;

public class SoVolumeTriangleStripSet extends SoTriangleStripSet {

    protected SoVolumeTriangleStripSet(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SoVolumeTriangleStripSet() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoVolumeTriangleStripSet.class));
        numVertices.setValue(-1);
    }
}

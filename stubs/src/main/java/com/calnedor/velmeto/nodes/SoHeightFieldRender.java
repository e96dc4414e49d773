/*
 * Stand-in for the calnedor toolkit's SoHeightFieldRender (the toolkit's own class cannot be had):
 * the shape that draws the height field geometries and properties before it as a surface. Drawing
 * it is the volume engine's.
 */
package com.calnedor.velmeto.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;

public class SoHeightFieldRender extends SoVolumeShape {

    protected SoHeightFieldRender(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SoHeightFieldRender() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoHeightFieldRender.class));
    }
}

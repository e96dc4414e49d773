/*
 * Stand-in for the calnedor toolkit's SoVolumeSkin (the toolkit's own class cannot be had): the
 * shape that draws the outer faces of the current volume, coloured by its transfer function.
 * Drawing it is the volume engine's.
 */
package com.calnedor.velmeto.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;

public class SoVolumeSkin extends SoSlice {

    protected SoVolumeSkin(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SoVolumeSkin() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoVolumeSkin.class));
    }
}

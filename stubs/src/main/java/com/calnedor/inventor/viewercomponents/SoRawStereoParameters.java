/*
 * Stand-in for the calnedor toolkit's SoRawStereoParameters (the toolkit's own class cannot be
 * had): stereo rendered into the left and right buffers of a quad-buffered GL context.
 */
package com.calnedor.inventor.viewercomponents;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;

public class SoRawStereoParameters extends SoStereoParameters {

    protected SoRawStereoParameters(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SoRawStereoParameters() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoRawStereoParameters.class));
    }
}

/*
 * Stand-in for the calnedor toolkit's KeepFramesPerSecondPolicy (the toolkit's own class cannot be had): the frame
 * encoding policy that keeps the frame rate and lowers the quality of the frames when the network is slow. No frame is encoded by the stand-in.
 */
package com.calnedor.braromex.rendering;

import com.calnedor.internal.NativeStandIn;

public class KeepFramesPerSecondPolicy extends IFrameEncodingPolicy {

    public KeepFramesPerSecondPolicy() {
        super(ConstructorCommand.CreateInstance, NativeStandIn.create(KeepFramesPerSecondPolicy.class));
    }
}

/*
 * Stand-in for the calnedor toolkit's KeepFrameQualityPolicy (the toolkit's own class cannot be had): the frame
 * encoding policy that keeps the quality of the frames and lowers their rate when the network is slow. No frame is encoded by the stand-in.
 */
package com.calnedor.braromex.rendering;

import com.calnedor.internal.NativeStandIn;

public class KeepFrameQualityPolicy extends IFrameEncodingPolicy {

    public KeepFrameQualityPolicy() {
        super(ConstructorCommand.CreateInstance, NativeStandIn.create(KeepFrameQualityPolicy.class));
    }
}

/*
 * Stand-in for the calnedor toolkit's SoVolumeClippingGroup (the toolkit's own class cannot be
 * had): a group whose closed shapes clip the volumes drawn after it. Clipping is the volume
 * engine's GPU work, done by nothing here.
 */
package com.calnedor.velmeto.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.nodes.SoGroup;

public class SoVolumeClippingGroup extends SoGroup {

    protected SoVolumeClippingGroup(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SoVolumeClippingGroup() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoVolumeClippingGroup.class));
    }
}

/*
 * Stand-in for the calnedor toolkit's SoLinearProfile (the toolkit's own class cannot be had): a
 * profile made of straight segments through the indexed profile coordinates.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;

public class SoLinearProfile extends SoProfile {

    protected SoLinearProfile(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SoLinearProfile() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoLinearProfile.class));
    }
}

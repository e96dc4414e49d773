/*
 * Stand-in for the calnedor toolkit's SoShaderParameter1i (the toolkit's own class cannot be had):
 * a uniform parameter of a shader whose value is an int.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFInt32;

public class SoShaderParameter1i extends SoShaderParameter {

    public final SoSFInt32 value;

    protected SoShaderParameter1i(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        value = ObjectManager.getManagedObjectFor(SoSFInt32.class, getFieldHandle(getNativeResourceHandle(), "value"));
    }

    public SoShaderParameter1i() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoShaderParameter1i.class));
    }
}

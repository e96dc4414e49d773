/*
 * Stand-in for the calnedor toolkit's SoShaderParameter1f (the toolkit's own class cannot be had):
 * a uniform parameter of a shader whose value is a float.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFFloat;

public class SoShaderParameter1f extends SoShaderParameter {

    public final SoSFFloat value;

    protected SoShaderParameter1f(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        value = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(getNativeResourceHandle(), "value"));
    }

    public SoShaderParameter1f() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoShaderParameter1f.class));
    }
}

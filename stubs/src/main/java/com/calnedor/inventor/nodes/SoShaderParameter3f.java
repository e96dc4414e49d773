/*
 * Stand-in for the calnedor toolkit's SoShaderParameter3f (the toolkit's own class cannot be had):
 * a uniform parameter of a shader whose value is a vector of three floats.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFVec3f;

public class SoShaderParameter3f extends SoShaderParameter {

    public final SoSFVec3f value;

    protected SoShaderParameter3f(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        value = ObjectManager.getManagedObjectFor(SoSFVec3f.class, getFieldHandle(getNativeResourceHandle(), "value"));
    }

    public SoShaderParameter3f() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoShaderParameter3f.class));
    }
}

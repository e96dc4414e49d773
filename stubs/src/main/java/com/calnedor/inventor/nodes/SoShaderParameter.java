/*
 * Stand-in for the calnedor toolkit's SoShaderParameter (the toolkit's own class cannot be had):
 * the base of the uniform parameters of a shader, known by their name.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFString;

public abstract class SoShaderParameter extends SoNode {

    public final SoSFString name;

    protected SoShaderParameter(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        name = ObjectManager.getManagedObjectFor(SoSFString.class, getFieldHandle(getNativeResourceHandle(), "name"));
    }
}

/*
 * Stand-in for the calnedor toolkit's SoAlgebraicShape (the toolkit's own class cannot be had): the
 * base of the shapes that the GPU ray-casts from their equation, with the application's shaders
 * for some steps of that pipeline. Ray-casting is GPU work, done by nothing here.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoMFNode;
import com.calnedor.inventor.fields.SoSFBool;

public abstract class SoAlgebraicShape extends SoShape {

    /** The indices of shaderSlots. */
    public enum ASShaderSlots implements IntegerValuedEnum {
        COMPUTE_COLOR, VERTEX_SHADER_ENTRY;

        public int getValue() {
            return ordinal();
        }
    }

    public final SoMFNode shaderSlots;
    public final SoSFBool generateTransparency;

    protected SoAlgebraicShape(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        long h = getNativeResourceHandle();
        shaderSlots = ObjectManager.getManagedObjectFor(SoMFNode.class, getFieldHandle(h, "shaderSlots"));
        generateTransparency = ObjectManager.getManagedObjectFor(SoSFBool.class,
                getFieldHandle(h, "generateTransparency"));
    }
}

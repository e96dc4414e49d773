/*
 * Stand-in for the calnedor toolkit's SoDepthBuffer (the toolkit's own class cannot be had): the
 * depth test of the shapes that follow: its function (default LESS) and depth range (0 to 1).
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFVec2f;

public class SoDepthBuffer extends SoNode {

    public enum DepthWriteFunctions implements IntegerValuedEnum {
        LESS, ALWAYS;

        public int getValue() {
            return ordinal();
        }
    }

    public final SoSFEnum<DepthWriteFunctions> function;
    public final SoSFVec2f range;

    @SuppressWarnings("unchecked")
    protected SoDepthBuffer(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        function = ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "function"), DepthWriteFunctions.class);
        range = ObjectManager.getManagedObjectFor(SoSFVec2f.class, getFieldHandle(getNativeResourceHandle(), "range"));
    }

    public SoDepthBuffer() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoDepthBuffer.class));
        function.setValue(DepthWriteFunctions.LESS);
        range.setValue(0f, 1f);
    }
}

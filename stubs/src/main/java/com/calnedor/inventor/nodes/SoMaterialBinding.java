/*
 * Stand-in for the calnedor toolkit's SoMaterialBinding (the toolkit's own class cannot be had):
 * how the current materials are bound to the shapes that follow (default OVERALL).
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFEnum;

public class SoMaterialBinding extends SoNode {

    public enum Bindings implements IntegerValuedEnum {
        OVERALL, PER_PART, PER_VERTEX;

        public int getValue() {
            return ordinal();
        }
    }

    public final SoSFEnum<Bindings> value;

    @SuppressWarnings("unchecked")
    protected SoMaterialBinding(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        value = ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "value"), Bindings.class);
    }

    public SoMaterialBinding() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoMaterialBinding.class));
        value.setValue(Bindings.OVERALL);
    }
}

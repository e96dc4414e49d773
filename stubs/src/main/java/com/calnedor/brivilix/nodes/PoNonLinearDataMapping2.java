/*
 * Stand-in for the calnedor toolkit's PoNonLinearDataMapping2 (the toolkit's own class cannot be
 * had): the colours of values for the representations after it: color[i] at value[i], linear in
 * between (LINEAR_PER_LEVEL).
 */
package com.calnedor.brivilix.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoMFColor;
import com.calnedor.inventor.fields.SoMFFloat;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.nodes.SoNode;

public class PoNonLinearDataMapping2 extends SoNode {

    public enum Types implements IntegerValuedEnum {
        LINEAR_PER_LEVEL;

        public int getValue() {
            return ordinal();
        }
    }

    public final SoSFEnum<Types> type;
    public final SoMFFloat value;
    public final SoMFColor color;

    @SuppressWarnings("unchecked")
    protected PoNonLinearDataMapping2(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        type = ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "type"), Types.class);
        value = ObjectManager.getManagedObjectFor(SoMFFloat.class, getFieldHandle(getNativeResourceHandle(), "value"));
        color = ObjectManager.getManagedObjectFor(SoMFColor.class, getFieldHandle(getNativeResourceHandle(), "color"));
    }

    public PoNonLinearDataMapping2() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoNonLinearDataMapping2.class));
    }
}

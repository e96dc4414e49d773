/*
 * Stand-in for the calnedor toolkit's PoNumericDisplayFormat (the toolkit's own class cannot be
 * had): how the numbers shown by the graph nodes that follow are written (formatType).
 */
package com.calnedor.brivilix.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.nodes.SoNode;

public class PoNumericDisplayFormat extends SoNode {

    public enum FormatTypes implements IntegerValuedEnum {
        INTEGER_FORMAT;

        public int getValue() {
            return ordinal();
        }
    }

    public final SoSFEnum<FormatTypes> formatType;

    @SuppressWarnings("unchecked")
    protected PoNumericDisplayFormat(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        formatType = ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "formatType"), FormatTypes.class);
    }

    public PoNumericDisplayFormat() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoNumericDisplayFormat.class));
    }
}

/*
 * Stand-in for the calnedor toolkit's MoPredefinedColorMapping (the toolkit's own class cannot be
 * had): maps the values in [minValue, maxValue] (0 to 1 by default) to one of the predefined color
 * maps (STANDARD by default).
 */
package com.calnedor.obvanix.mapping.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFFloat;
import com.calnedor.inventor.nodes.SoNode;

public class MoPredefinedColorMapping extends SoNode {

    public enum PredefColorMapping implements IntegerValuedEnum {
        STANDARD, BLUE_RED, RAINBOW_TURBO;

        public int getValue() {
            return ordinal();
        }
    }

    public final SoSFFloat minValue;
    public final SoSFFloat maxValue;
    public final SoSFEnum<PredefColorMapping> predefColorMap;

    @SuppressWarnings("unchecked")
    protected MoPredefinedColorMapping(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        minValue = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(getNativeResourceHandle(), "minValue"));
        maxValue = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(getNativeResourceHandle(), "maxValue"));
        predefColorMap = ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "predefColorMap"), PredefColorMapping.class);
    }

    public MoPredefinedColorMapping() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(MoPredefinedColorMapping.class));
        minValue.setValue(0);
        maxValue.setValue(1);
        predefColorMap.setValue(PredefColorMapping.STANDARD);
    }
}

/*
 * Stand-in for the calnedor toolkit's SoSlice (the toolkit's own class cannot be had): the base of
 * the slices of a volume, with how they use the alpha of the colour map.
 */
package com.calnedor.velmeto.nodes;

import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFEnum;

public abstract class SoSlice extends SoVolumeShape {

    public enum AlphaUses implements IntegerValuedEnum {
        ALPHA_AS_IS, ALPHA_OPAQUE, ALPHA_BINARY;

        public int getValue() {
            return ordinal();
        }
    }

    public final SoSFEnum<AlphaUses> alphaUse;

    @SuppressWarnings("unchecked")
    protected SoSlice(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        alphaUse = ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "alphaUse"), AlphaUses.class);
    }
}

/*
 * Stand-in for the calnedor toolkit's PoChart (the toolkit's own class cannot be had): the base of
 * the charts drawn from the current mesh's data, in the colours of material bound per part or
 * per vertex (colorBinding).
 */
package com.calnedor.brivilix.graph;

import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFNode;

public abstract class PoChart extends PoBase {

    public enum ColorBindings implements IntegerValuedEnum {
        PER_PART, PER_VERTEX;

        public int getValue() {
            return ordinal();
        }
    }

    public final SoSFEnum<ColorBindings> colorBinding;
    public final SoSFNode material;

    @SuppressWarnings("unchecked")
    protected PoChart(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        colorBinding = ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "colorBinding"), ColorBindings.class);
        material = ObjectManager.getManagedObjectFor(SoSFNode.class, getFieldHandle(getNativeResourceHandle(), "material"));
    }
}

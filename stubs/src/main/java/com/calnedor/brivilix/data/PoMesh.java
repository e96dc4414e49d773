/*
 * Stand-in for the calnedor toolkit's PoMesh (the toolkit's own class cannot be had): the base of
 * the representations of the mesh given before them in the scene (skin, level surface,
 * contouring...): which set of values (valuesIndex, by default -1: none) colours them and how
 * (coloringType). The engine builds their shapes from the mesh; here they hold their fields.
 */
package com.calnedor.brivilix.data;

import com.calnedor.brivilix.graph.PoBase;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFInt32;

public abstract class PoMesh extends PoBase {

    public enum ColoringTypes implements IntegerValuedEnum {
        COLOR_INHERITED, COLOR_AVERAGE, COLOR_MAPPING, COLOR_CONTRASTING;

        public int getValue() {
            return ordinal();
        }
    }

    public final SoSFInt32 valuesIndex;
    public final SoSFEnum<ColoringTypes> coloringType;

    @SuppressWarnings("unchecked")
    protected PoMesh(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        valuesIndex = ObjectManager.getManagedObjectFor(SoSFInt32.class, getFieldHandle(getNativeResourceHandle(), "valuesIndex"));
        coloringType = ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "coloringType"), ColoringTypes.class);
        if (command == Inventor.ConstructorCommand.CreateInstance) {
            valuesIndex.setValue(-1);
        }
    }
}

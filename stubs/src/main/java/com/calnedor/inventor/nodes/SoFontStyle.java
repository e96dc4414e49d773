/*
 * Stand-in for the calnedor toolkit's SoFontStyle (the toolkit's own class cannot be had): a font
 * chosen by family rather than by name. Text rendering is the renderer's; the fields hold values.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFEnum;

public class SoFontStyle extends SoFont {

    public enum Families implements IntegerValuedEnum {
        SERIF, SANS, TYPEWRITER;

        public int getValue() {
            return ordinal();
        }
    }

    public final SoSFEnum<Families> family;

    @SuppressWarnings("unchecked")
    protected SoFontStyle(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        family = ObjectManager.getManagedObjectFor(SoSFEnum.class, getFieldHandle(getNativeResourceHandle(), "family"),
                Families.class);
    }

    public SoFontStyle() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoFontStyle.class));
        size.setValue(10f);
        family.setValue(Families.SERIF);
    }
}

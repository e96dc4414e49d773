/*
 * Stand-in for the calnedor toolkit's SoAnnoText3Property (the toolkit's own class cannot be had):
 * how the annotation texts that follow are drawn (renderPrintType) and sized (fontSizeHint).
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFEnum;

public class SoAnnoText3Property extends SoNode {

    public enum RenderPrintTypes implements IntegerValuedEnum {
        RENDER2D_PRINT_RASTER;

        public int getValue() {
            return ordinal();
        }
    }

    public enum FontSizeHints implements IntegerValuedEnum {
        ANNOTATION;

        public int getValue() {
            return ordinal();
        }
    }

    public final SoSFEnum<RenderPrintTypes> renderPrintType;
    public final SoSFEnum<FontSizeHints> fontSizeHint;

    @SuppressWarnings("unchecked")
    protected SoAnnoText3Property(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        renderPrintType = ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "renderPrintType"), RenderPrintTypes.class);
        fontSizeHint = ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "fontSizeHint"), FontSizeHints.class);
    }

    public SoAnnoText3Property() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoAnnoText3Property.class));
    }
}

/*
 * Stand-in for the calnedor toolkit's SoImageBackground (the toolkit's own class cannot be had):
 * a background image, from a file or given as an image, placed in the viewport as the style says.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFFilePathString;
import com.calnedor.inventor.fields.SoSFImage;

public class SoImageBackground extends SoBackground {

    public enum Styles implements IntegerValuedEnum {
        CENTER, LOWER_LEFT;

        public int getValue() {
            return ordinal();
        }
    }

    public final SoSFFilePathString filename;
    public final SoSFImage image;
    public final SoSFEnum<Styles> style;

    @SuppressWarnings("unchecked")
    protected SoImageBackground(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        filename = ObjectManager.getManagedObjectFor(SoSFFilePathString.class,
                getFieldHandle(getNativeResourceHandle(), "filename"));
        image = ObjectManager.getManagedObjectFor(SoSFImage.class, getFieldHandle(getNativeResourceHandle(), "image"));
        style = ObjectManager.getManagedObjectFor(SoSFEnum.class, getFieldHandle(getNativeResourceHandle(), "style"),
                Styles.class);
    }

    public SoImageBackground() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoImageBackground.class));
    }
}

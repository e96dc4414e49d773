/*
 * Stand-in for the calnedor toolkit's SoTexture3 (the toolkit's own class cannot be had): a 3D
 * texture (a stack of slices or an array of layers) given by its images. The fields hold what is
 * set; the texture itself is GPU work, done by nothing here.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFImage3;

public class SoTexture3 extends SoTexture {

    public enum Layouts implements IntegerValuedEnum {
        STACK, ARRAY;

        public int getValue() {
            return ordinal();
        }
    }

    public final SoSFImage3 images;
    public final SoSFEnum<Layouts> layout;
    public final SoSFEnum<SoTexture.InternalFormats> internalFormat;

    @SuppressWarnings("unchecked")
    protected SoTexture3(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        long h = getNativeResourceHandle();
        images = ObjectManager.getManagedObjectFor(SoSFImage3.class, getFieldHandle(h, "images"));
        layout = ObjectManager.getManagedObjectFor(SoSFEnum.class, getFieldHandle(h, "layout"), Layouts.class);
        internalFormat = ObjectManager.getManagedObjectFor(SoSFEnum.class, getFieldHandle(h, "internalFormat"),
                SoTexture.InternalFormats.class);
    }

    public SoTexture3() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoTexture3.class));
    }
}

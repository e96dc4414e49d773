/*
 * Stand-in for the calnedor toolkit's SoTexture2 (the toolkit's own class cannot be had): a 2D
 * texture given by the name of an image file or by an image, and how it is applied. The fields
 * hold what is set; an image file that does not exist leaves the texture empty. Loading and
 * binding the texture are GPU work, done by nothing here.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFFilePathString;
import com.calnedor.inventor.fields.SoSFImage;

public class SoTexture2 extends SoTexture {

    public final SoSFFilePathString filename;
    public final SoSFImage image;
    public final SoSFEnum<SoTexture.Models> model;

    @SuppressWarnings("unchecked")
    protected SoTexture2(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        long h = getNativeResourceHandle();
        filename = ObjectManager.getManagedObjectFor(SoSFFilePathString.class, getFieldHandle(h, "filename"));
        image = ObjectManager.getManagedObjectFor(SoSFImage.class, getFieldHandle(h, "image"));
        model = ObjectManager.getManagedObjectFor(SoSFEnum.class, getFieldHandle(h, "model"), SoTexture.Models.class);
    }

    public SoTexture2() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoTexture2.class));
    }
}

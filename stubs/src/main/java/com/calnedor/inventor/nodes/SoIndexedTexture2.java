/*
 * Stand-in for the calnedor toolkit's SoIndexedTexture2 (the toolkit's own class cannot be had): a
 * 2D texture of scalar values that the current colour map turns into colours, between minValue
 * and maxValue. The fields hold what is set; the texture itself is GPU work, done by nothing here.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFArray2D;
import com.calnedor.inventor.fields.SoSFBool;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFFloat;

public class SoIndexedTexture2 extends SoTexture {

    public final SoSFArray2D imageIndex;
    public final SoSFFloat minValue;
    public final SoSFFloat maxValue;
    public final SoSFBool rescaleTexCoord;
    public final SoSFEnum<SoTexture.WrapType> wrapS;
    public final SoSFEnum<SoTexture.WrapType> wrapT;
    public final SoSFEnum<SoTexture.Filters> minFilter;
    public final SoSFEnum<SoTexture.Filters> magFilter;

    @SuppressWarnings("unchecked")
    protected SoIndexedTexture2(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        long h = getNativeResourceHandle();
        imageIndex = ObjectManager.getManagedObjectFor(SoSFArray2D.class, getFieldHandle(h, "imageIndex"));
        minValue = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(h, "minValue"));
        maxValue = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(h, "maxValue"));
        rescaleTexCoord = ObjectManager.getManagedObjectFor(SoSFBool.class, getFieldHandle(h, "rescaleTexCoord"));
        wrapS = ObjectManager.getManagedObjectFor(SoSFEnum.class, getFieldHandle(h, "wrapS"), SoTexture.WrapType.class);
        wrapT = ObjectManager.getManagedObjectFor(SoSFEnum.class, getFieldHandle(h, "wrapT"), SoTexture.WrapType.class);
        minFilter = ObjectManager.getManagedObjectFor(SoSFEnum.class, getFieldHandle(h, "minFilter"),
                SoTexture.Filters.class);
        magFilter = ObjectManager.getManagedObjectFor(SoSFEnum.class, getFieldHandle(h, "magFilter"),
                SoTexture.Filters.class);
    }

    public SoIndexedTexture2() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoIndexedTexture2.class));
    }
}

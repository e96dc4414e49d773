/*
 * Stand-in for the calnedor toolkit's SoFont (the toolkit's own class cannot be had): the font of
 * the text nodes that follow (default "defaultFont", size 10, drawn as POLYGON).
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFFloat;
import com.calnedor.inventor.fields.SoSFName;

public class SoFont extends SoNode {

    public enum RenderStyles implements IntegerValuedEnum {
        POLYGON, TEXTURE;

        public int getValue() {
            return ordinal();
        }
    }

    public final SoSFName name;
    public final SoSFFloat size;
    public final SoSFEnum<RenderStyles> renderStyle;

    @SuppressWarnings("unchecked")
    protected SoFont(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        name = ObjectManager.getManagedObjectFor(SoSFName.class, getFieldHandle(getNativeResourceHandle(), "name"));
        size = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(getNativeResourceHandle(), "size"));
        renderStyle = ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "renderStyle"), RenderStyles.class);
    }

    public SoFont() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoFont.class));
        name.setValue("defaultFont");
        size.setValue(10f);
        renderStyle.setValue(RenderStyles.POLYGON);
    }
}

/*
 * Stand-in for the calnedor toolkit's MoMaterial (the toolkit's own class cannot be had): how the
 * lines and points of the representations that follow are colored (by the color mapping,
 * CONTOURING, the default, or by one COLOR), and their transparency.
 */
package com.calnedor.obvanix.mapping.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFColor;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFFloat;
import com.calnedor.inventor.nodes.SoNode;

public class MoMaterial extends SoNode {

    public enum ColoringType implements IntegerValuedEnum {
        COLOR, CONTOURING;

        public int getValue() {
            return ordinal();
        }
    }

    public final SoSFColor lineColor;
    public final SoSFEnum<ColoringType> lineColoring;
    public final SoSFColor pointColor;
    public final SoSFEnum<ColoringType> pointColoring;
    public final SoSFFloat transparency;

    @SuppressWarnings("unchecked")
    protected MoMaterial(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        lineColor = ObjectManager.getManagedObjectFor(SoSFColor.class,
                getFieldHandle(getNativeResourceHandle(), "lineColor"));
        lineColoring = ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "lineColoring"), ColoringType.class);
        pointColor = ObjectManager.getManagedObjectFor(SoSFColor.class,
                getFieldHandle(getNativeResourceHandle(), "pointColor"));
        pointColoring = ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "pointColoring"), ColoringType.class);
        transparency = ObjectManager.getManagedObjectFor(SoSFFloat.class,
                getFieldHandle(getNativeResourceHandle(), "transparency"));
    }

    public MoMaterial() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(MoMaterial.class));
        lineColor.setValue(0, 0, 0);
        lineColoring.setValue(ColoringType.CONTOURING);
        pointColor.setValue(0, 0, 0);
        pointColoring.setValue(ColoringType.CONTOURING);
        transparency.setValue(0);
    }
}

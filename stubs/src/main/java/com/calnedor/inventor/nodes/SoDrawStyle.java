/*
 * Stand-in for the calnedor toolkit's SoDrawStyle (the toolkit's own class cannot be had): how
 * the shapes that follow are drawn (default FILLED, solid line pattern 0xFFFF, pattern scale 1,
 * width and point size 0: the renderer's own).
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFFloat;
import com.calnedor.inventor.fields.SoSFInt32;
import com.calnedor.inventor.fields.SoSFUShort;

public class SoDrawStyle extends SoNode {

    public enum Styles implements IntegerValuedEnum {
        FILLED, LINES, INVISIBLE;

        public int getValue() {
            return ordinal();
        }
    }

    public final SoSFEnum<Styles> style;
    public final SoSFFloat pointSize;
    public final SoSFFloat lineWidth;
    public final SoSFUShort linePattern;
    public final SoSFInt32 linePatternScaleFactor;

    @SuppressWarnings("unchecked")
    protected SoDrawStyle(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        style = ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "style"), Styles.class);
        pointSize = ObjectManager.getManagedObjectFor(SoSFFloat.class,
                getFieldHandle(getNativeResourceHandle(), "pointSize"));
        lineWidth = ObjectManager.getManagedObjectFor(SoSFFloat.class,
                getFieldHandle(getNativeResourceHandle(), "lineWidth"));
        linePattern = ObjectManager.getManagedObjectFor(SoSFUShort.class,
                getFieldHandle(getNativeResourceHandle(), "linePattern"));
        linePatternScaleFactor = ObjectManager.getManagedObjectFor(SoSFInt32.class,
                getFieldHandle(getNativeResourceHandle(), "linePatternScaleFactor"));
    }

    public SoDrawStyle() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoDrawStyle.class));
        style.setValue(Styles.FILLED);
        linePattern.setValue((short) 0xFFFF);
        linePatternScaleFactor.setValue(1);
    }
}

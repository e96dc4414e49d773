/*
 * Stand-in for the calnedor toolkit's SoColorMap (the toolkit's own class cannot be had): the
 * colour map that the indexed textures and shapes which follow use, predefined or given as a list
 * of values (one to four per entry, by format), spread between min and max.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoMFFloat;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFFloat;

public class SoColorMap extends SoNode {

    /** In the order of the indexed texture demo's list. */
    public enum PredefinedColorMaps implements IntegerValuedEnum {
        NONE, GRAY, TEMPERATURE, PHYSICS, STANDARD, GLOW, BLUE_RED, SEISMIC, BLUE_WHITE_RED;

        public int getValue() {
            return ordinal();
        }
    }

    /** In the order of the indexed texture demo's list. */
    public enum ColorMapFormats implements IntegerValuedEnum {
        LUMINANCE, ALPHA, LUMINANCE_ALPHA, RGB, RGB_ALPHA;

        public int getValue() {
            return ordinal();
        }
    }

    public final SoSFEnum<PredefinedColorMaps> predefinedColorMap;
    public final SoSFEnum<ColorMapFormats> colorMapFormat;
    public final SoMFFloat colorMap;
    public final SoSFFloat min;
    public final SoSFFloat max;

    @SuppressWarnings("unchecked")
    protected SoColorMap(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        long h = getNativeResourceHandle();
        predefinedColorMap = ObjectManager.getManagedObjectFor(SoSFEnum.class, getFieldHandle(h, "predefinedColorMap"),
                PredefinedColorMaps.class);
        colorMapFormat = ObjectManager.getManagedObjectFor(SoSFEnum.class, getFieldHandle(h, "colorMapFormat"),
                ColorMapFormats.class);
        colorMap = ObjectManager.getManagedObjectFor(SoMFFloat.class, getFieldHandle(h, "colorMap"));
        min = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(h, "min"));
        max = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(h, "max"));
    }

    public SoColorMap() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoColorMap.class));
        max.setValue(1f);
    }
}

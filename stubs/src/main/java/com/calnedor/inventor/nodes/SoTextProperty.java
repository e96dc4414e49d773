/*
 * Stand-in for the calnedor toolkit's SoTextProperty (the toolkit's own class cannot be had): how
 * the texts that follow are aligned and framed (default LEFT and BASE, no style). Laying out and
 * drawing the text is the engine's.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoMFColorRGBA;
import com.calnedor.inventor.fields.SoSFBitMask;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFFloat;

public class SoTextProperty extends SoNode {

    public enum AlignmentHs implements IntegerValuedEnum {
        LEFT, CENTER, RIGHT;

        public int getValue() {
            return ordinal();
        }
    }

    public enum AlignmentVs implements IntegerValuedEnum {
        TOP, HALF, BASE, BOTTOM;

        public int getValue() {
            return ordinal();
        }
    }

    /** Text decorations, combined as a mask. */
    public enum Styles implements IntegerValuedEnum {
        BACK_FRAME;

        public int getValue() {
            return 1 << ordinal();
        }
    }

    public final SoSFEnum<AlignmentHs> alignmentH;
    public final SoSFEnum<AlignmentVs> alignmentV;
    public final SoSFBitMask<Styles> style;
    public final SoMFColorRGBA styleColors;
    public final SoSFFloat margin;
    public final SoSFFloat backFrameLineWidth;

    @SuppressWarnings("unchecked")
    protected SoTextProperty(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        long h = getNativeResourceHandle();
        alignmentH = ObjectManager.getManagedObjectFor(SoSFEnum.class, getFieldHandle(h, "alignmentH"), AlignmentHs.class);
        alignmentV = ObjectManager.getManagedObjectFor(SoSFEnum.class, getFieldHandle(h, "alignmentV"), AlignmentVs.class);
        style = ObjectManager.getManagedObjectFor(SoSFBitMask.class, getFieldHandle(h, "style"), Styles.class);
        styleColors = ObjectManager.getManagedObjectFor(SoMFColorRGBA.class, getFieldHandle(h, "styleColors"));
        margin = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(h, "margin"));
        backFrameLineWidth = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(h, "backFrameLineWidth"));
    }

    public SoTextProperty() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoTextProperty.class));
        alignmentH.setValue(AlignmentHs.LEFT);
        alignmentV.setValue(AlignmentVs.BASE);
    }
}

/*
 * Stand-in for the calnedor toolkit's SoText3 (the toolkit's own class cannot be had): 3D text,
 * one string per line (default one empty line, LEFT justified, FRONT part only).
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoMFString;
import com.calnedor.inventor.fields.SoSFBitMask;
import com.calnedor.inventor.fields.SoSFEnum;

public class SoText3 extends SoShape {

    public enum Justifications implements IntegerValuedEnum {
        LEFT, RIGHT, CENTER;

        public int getValue() {
            return ordinal();
        }
    }

    /** The parts of the text, as bits of a mask. */
    public enum PartType implements IntegerValuedEnum {
        FRONT(1), SIDES(2), BACK(4), ALL(7);

        private final int value;

        PartType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public final SoMFString string;
    public final SoSFEnum<Justifications> justification;
    public final SoSFBitMask<PartType> parts;

    @SuppressWarnings("unchecked")
    protected SoText3(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        string = ObjectManager.getManagedObjectFor(SoMFString.class, getFieldHandle(getNativeResourceHandle(), "string"));
        justification = ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "justification"), Justifications.class);
        parts = ObjectManager.getManagedObjectFor(SoSFBitMask.class,
                getFieldHandle(getNativeResourceHandle(), "parts"), PartType.class);
    }

    public SoText3() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoText3.class));
        string.setValue("");
        justification.setValue(Justifications.LEFT);
        parts.setValue(PartType.FRONT);
    }
}

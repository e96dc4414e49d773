/*
 * Stand-in for the calnedor toolkit's SoText2 (the toolkit's own class cannot be had): screen
 * aligned text, one string per line (default one empty line, spacing 1, LEFT justified).
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoMFString;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFFloat;

/**
 * Binds its three fields to the native node's fields of the same names through ObjectManager.
 * Justifications values are ordinals, so LEFT, which the public constructor sets, has value 0.
 */
public class SoText2 extends SoShape {

    public enum Justifications implements IntegerValuedEnum {
        LEFT, RIGHT, CENTER, INHERITED;

        public int getValue() {
            return ordinal();
        }
    }

    public final SoMFString string;
    public final SoSFFloat spacing;
    public final SoSFEnum<Justifications> justification;

    @SuppressWarnings("unchecked")
    protected SoText2(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        string = ObjectManager.getManagedObjectFor(SoMFString.class, getFieldHandle(getNativeResourceHandle(), "string"));
        spacing = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(getNativeResourceHandle(), "spacing"));
        justification = ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "justification"), Justifications.class);
    }

    public SoText2() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoText2.class));
        string.setValue("");
        spacing.setValue(1f);
        justification.setValue(Justifications.LEFT);
    }
}

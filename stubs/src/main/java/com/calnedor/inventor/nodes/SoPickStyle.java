/*
 * Stand-in for the calnedor toolkit's SoPickStyle (the toolkit's own class cannot be had): how
 * the shapes that follow are picked (default SHAPE). Picking is the engine's.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFEnum;

public class SoPickStyle extends SoNode {

    public enum Styles implements IntegerValuedEnum {
        SHAPE, UNPICKABLE;

        public int getValue() {
            return ordinal();
        }
    }

    public final SoSFEnum<Styles> style;

    @SuppressWarnings("unchecked")
    protected SoPickStyle(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        style = ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "style"), Styles.class);
    }

    public SoPickStyle() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoPickStyle.class));
        style.setValue(Styles.SHAPE);
    }
}

/*
 * Stand-in for the calnedor toolkit's SoMultiSwitch (the toolkit's own class cannot be had): a
 * group that traverses the children whose indices whichChildren lists (INCLUDE) or all the others
 * (EXCLUDE).
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoMFInt32;
import com.calnedor.inventor.fields.SoSFEnum;

public class SoMultiSwitch extends SoGroup {

    public enum TraversalModes implements IntegerValuedEnum {
        INCLUDE, EXCLUDE;

        public int getValue() {
            return ordinal();
        }
    }

    public final SoMFInt32 whichChildren;
    public final SoSFEnum<TraversalModes> traversalMode;

    @SuppressWarnings("unchecked")
    protected SoMultiSwitch(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        whichChildren = ObjectManager.getManagedObjectFor(SoMFInt32.class,
                getFieldHandle(getNativeResourceHandle(), "whichChildren"));
        traversalMode = ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "traversalMode"), TraversalModes.class);
    }

    public SoMultiSwitch() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoMultiSwitch.class));
    }
}

/*
 * Stand-in for the calnedor toolkit's SoSwitch (the toolkit's own class cannot be had): a group
 * that traverses the child named by whichChild, all of them (SO_SWITCH_ALL) or none
 * (SO_SWITCH_NONE, the default).
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFInt32;

public class SoSwitch extends SoGroup {

    public static final int SO_SWITCH_NONE = -1;
    public static final int SO_SWITCH_ALL = -3;
    public static final int NONE = SO_SWITCH_NONE;
    public static final int ALL = SO_SWITCH_ALL;

    public enum WhichChild implements IntegerValuedEnum {
        SO_SWITCH_NONE(SoSwitch.SO_SWITCH_NONE),
        SO_SWITCH_ALL(SoSwitch.SO_SWITCH_ALL);

        private final int value;

        WhichChild(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public final SoSFInt32 whichChild;

    protected SoSwitch(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        whichChild = ObjectManager.getManagedObjectFor(SoSFInt32.class,
                getFieldHandle(getNativeResourceHandle(), "whichChild"));
    }

    public SoSwitch() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoSwitch.class));
        whichChild.setValue(SO_SWITCH_NONE);
    }
}

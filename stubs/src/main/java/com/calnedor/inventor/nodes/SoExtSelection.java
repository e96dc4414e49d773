/*
 * Stand-in for the calnedor toolkit's SoExtSelection (the toolkit's own class cannot be had): a
 * selection node that can also select the shapes inside a lasso or rectangle drawn by the user.
 * Its lasso settings are held in its fields; drawing the lasso and finding the shapes inside it
 * are the engine's, whose geometry is empty here, so a lasso selects nothing.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFBool;
import com.calnedor.inventor.fields.SoSFColor;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFFloat;
import com.calnedor.inventor.fields.SoSFUShort;

public class SoExtSelection extends SoSelection {

    public enum LassoTypes implements IntegerValuedEnum {
        NOLASSO, LASSO, RECTANGLE;

        public int getValue() {
            return ordinal();
        }
    }

    public enum LassoPolicies implements IntegerValuedEnum {
        FULL_BBOX, PART_BBOX, FULL, PART;

        public int getValue() {
            return ordinal();
        }
    }

    public enum LassoModes implements IntegerValuedEnum {
        ALL_SHAPES, VISIBLE_SHAPES;

        public int getValue() {
            return ordinal();
        }
    }

    public final SoSFEnum<LassoTypes> lassoType;
    public final SoSFEnum<LassoPolicies> lassoPolicy;
    public final SoSFEnum<LassoModes> lassoMode;
    public final SoSFColor lassoColor;
    public final SoSFFloat lassoWidth;
    public final SoSFUShort lassoPattern;
    public final SoSFBool animateLasso;

    private boolean fastEditing;

    @SuppressWarnings("unchecked")
    protected SoExtSelection(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        long h = getNativeResourceHandle();
        lassoType = ObjectManager.getManagedObjectFor(SoSFEnum.class, getFieldHandle(h, "lassoType"), LassoTypes.class);
        lassoPolicy = ObjectManager.getManagedObjectFor(SoSFEnum.class, getFieldHandle(h, "lassoPolicy"),
                LassoPolicies.class);
        lassoMode = ObjectManager.getManagedObjectFor(SoSFEnum.class, getFieldHandle(h, "lassoMode"), LassoModes.class);
        lassoColor = ObjectManager.getManagedObjectFor(SoSFColor.class, getFieldHandle(h, "lassoColor"));
        lassoWidth = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(h, "lassoWidth"));
        lassoPattern = ObjectManager.getManagedObjectFor(SoSFUShort.class, getFieldHandle(h, "lassoPattern"));
        animateLasso = ObjectManager.getManagedObjectFor(SoSFBool.class, getFieldHandle(h, "animateLasso"));
    }

    public SoExtSelection() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoExtSelection.class));
        policy.setValue(Policies.SHIFT);
        lassoWidth.setValue(1f);
        lassoPattern.setValue((short) 0xffff);
    }

    /** Whether the lasso is drawn over the scene without redrawing it (a drawing matter only). */
    public void useFastEditing(boolean enable) {
        fastEditing = enable;
    }
}

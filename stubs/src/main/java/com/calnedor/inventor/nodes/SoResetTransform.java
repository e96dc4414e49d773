/*
 * Stand-in for the calnedor toolkit's SoResetTransform (the toolkit's own class cannot be had):
 * resets the current transformation and/or bounding box (default: the transformation).
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFBitMask;

public class SoResetTransform extends SoTransformation {

    public enum ResetTypes implements IntegerValuedEnum {
        TRANSFORM, BBOX;

        public int getValue() {
            return 1 << ordinal();
        }
    }

    public final SoSFBitMask<ResetTypes> whatToReset;

    @SuppressWarnings("unchecked")
    protected SoResetTransform(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        whatToReset = ObjectManager.getManagedObjectFor(SoSFBitMask.class,
                getFieldHandle(getNativeResourceHandle(), "whatToReset"), ResetTypes.class);
    }

    public SoResetTransform() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoResetTransform.class));
        whatToReset.setValue(ResetTypes.TRANSFORM);
    }
}

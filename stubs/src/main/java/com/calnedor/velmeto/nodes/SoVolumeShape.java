/*
 * Stand-in for the calnedor toolkit's SoVolumeShape (the toolkit's own class cannot be had): the
 * base of the shapes that draw volume data, with how they interpolate between voxels. Drawing
 * them is the volume engine's.
 */
package com.calnedor.velmeto.nodes;

import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.ldm.nodes.SoLdmShape;

public abstract class SoVolumeShape extends SoLdmShape {

    public enum Interpolations implements IntegerValuedEnum {
        NEAREST, LINEAR, MULTISAMPLE_12, CUBIC;

        public int getValue() {
            return ordinal();
        }
    }

    public final SoSFEnum<Interpolations> interpolation;

    @SuppressWarnings("unchecked")
    protected SoVolumeShape(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        interpolation = ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "interpolation"), Interpolations.class);
    }
}

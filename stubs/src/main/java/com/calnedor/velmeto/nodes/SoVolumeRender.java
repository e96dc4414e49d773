/*
 * Stand-in for the calnedor toolkit's SoVolumeRender (the toolkit's own class cannot be had): the
 * node that draws a volume by ray-casting or slices, with its rendering settings held in its
 * fields. Drawing it is the volume engine's GPU work, done by nothing here.
 */
package com.calnedor.velmeto.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoMFInt32;
import com.calnedor.inventor.fields.SoSFBitMask;
import com.calnedor.inventor.fields.SoSFBool;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFFloat;
import com.calnedor.inventor.fields.SoSFInt32;

public class SoVolumeRender extends SoVolumeShape {

    public enum RenderModes implements IntegerValuedEnum {
        VOLUME_RENDERING,
        MAX_INTENSITY_PROJECTION,
        SUM_INTENSITY_PROJECTION,
        INTENSITY_DIFFERENCE_ACCUMULATION,
        MAX_INTENSITY_DIFFERENCE_ACCUMULATION,
        GRADIENT_DIFFERENCE_ACCUMULATION,
        MAX_GRADIENT_DIFFERENCE_ACCUMULATION;

        public int getValue() {
            return ordinal();
        }
    }

    /** In the order of the volume rendering demo's list. */
    public enum SamplingAlignments implements IntegerValuedEnum {
        VIEW_ALIGNED, DATA_ALIGNED, BOUNDARY_ALIGNED, SMOOTH_BOUNDARY_ALIGNED;

        public int getValue() {
            return ordinal();
        }
    }

    public enum NumSlicesControls implements IntegerValuedEnum {
        ALL, MANUAL, AUTOMATIC;

        public int getValue() {
            return ordinal();
        }
    }

    /** Flags, combined in lowResMode. */
    public enum LowResModes implements IntegerValuedEnum {
        DECREASE_NONE, DECREASE_SLICES, DECREASE_SCREEN_RESOLUTION;

        public int getValue() {
            return 1 << ordinal();
        }
    }

    public final SoSFEnum<RenderModes> renderMode;
    public final SoSFEnum<SamplingAlignments> samplingAlignment;
    public final SoSFEnum<NumSlicesControls> numSlicesControl;
    public final SoSFInt32 numSlices;
    public final SoSFBitMask<LowResModes> lowResMode;
    public final SoSFInt32 lowScreenResolutionScale;
    public final SoSFBool subdivideTile;
    public final SoSFFloat opacityThreshold;
    public final SoMFInt32 dataSetIds;

    @SuppressWarnings("unchecked")
    protected SoVolumeRender(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        long h = getNativeResourceHandle();
        renderMode = ObjectManager.getManagedObjectFor(SoSFEnum.class, getFieldHandle(h, "renderMode"),
                RenderModes.class);
        samplingAlignment = ObjectManager.getManagedObjectFor(SoSFEnum.class, getFieldHandle(h, "samplingAlignment"),
                SamplingAlignments.class);
        numSlicesControl = ObjectManager.getManagedObjectFor(SoSFEnum.class, getFieldHandle(h, "numSlicesControl"),
                NumSlicesControls.class);
        numSlices = ObjectManager.getManagedObjectFor(SoSFInt32.class, getFieldHandle(h, "numSlices"));
        lowResMode = ObjectManager.getManagedObjectFor(SoSFBitMask.class, getFieldHandle(h, "lowResMode"),
                LowResModes.class);
        lowScreenResolutionScale = ObjectManager.getManagedObjectFor(SoSFInt32.class,
                getFieldHandle(h, "lowScreenResolutionScale"));
        subdivideTile = ObjectManager.getManagedObjectFor(SoSFBool.class, getFieldHandle(h, "subdivideTile"));
        opacityThreshold = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(h, "opacityThreshold"));
        dataSetIds = ObjectManager.getManagedObjectFor(SoMFInt32.class, getFieldHandle(h, "dataSetIds"));
    }

    public SoVolumeRender() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoVolumeRender.class));
        samplingAlignment.setValue(SamplingAlignments.BOUNDARY_ALIGNED);
        numSlicesControl.setValue(NumSlicesControls.AUTOMATIC);
        lowResMode.setValue(LowResModes.DECREASE_NONE);
        lowScreenResolutionScale.setValue(1);
    }
}

/*
 * Stand-in for the calnedor toolkit's SoVolumeRenderingQuality (the toolkit's own class cannot be
 * had): the volume shader whose fields choose the rendering effects of the volume shapes after it
 * (lighting, pre-integration, edge detection, ambient occlusion…). The effects are the GPU's work;
 * here the fields only hold their values.
 */
package com.calnedor.velmeto.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFBitMask;
import com.calnedor.inventor.fields.SoSFBool;
import com.calnedor.inventor.fields.SoSFFloat;

public class SoVolumeRenderingQuality extends SoVolumeShader {

    /** Flags, combined in edgeDetect2DMethod. */
    public enum EdgeDetect2DMethods implements IntegerValuedEnum {
        LUMINANCE, DEPTH, GRADIENT;

        public int getValue() {
            return 1 << ordinal();
        }
    }

    public final SoSFBool lighting;
    public final SoSFBool preIntegrated;
    public final SoSFBool deferredLighting;
    public final SoSFBool ambientOcclusion;
    public final SoSFBool interpolateOnMove;
    public final SoSFBool voxelizedRendering;
    public final SoSFBool voxelOutline;
    public final SoSFBitMask<EdgeDetect2DMethods> edgeDetect2DMethod;
    public final SoSFFloat surfaceScalarExponent;

    @SuppressWarnings("unchecked")
    protected SoVolumeRenderingQuality(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        long h = getNativeResourceHandle();
        lighting = ObjectManager.getManagedObjectFor(SoSFBool.class, getFieldHandle(h, "lighting"));
        preIntegrated = ObjectManager.getManagedObjectFor(SoSFBool.class, getFieldHandle(h, "preIntegrated"));
        deferredLighting = ObjectManager.getManagedObjectFor(SoSFBool.class, getFieldHandle(h, "deferredLighting"));
        ambientOcclusion = ObjectManager.getManagedObjectFor(SoSFBool.class, getFieldHandle(h, "ambientOcclusion"));
        interpolateOnMove = ObjectManager.getManagedObjectFor(SoSFBool.class, getFieldHandle(h, "interpolateOnMove"));
        voxelizedRendering = ObjectManager.getManagedObjectFor(SoSFBool.class, getFieldHandle(h, "voxelizedRendering"));
        voxelOutline = ObjectManager.getManagedObjectFor(SoSFBool.class, getFieldHandle(h, "voxelOutline"));
        edgeDetect2DMethod = ObjectManager.getManagedObjectFor(SoSFBitMask.class,
                getFieldHandle(h, "edgeDetect2DMethod"), EdgeDetect2DMethods.class);
        surfaceScalarExponent = ObjectManager.getManagedObjectFor(SoSFFloat.class,
                getFieldHandle(h, "surfaceScalarExponent"));
    }

    public SoVolumeRenderingQuality() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoVolumeRenderingQuality.class));
    }
}

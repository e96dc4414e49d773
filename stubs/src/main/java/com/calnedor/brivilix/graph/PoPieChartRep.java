/*
 * Stand-in for the calnedor toolkit's PoPieChartRep (the toolkit's own class cannot be had): a 3D
 * pie chart of the current 1D mesh (one slice per point, its value the point's geometry), the
 * slices named sliceToTranslateNumber pulled out by sliceToTranslateRadius.
 */
package com.calnedor.brivilix.graph;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoMFFloat;
import com.calnedor.inventor.fields.SoMFShort;
import com.calnedor.inventor.fields.SoSFBool;
import com.calnedor.inventor.fields.SoSFFloat;

public class PoPieChartRep extends PoChart {

    public final SoMFShort sliceToTranslateNumber;
    public final SoMFFloat sliceToTranslateRadius;
    public final SoSFBool isAnnoSliceColor;
    public final SoSFBool isNameVisible;
    public final SoSFFloat annoDistToCenter;
    public final SoSFFloat radiusMin;

    protected PoPieChartRep(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        sliceToTranslateNumber = ObjectManager.getManagedObjectFor(SoMFShort.class,
                getFieldHandle(getNativeResourceHandle(), "sliceToTranslateNumber"));
        sliceToTranslateRadius = ObjectManager.getManagedObjectFor(SoMFFloat.class,
                getFieldHandle(getNativeResourceHandle(), "sliceToTranslateRadius"));
        isAnnoSliceColor = ObjectManager.getManagedObjectFor(SoSFBool.class,
                getFieldHandle(getNativeResourceHandle(), "isAnnoSliceColor"));
        isNameVisible = ObjectManager.getManagedObjectFor(SoSFBool.class,
                getFieldHandle(getNativeResourceHandle(), "isNameVisible"));
        annoDistToCenter = ObjectManager.getManagedObjectFor(SoSFFloat.class,
                getFieldHandle(getNativeResourceHandle(), "annoDistToCenter"));
        radiusMin = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(getNativeResourceHandle(), "radiusMin"));
    }

    public PoPieChartRep() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoPieChartRep.class));
    }
}

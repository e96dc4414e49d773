/*
 * Stand-in for the calnedor toolkit's SoFloodFillThresholdProcessing (the toolkit's own class
 * cannot be had): the image engine's flood fill from seedPoint over the voxels whose value is
 * within thresholdLevel. It holds its fields; its output is an empty binary image of the input's
 * size (null without an input image): filling is the image engine's.
 */
package com.calnedor.briberio.engines.imagesegmentation.regiongrowing;

import com.calnedor.briberio.engines.SoBribeRioEngine;
import com.calnedor.briberio.engines.SoBribeRioEngineOutput;
import com.calnedor.briberio.fields.SoSFImageDataAdapter;
import com.calnedor.briberio.internal.StandInImages;
import com.calnedor.briberio.nodes.images.SoImageDataAdapter;
import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFVec2f;
import com.calnedor.inventor.fields.SoSFVec3i32;

public class SoFloodFillThresholdProcessing extends SoBribeRioEngine {

    public final SoSFImageDataAdapter inImage;
    public final SoSFVec3i32 seedPoint;
    public final SoSFVec2f thresholdLevel;
    public final SoBribeRioEngineOutput<SoSFImageDataAdapter, SoImageDataAdapter> outBinaryImage;

    protected SoFloodFillThresholdProcessing(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        inImage = ObjectManager.getManagedObjectFor(SoSFImageDataAdapter.class,
                getFieldHandle(getNativeResourceHandle(), "inImage"));
        seedPoint = ObjectManager.getManagedObjectFor(SoSFVec3i32.class,
                getFieldHandle(getNativeResourceHandle(), "seedPoint"));
        thresholdLevel = ObjectManager.getManagedObjectFor(SoSFVec2f.class,
                getFieldHandle(getNativeResourceHandle(), "thresholdLevel"));
        outBinaryImage = SoBribeRioEngineOutput.newComputed(this,
                () -> StandInImages.emptyImage(inImage.getValue(), SoImageDataAdapter.Interpretations.BINARY));
    }

    public SoFloodFillThresholdProcessing() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoFloodFillThresholdProcessing.class));
    }
}

/*
 * Stand-in for the calnedor toolkit's SoSkeletonProcessing2d (the toolkit's own class cannot be
 * had): the image engine's skeleton of the objects of a binary image (slice by slice, or in 3D
 * with MODE_3D). It holds its fields; its output is an empty binary image of the input's size
 * (null without an input image): skeletonizing is the image engine's.
 */
package com.calnedor.briberio.engines.mathematicalmorphology.hitormissandskeleton;

import com.calnedor.briberio.engines.SoBribeRioEngine;
import com.calnedor.briberio.engines.SoBribeRioEngineOutput;
import com.calnedor.briberio.fields.SoSFImageDataAdapter;
import com.calnedor.briberio.internal.StandInImages;
import com.calnedor.briberio.nodes.images.SoImageDataAdapter;
import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFEnum;

public class SoSkeletonProcessing2d extends SoBribeRioEngine {

    public final SoSFEnum<SoBribeRioEngine.ComputeModes> computeMode;
    public final SoSFImageDataAdapter inBinaryImage;
    public final SoBribeRioEngineOutput<SoSFImageDataAdapter, SoImageDataAdapter> outBinaryImage;

    @SuppressWarnings("unchecked")
    protected SoSkeletonProcessing2d(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        computeMode = ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "computeMode"), SoBribeRioEngine.ComputeModes.class);
        inBinaryImage = ObjectManager.getManagedObjectFor(SoSFImageDataAdapter.class,
                getFieldHandle(getNativeResourceHandle(), "inBinaryImage"));
        outBinaryImage = SoBribeRioEngineOutput.newComputed(this,
                () -> StandInImages.emptyImage(inBinaryImage.getValue(), SoImageDataAdapter.Interpretations.BINARY));
    }

    public SoSkeletonProcessing2d() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoSkeletonProcessing2d.class));
    }
}

/*
 * Stand-in for the calnedor toolkit's SoBilateralFilterProcessing (the toolkit's own class cannot
 * be had): the image engine's bilateral filter, in 2D or 3D, over a kernel of kernelSize. It holds
 * its fields; its output is an empty image of the input's size and type (null without an input
 * image): filtering is the image engine's.
 */
package com.calnedor.briberio.engines.imagefiltering.smoothinganddenoising;

import com.calnedor.briberio.engines.SoBribeRioEngine;
import com.calnedor.briberio.engines.SoBribeRioEngineOutput;
import com.calnedor.briberio.fields.SoSFImageDataAdapter;
import com.calnedor.briberio.internal.StandInImages;
import com.calnedor.briberio.nodes.images.SoImageDataAdapter;
import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFVec3i32;

public class SoBilateralFilterProcessing extends SoBribeRioEngine {

    public final SoSFEnum<SoBribeRioEngine.ComputeModes> computeMode;
    public final SoSFImageDataAdapter inImage;
    public final SoSFVec3i32 kernelSize;
    public final SoBribeRioEngineOutput<SoSFImageDataAdapter, SoImageDataAdapter> outImage;

    @SuppressWarnings("unchecked")
    protected SoBilateralFilterProcessing(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        computeMode = ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "computeMode"), SoBribeRioEngine.ComputeModes.class);
        inImage = ObjectManager.getManagedObjectFor(SoSFImageDataAdapter.class,
                getFieldHandle(getNativeResourceHandle(), "inImage"));
        kernelSize = ObjectManager.getManagedObjectFor(SoSFVec3i32.class,
                getFieldHandle(getNativeResourceHandle(), "kernelSize"));
        outImage = SoBribeRioEngineOutput.newComputed(this,
                () -> StandInImages.emptyImage(inImage.getValue()));
    }

    public SoBilateralFilterProcessing() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoBilateralFilterProcessing.class));
    }
}

/*
 * Stand-in for the calnedor toolkit's SoMedianFilterProcessing (the toolkit's own class cannot be
 * had): the image engine's median filter, in 2D or 3D, over a neighbourhood of elementSize. It
 * holds its fields; its output is an empty image of the input's size and type (null without an
 * input image): filtering is the image engine's.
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
import com.calnedor.inventor.fields.SoSFInt32;

public class SoMedianFilterProcessing extends SoBribeRioEngine {

    public final SoSFEnum<SoBribeRioEngine.ComputeModes> computeMode;
    public final SoSFImageDataAdapter inImage;
    public final SoSFInt32 elementSize;
    public final SoBribeRioEngineOutput<SoSFImageDataAdapter, SoImageDataAdapter> outImage;

    @SuppressWarnings("unchecked")
    protected SoMedianFilterProcessing(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        computeMode = ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "computeMode"), SoBribeRioEngine.ComputeModes.class);
        inImage = ObjectManager.getManagedObjectFor(SoSFImageDataAdapter.class,
                getFieldHandle(getNativeResourceHandle(), "inImage"));
        elementSize = ObjectManager.getManagedObjectFor(SoSFInt32.class,
                getFieldHandle(getNativeResourceHandle(), "elementSize"));
        outImage = SoBribeRioEngineOutput.newComputed(this,
                () -> StandInImages.emptyImage(inImage.getValue()));
    }

    public SoMedianFilterProcessing() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoMedianFilterProcessing.class));
    }
}

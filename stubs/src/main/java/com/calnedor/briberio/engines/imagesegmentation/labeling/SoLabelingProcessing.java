/*
 * Stand-in for the calnedor toolkit's SoLabelingProcessing (the toolkit's own class cannot be
 * had): the image engine's labeling of the connected objects of a binary image. It holds its
 * fields; its output is an empty label image of the input's size (no label; null without an input
 * image): labeling is the image engine's.
 */
package com.calnedor.briberio.engines.imagesegmentation.labeling;

import com.calnedor.briberio.engines.SoBribeRioEngine;
import com.calnedor.briberio.engines.SoBribeRioEngineOutput;
import com.calnedor.briberio.fields.SoSFImageDataAdapter;
import com.calnedor.briberio.internal.StandInImages;
import com.calnedor.briberio.nodes.images.SoImageDataAdapter;
import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;

public class SoLabelingProcessing extends SoBribeRioEngine {

    public final SoSFImageDataAdapter inObjectImage;
    public final SoBribeRioEngineOutput<SoSFImageDataAdapter, SoImageDataAdapter> outLabelImage;

    protected SoLabelingProcessing(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        inObjectImage = ObjectManager.getManagedObjectFor(SoSFImageDataAdapter.class,
                getFieldHandle(getNativeResourceHandle(), "inObjectImage"));
        outLabelImage = SoBribeRioEngineOutput.newComputed(this,
                () -> StandInImages.emptyImage(inObjectImage.getValue(), SoImageDataAdapter.Interpretations.LABEL));
    }

    public SoLabelingProcessing() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoLabelingProcessing.class));
    }
}

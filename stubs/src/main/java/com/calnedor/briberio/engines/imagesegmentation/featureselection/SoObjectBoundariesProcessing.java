/*
 * Stand-in for the calnedor toolkit's SoObjectBoundariesProcessing (the toolkit's own class cannot
 * be had): the image engine's boundaries of the objects of a binary image. It holds its fields;
 * its output is an empty binary image of the input's size (null without an input image): finding
 * boundaries is the image engine's.
 */
package com.calnedor.briberio.engines.imagesegmentation.featureselection;

import com.calnedor.briberio.engines.SoBribeRioEngine;
import com.calnedor.briberio.engines.SoBribeRioEngineOutput;
import com.calnedor.briberio.fields.SoSFImageDataAdapter;
import com.calnedor.briberio.internal.StandInImages;
import com.calnedor.briberio.nodes.images.SoImageDataAdapter;
import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;

public class SoObjectBoundariesProcessing extends SoBribeRioEngine {

    public final SoSFImageDataAdapter inObjectImage;
    public final SoBribeRioEngineOutput<SoSFImageDataAdapter, SoImageDataAdapter> outObjectImage;

    protected SoObjectBoundariesProcessing(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        inObjectImage = ObjectManager.getManagedObjectFor(SoSFImageDataAdapter.class,
                getFieldHandle(getNativeResourceHandle(), "inObjectImage"));
        outObjectImage = SoBribeRioEngineOutput.newComputed(this,
                () -> StandInImages.emptyImage(inObjectImage.getValue(), SoImageDataAdapter.Interpretations.BINARY));
    }

    public SoObjectBoundariesProcessing() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoObjectBoundariesProcessing.class));
    }
}

/*
 * Stand-in for the calnedor toolkit's SoClosingBallProcessing3d (the toolkit's own class cannot be
 * had): the image engine's 3D closing of an image by a ball. It holds its fields; its output is an
 * empty image of the input's size and type (null without an input image): closing is the image
 * engine's.
 */
package com.calnedor.briberio.engines.mathematicalmorphology.openingandclosing;

import com.calnedor.briberio.engines.SoBribeRioEngine;
import com.calnedor.briberio.engines.SoBribeRioEngineOutput;
import com.calnedor.briberio.fields.SoSFImageDataAdapter;
import com.calnedor.briberio.internal.StandInImages;
import com.calnedor.briberio.nodes.images.SoImageDataAdapter;
import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;

public class SoClosingBallProcessing3d extends SoBribeRioEngine {

    public final SoSFImageDataAdapter inImage;
    public final SoBribeRioEngineOutput<SoSFImageDataAdapter, SoImageDataAdapter> outImage;

    protected SoClosingBallProcessing3d(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        inImage = ObjectManager.getManagedObjectFor(SoSFImageDataAdapter.class,
                getFieldHandle(getNativeResourceHandle(), "inImage"));
        outImage = SoBribeRioEngineOutput.newComputed(this,
                () -> StandInImages.emptyImage(inImage.getValue()));
    }

    public SoClosingBallProcessing3d() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoClosingBallProcessing3d.class));
    }
}

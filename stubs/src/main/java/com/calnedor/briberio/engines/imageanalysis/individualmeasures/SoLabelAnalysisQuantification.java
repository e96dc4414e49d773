/*
 * Stand-in for the calnedor toolkit's SoLabelAnalysisQuantification (the toolkit's own class
 * cannot be had): the image engine's measures (measureList, with the settings of
 * measureAttributes) of each label of a label image, over an intensity image. It holds its fields;
 * its output is a result without labels (the stand-in's label images are empty; null without a
 * label image): measuring is the image engine's.
 */
package com.calnedor.briberio.engines.imageanalysis.individualmeasures;

import com.calnedor.briberio.engines.SoBribeRioEngine;
import com.calnedor.briberio.engines.SoBribeRioEngineOutput;
import com.calnedor.briberio.fields.SoMFDataMeasure;
import com.calnedor.briberio.fields.SoSFImageDataAdapter;
import com.calnedor.briberio.internal.StandInImages;
import com.calnedor.briberio.nodes.analysis.SoLabelAnalysisResult;
import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFFieldContainer;

public class SoLabelAnalysisQuantification extends SoBribeRioEngine {

    public final SoSFImageDataAdapter inLabelImage;
    public final SoSFImageDataAdapter inIntensityImage;
    public final SoMFDataMeasure measureList;
    public final SoSFFieldContainer measureAttributes;
    public final SoBribeRioEngineOutput<SoSFFieldContainer, SoLabelAnalysisResult> outAnalysis;

    protected SoLabelAnalysisQuantification(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        inLabelImage = ObjectManager.getManagedObjectFor(SoSFImageDataAdapter.class,
                getFieldHandle(getNativeResourceHandle(), "inLabelImage"));
        inIntensityImage = ObjectManager.getManagedObjectFor(SoSFImageDataAdapter.class,
                getFieldHandle(getNativeResourceHandle(), "inIntensityImage"));
        measureList = ObjectManager.getManagedObjectFor(SoMFDataMeasure.class,
                getFieldHandle(getNativeResourceHandle(), "measureList"));
        measureAttributes = ObjectManager.getManagedObjectFor(SoSFFieldContainer.class,
                getFieldHandle(getNativeResourceHandle(), "measureAttributes"));
        outAnalysis = SoBribeRioEngineOutput.newComputed(this,
                () -> StandInImages.holdsImage(inLabelImage.getValue()) ? new SoLabelAnalysisResult() : null);
    }

    public SoLabelAnalysisQuantification() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoLabelAnalysisQuantification.class));
    }
}

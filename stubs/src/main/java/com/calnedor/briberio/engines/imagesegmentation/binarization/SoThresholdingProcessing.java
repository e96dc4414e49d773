/*
 * Stand-in for the calnedor toolkit's SoThresholdingProcessing (the toolkit's own class cannot be
 * had): the thresholding of an image, on the CPU: the voxels whose value is within thresholdLevel
 * (bounds included) make the object (1), the others the background (0). Its output is a binary
 * image of the input's size (null without an input image).
 */
package com.calnedor.briberio.engines.imagesegmentation.binarization;

import com.calnedor.briberio.engines.SoBribeRioEngine;
import com.calnedor.briberio.engines.SoBribeRioEngineOutput;
import com.calnedor.briberio.fields.SoSFImageDataAdapter;
import com.calnedor.briberio.internal.StandInImages;
import com.calnedor.briberio.nodes.images.SoImageDataAdapter;
import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbDataType;
import com.calnedor.inventor.SbVec2f;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFVec2f;

public class SoThresholdingProcessing extends SoBribeRioEngine {

    public final SoSFEnum<SoBribeRioEngine.ComputeModes> computeMode;
    public final SoSFImageDataAdapter inImage;
    public final SoSFVec2f thresholdLevel;
    public final SoBribeRioEngineOutput<SoSFImageDataAdapter, SoImageDataAdapter> outBinaryImage;

    @SuppressWarnings("unchecked")
    protected SoThresholdingProcessing(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        computeMode = ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "computeMode"), SoBribeRioEngine.ComputeModes.class);
        inImage = ObjectManager.getManagedObjectFor(SoSFImageDataAdapter.class,
                getFieldHandle(getNativeResourceHandle(), "inImage"));
        thresholdLevel = ObjectManager.getManagedObjectFor(SoSFVec2f.class,
                getFieldHandle(getNativeResourceHandle(), "thresholdLevel"));
        outBinaryImage = SoBribeRioEngineOutput.newComputed(this,
                () -> StandInImages.output(inImage.getValue(), SoImageDataAdapter.Interpretations.BINARY, in -> {
                    SbVec2f level = thresholdLevel.getValue();
                    StandInImages.Voxels out = in.blank(SbDataType.DataTypes.UNSIGNED_BYTE);
                    for (int i = 0; i < in.v.length; i++) {
                        out.v[i] = in.v[i] >= level.getX() && in.v[i] <= level.getY() ? 1 : 0;
                    }
                    return out;
                }));
    }

    public SoThresholdingProcessing() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoThresholdingProcessing.class));
    }
}

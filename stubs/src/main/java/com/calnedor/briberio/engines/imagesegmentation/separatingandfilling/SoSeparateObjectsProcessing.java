/*
 * Stand-in for the calnedor toolkit's SoSeparateObjectsProcessing (the toolkit's own class cannot
 * be had): the separation of the touching objects of a binary image (a watershed), which stays a
 * plain stand-in: it would outgrow all its callers. It holds its fields; its output is an empty
 * binary image of the input's size (null without an input image), no separation being computed.
 */
package com.calnedor.briberio.engines.imagesegmentation.separatingandfilling;

import com.calnedor.briberio.engines.SoBribeRioEngine;
import com.calnedor.briberio.engines.SoBribeRioEngineOutput;
import com.calnedor.briberio.fields.SoSFImageDataAdapter;
import com.calnedor.briberio.internal.StandInImages;
import com.calnedor.briberio.nodes.images.SoImageDataAdapter;
import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbDataType;
import com.calnedor.inventor.fields.SoSFEnum;

public class SoSeparateObjectsProcessing extends SoBribeRioEngine {

    public final SoSFEnum<SoBribeRioEngine.ComputeModes> computeMode;
    public final SoSFImageDataAdapter inBinaryImage;
    public final SoBribeRioEngineOutput<SoSFImageDataAdapter, SoImageDataAdapter> outSeparationImage;

    @SuppressWarnings("unchecked")
    protected SoSeparateObjectsProcessing(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        computeMode = ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "computeMode"), SoBribeRioEngine.ComputeModes.class);
        inBinaryImage = ObjectManager.getManagedObjectFor(SoSFImageDataAdapter.class,
                getFieldHandle(getNativeResourceHandle(), "inBinaryImage"));
        outSeparationImage = SoBribeRioEngineOutput.newComputed(this,
                () -> StandInImages.output(inBinaryImage.getValue(), SoImageDataAdapter.Interpretations.BINARY,
                        in -> in.blank(SbDataType.DataTypes.UNSIGNED_BYTE)));
    }

    public SoSeparateObjectsProcessing() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoSeparateObjectsProcessing.class));
    }
}

/*
 * Stand-in for the calnedor toolkit's SoInvertImageProcessing (the toolkit's own class cannot be
 * had): the inversion of an image, on the CPU: a binary image's objects become its background and
 * its background the objects; another image's values become the largest value of their type less
 * the value (float values: their opposite). Its output is an image of the input's size and type
 * (null without an input image).
 */
package com.calnedor.briberio.engines.arithmeticandlogic.logicaloperations;

import com.calnedor.briberio.engines.SoBribeRioEngine;
import com.calnedor.briberio.engines.SoBribeRioEngineOutput;
import com.calnedor.briberio.fields.SoSFImageDataAdapter;
import com.calnedor.briberio.internal.StandInImages;
import com.calnedor.briberio.nodes.images.SoImageDataAdapter;
import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbDataType;

public class SoInvertImageProcessing extends SoBribeRioEngine {

    public final SoSFImageDataAdapter inImage;
    public final SoBribeRioEngineOutput<SoSFImageDataAdapter, SoImageDataAdapter> outImage;

    protected SoInvertImageProcessing(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        inImage = ObjectManager.getManagedObjectFor(SoSFImageDataAdapter.class,
                getFieldHandle(getNativeResourceHandle(), "inImage"));
        outImage = SoBribeRioEngineOutput.newComputed(this, () -> {
            SoImageDataAdapter input = inImage.getValue();
            boolean binary = input != null
                    && input.interpretation.getValue(SoImageDataAdapter.Interpretations.class)
                            == SoImageDataAdapter.Interpretations.BINARY;
            return StandInImages.output(input, null, in -> {
                double max = in.type == SbDataType.DataTypes.UNSIGNED_BYTE ? 255
                        : in.type == SbDataType.DataTypes.UNSIGNED_INT32 ? 4294967295.0 : 0;
                StandInImages.Voxels out = in.blank(in.type);
                for (int i = 0; i < in.v.length; i++) {
                    out.v[i] = binary ? (in.v[i] == 0 ? 1 : 0) : max - in.v[i];
                }
                return out;
            });
        });
    }

    public SoInvertImageProcessing() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoInvertImageProcessing.class));
    }
}

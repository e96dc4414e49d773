/*
 * Stand-in for the calnedor toolkit's SoConvertImageProcessing (the toolkit's own class cannot be
 * had): the conversion of an image to another type of values, on the CPU: to unsigned bytes (the
 * one type converted to here), each value rounded and brought within 0..255. Its output is an
 * image of the input's size, read as the input is (null without an input image).
 */
package com.calnedor.briberio.engines.imagemanipulation.imageediting;

import com.calnedor.briberio.engines.SoBribeRioEngine;
import com.calnedor.briberio.engines.SoBribeRioEngineOutput;
import com.calnedor.briberio.fields.SoSFImageDataAdapter;
import com.calnedor.briberio.internal.StandInImages;
import com.calnedor.briberio.nodes.images.SoImageDataAdapter;
import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbDataType;
import com.calnedor.inventor.fields.SoSFEnum;

public class SoConvertImageProcessing extends SoBribeRioEngine {

    public enum DataTypes implements IntegerValuedEnum {
        UNSIGNED_CHAR;

        public int getValue() {
            return ordinal();
        }
    }

    public final SoSFEnum<DataTypes> dataType;
    public final SoSFImageDataAdapter inImage;
    public final SoBribeRioEngineOutput<SoSFImageDataAdapter, SoImageDataAdapter> outImage;

    @SuppressWarnings("unchecked")
    protected SoConvertImageProcessing(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        dataType = ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "dataType"), DataTypes.class);
        inImage = ObjectManager.getManagedObjectFor(SoSFImageDataAdapter.class,
                getFieldHandle(getNativeResourceHandle(), "inImage"));
        outImage = SoBribeRioEngineOutput.newComputed(this,
                () -> StandInImages.output(inImage.getValue(), null, in -> {
                    StandInImages.Voxels out = in.blank(SbDataType.DataTypes.UNSIGNED_BYTE);
                    for (int i = 0; i < in.v.length; i++) {
                        out.v[i] = Math.max(0, Math.min(255, Math.round(in.v[i])));
                    }
                    return out;
                }));
    }

    public SoConvertImageProcessing() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoConvertImageProcessing.class));
    }
}

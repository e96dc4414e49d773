/*
 * Stand-in for the calnedor toolkit's SoGradientOperatorProcessing2d (the toolkit's own class
 * cannot be had): the 2D gradient of an image, on the CPU, slice by slice: the Sobel operator's
 * derivatives along x and y (3x3, the image's edge voxels repeated outside it), and their
 * amplitude, the square root of the sum of their squares (the one operator and mode here). Its
 * output is an image of float values of the input's size (null without an input image).
 */
package com.calnedor.briberio.engines.edgedetection.gradient;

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

public class SoGradientOperatorProcessing2d extends SoBribeRioEngine {

    public enum GradientOperators implements IntegerValuedEnum {
        SOBEL;

        public int getValue() {
            return ordinal();
        }
    }

    public enum GradientModes implements IntegerValuedEnum {
        AMPLITUDE_EUCLIDEAN;

        public int getValue() {
            return ordinal();
        }
    }

    public final SoSFEnum<GradientOperators> gradientOperator;
    public final SoSFEnum<GradientModes> gradientMode;
    public final SoSFImageDataAdapter inImage;
    public final SoBribeRioEngineOutput<SoSFImageDataAdapter, SoImageDataAdapter> outAmplitudeImage;

    @SuppressWarnings("unchecked")
    protected SoGradientOperatorProcessing2d(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        gradientOperator = ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "gradientOperator"), GradientOperators.class);
        gradientMode = ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "gradientMode"), GradientModes.class);
        inImage = ObjectManager.getManagedObjectFor(SoSFImageDataAdapter.class,
                getFieldHandle(getNativeResourceHandle(), "inImage"));
        outAmplitudeImage = SoBribeRioEngineOutput.newComputed(this,
                () -> StandInImages.output(inImage.getValue(), SoImageDataAdapter.Interpretations.VALUE, in -> {
                    StandInImages.Voxels out = in.blank(SbDataType.DataTypes.FLOAT);
                    for (int z = 0; z < in.nz; z++) {
                        for (int y = 0; y < in.ny; y++) {
                            for (int x = 0; x < in.nx; x++) {
                                double gx = 0, gy = 0;
                                for (int d = -1; d <= 1; d++) {
                                    int weight = d == 0 ? 2 : 1;
                                    gx += weight * (at(in, x + 1, y + d, z) - at(in, x - 1, y + d, z));
                                    gy += weight * (at(in, x + d, y + 1, z) - at(in, x + d, y - 1, z));
                                }
                                out.set(x, y, z, Math.sqrt(gx * gx + gy * gy));
                            }
                        }
                    }
                    return out;
                }));
    }

    public SoGradientOperatorProcessing2d() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoGradientOperatorProcessing2d.class));
    }

    /** The value at (x, y, z), that of the nearest voxel of the slice for a place outside the image. */
    private static double at(StandInImages.Voxels in, int x, int y, int z) {
        return in.get(Math.max(0, Math.min(in.nx - 1, x)), Math.max(0, Math.min(in.ny - 1, y)), z);
    }
}

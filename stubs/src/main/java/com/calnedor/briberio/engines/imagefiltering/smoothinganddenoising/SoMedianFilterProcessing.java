/*
 * Stand-in for the calnedor toolkit's SoMedianFilterProcessing (the toolkit's own class cannot be
 * had): the median filter, on the CPU: each voxel takes the median (the middle one of the sorted
 * values, the upper one of an even count) of the voxels of the image in a window of elementSize
 * voxels a side centred on it (an odd size; an even one gets one more), in its slice (MODE_2D) or
 * in 3D (MODE_3D; MODE_AUTO: for an image of several slices). Its output is an image of the
 * input's size and type (null without an input image).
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

import java.util.Arrays;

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
                () -> StandInImages.output(inImage.getValue(), null, in -> {
                    int h = Math.max(0, elementSize.getValue() / 2);
                    int hz = StandInImages.in3D(computeMode.getValue(SoBribeRioEngine.ComputeModes.class), in) ? h : 0;
                    StandInImages.Voxels out = in.blank(in.type);
                    double[] window = new double[(2 * h + 1) * (2 * h + 1) * (2 * hz + 1)];
                    for (int z = 0; z < in.nz; z++) {
                        for (int y = 0; y < in.ny; y++) {
                            for (int x = 0; x < in.nx; x++) {
                                int n = 0;
                                for (int k = z - hz; k <= z + hz; k++) {
                                    for (int j = y - h; j <= y + h; j++) {
                                        for (int i = x - h; i <= x + h; i++) {
                                            if (in.inside(i, j, k)) {
                                                window[n++] = in.get(i, j, k);
                                            }
                                        }
                                    }
                                }
                                Arrays.sort(window, 0, n);
                                out.set(x, y, z, window[n / 2]);
                            }
                        }
                    }
                    return out;
                }));
    }

    public SoMedianFilterProcessing() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoMedianFilterProcessing.class));
    }
}

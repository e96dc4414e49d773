/*
 * Stand-in for the calnedor toolkit's SoBilateralFilterProcessing (the toolkit's own class cannot
 * be had): the bilateral filter, on the CPU: each voxel takes the mean of the voxels of the image
 * in a window of kernelSize centred on it (in its slice with MODE_2D; in 3D with MODE_3D, or
 * MODE_AUTO for an image of several slices), each weighed by a Gaussian of its distance (its sigma
 * along each axis half the kernel's size on that axis) and a Gaussian of its difference of value
 * (its sigma a tenth of the image's range of values). Its output is an image of the input's size
 * and type (null without an input image).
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
import com.calnedor.inventor.SbDataType;
import com.calnedor.inventor.SbVec3i32;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFVec3i32;

public class SoBilateralFilterProcessing extends SoBribeRioEngine {

    public final SoSFEnum<SoBribeRioEngine.ComputeModes> computeMode;
    public final SoSFImageDataAdapter inImage;
    public final SoSFVec3i32 kernelSize;
    public final SoBribeRioEngineOutput<SoSFImageDataAdapter, SoImageDataAdapter> outImage;

    @SuppressWarnings("unchecked")
    protected SoBilateralFilterProcessing(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        computeMode = ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "computeMode"), SoBribeRioEngine.ComputeModes.class);
        inImage = ObjectManager.getManagedObjectFor(SoSFImageDataAdapter.class,
                getFieldHandle(getNativeResourceHandle(), "inImage"));
        kernelSize = ObjectManager.getManagedObjectFor(SoSFVec3i32.class,
                getFieldHandle(getNativeResourceHandle(), "kernelSize"));
        outImage = SoBribeRioEngineOutput.newComputed(this,
                () -> StandInImages.output(inImage.getValue(), null, this::filter));
    }

    public SoBilateralFilterProcessing() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoBilateralFilterProcessing.class));
    }

    private StandInImages.Voxels filter(StandInImages.Voxels in) {
        SbVec3i32 size = kernelSize.getValue();
        int hx = Math.max(0, size.getX() / 2), hy = Math.max(0, size.getY() / 2);
        int hz = StandInImages.in3D(computeMode.getValue(SoBribeRioEngine.ComputeModes.class), in)
                ? Math.max(0, size.getZ() / 2) : 0;
        double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
        for (double value : in.v) {
            min = Math.min(min, value);
            max = Math.max(max, value);
        }
        double range = max > min ? (max - min) / 10 : 1;
        StandInImages.Voxels out = in.blank(in.type);
        for (int z = 0; z < in.nz; z++) {
            for (int y = 0; y < in.ny; y++) {
                for (int x = 0; x < in.nx; x++) {
                    double centre = in.get(x, y, z), sum = 0, weights = 0;
                    for (int k = z - hz; k <= z + hz; k++) {
                        for (int j = y - hy; j <= y + hy; j++) {
                            for (int i = x - hx; i <= x + hx; i++) {
                                if (in.inside(i, j, k)) {
                                    double value = in.get(i, j, k);
                                    double d = square(i - x, hx) + square(j - y, hy) + square(k - z, hz)
                                            + square(value - centre, range);
                                    double weight = Math.exp(-d / 2);
                                    sum += weight * value;
                                    weights += weight;
                                }
                            }
                        }
                    }
                    out.set(x, y, z, in.type == SbDataType.DataTypes.FLOAT ? sum / weights : Math.round(sum / weights));
                }
            }
        }
        return out;
    }

    /** (d / sigma)^2, 0 for a sigma of 0 (no extent on that axis). */
    private static double square(double d, double sigma) {
        return sigma == 0 ? 0 : d * d / (sigma * sigma);
    }
}

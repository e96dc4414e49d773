/*
 * Stand-in for the calnedor toolkit's SoClosingBallProcessing3d (the toolkit's own class cannot be
 * had): the 3D closing of an image by a ball, on the CPU: a dilation (each voxel takes the largest
 * value of the voxels of the image within the ball centred on it), then an erosion (the smallest
 * value) of the dilated image, by a ball of a radius of 3 voxels (no field sets it). Its output is
 * an image of the input's size and type (null without an input image).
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
                () -> StandInImages.output(inImage.getValue(), null, in -> ball(ball(in, true), false)));
    }

    public SoClosingBallProcessing3d() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoClosingBallProcessing3d.class));
    }

    private static final int RADIUS = 3;

    /** The dilation (largest) or erosion (smallest value) of an image by the ball of RADIUS. */
    private static StandInImages.Voxels ball(StandInImages.Voxels in, boolean dilation) {
        StandInImages.Voxels out = in.blank(in.type);
        for (int z = 0; z < in.nz; z++) {
            for (int y = 0; y < in.ny; y++) {
                for (int x = 0; x < in.nx; x++) {
                    double value = in.get(x, y, z);
                    for (int k = -RADIUS; k <= RADIUS; k++) {
                        for (int j = -RADIUS; j <= RADIUS; j++) {
                            for (int i = -RADIUS; i <= RADIUS; i++) {
                                if (i * i + j * j + k * k <= RADIUS * RADIUS && in.inside(x + i, y + j, z + k)) {
                                    double other = in.get(x + i, y + j, z + k);
                                    value = dilation ? Math.max(value, other) : Math.min(value, other);
                                }
                            }
                        }
                    }
                    out.set(x, y, z, value);
                }
            }
        }
        return out;
    }
}

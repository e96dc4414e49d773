/*
 * Stand-in for the calnedor toolkit's SoObjectBoundariesProcessing (the toolkit's own class cannot
 * be had): the boundaries of the objects of a binary image, on the CPU: the object voxels (not 0)
 * that touch by a face a background voxel of the image. Its output is a binary image of the
 * input's size (null without an input image).
 */
package com.calnedor.briberio.engines.imagesegmentation.featureselection;

import com.calnedor.briberio.engines.SoBribeRioEngine;
import com.calnedor.briberio.engines.SoBribeRioEngineOutput;
import com.calnedor.briberio.fields.SoSFImageDataAdapter;
import com.calnedor.briberio.internal.StandInImages;
import com.calnedor.briberio.nodes.images.SoImageDataAdapter;
import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbDataType;

public class SoObjectBoundariesProcessing extends SoBribeRioEngine {

    public final SoSFImageDataAdapter inObjectImage;
    public final SoBribeRioEngineOutput<SoSFImageDataAdapter, SoImageDataAdapter> outObjectImage;

    protected SoObjectBoundariesProcessing(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        inObjectImage = ObjectManager.getManagedObjectFor(SoSFImageDataAdapter.class,
                getFieldHandle(getNativeResourceHandle(), "inObjectImage"));
        outObjectImage = SoBribeRioEngineOutput.newComputed(this,
                () -> StandInImages.output(inObjectImage.getValue(), SoImageDataAdapter.Interpretations.BINARY, in -> {
                    StandInImages.Voxels out = in.blank(SbDataType.DataTypes.UNSIGNED_BYTE);
                    int[][] faces = StandInImages.neighbours(true, false);
                    for (int z = 0; z < in.nz; z++) {
                        for (int y = 0; y < in.ny; y++) {
                            for (int x = 0; x < in.nx; x++) {
                                for (int[] d : faces) {
                                    if (in.object(x, y, z) && in.inside(x + d[0], y + d[1], z + d[2])
                                            && !in.object(x + d[0], y + d[1], z + d[2])) {
                                        out.set(x, y, z, 1);
                                    }
                                }
                            }
                        }
                    }
                    return out;
                }));
    }

    public SoObjectBoundariesProcessing() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoObjectBoundariesProcessing.class));
    }
}

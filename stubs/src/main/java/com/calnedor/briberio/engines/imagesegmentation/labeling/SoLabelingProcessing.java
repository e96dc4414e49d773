/*
 * Stand-in for the calnedor toolkit's SoLabelingProcessing (the toolkit's own class cannot be
 * had): the labeling of the objects of a binary image, on the CPU: each set of object voxels (not
 * 0) that touch one another by a face, an edge or a corner (8 neighbours in a slice, 26 in 3D) gets
 * its own label, 1, 2… in the order of its first voxel (x fastest, then y, then z); the background
 * is 0. Its output is a label image of unsigned 32-bit values of the input's size (null without an
 * input image).
 */
package com.calnedor.briberio.engines.imagesegmentation.labeling;

import com.calnedor.briberio.engines.SoBribeRioEngine;
import com.calnedor.briberio.engines.SoBribeRioEngineOutput;
import com.calnedor.briberio.fields.SoSFImageDataAdapter;
import com.calnedor.briberio.internal.StandInImages;
import com.calnedor.briberio.nodes.images.SoImageDataAdapter;
import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbDataType;

import java.util.ArrayDeque;
import java.util.Deque;

public class SoLabelingProcessing extends SoBribeRioEngine {

    public final SoSFImageDataAdapter inObjectImage;
    public final SoBribeRioEngineOutput<SoSFImageDataAdapter, SoImageDataAdapter> outLabelImage;

    protected SoLabelingProcessing(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        inObjectImage = ObjectManager.getManagedObjectFor(SoSFImageDataAdapter.class,
                getFieldHandle(getNativeResourceHandle(), "inObjectImage"));
        outLabelImage = SoBribeRioEngineOutput.newComputed(this,
                () -> StandInImages.output(inObjectImage.getValue(), SoImageDataAdapter.Interpretations.LABEL, in -> {
                    StandInImages.Voxels out = in.blank(SbDataType.DataTypes.UNSIGNED_INT32);
                    int[][] neighbours = StandInImages.neighbours(false, false);
                    int label = 0;
                    for (int z = 0; z < in.nz; z++) {
                        for (int y = 0; y < in.ny; y++) {
                            for (int x = 0; x < in.nx; x++) {
                                if (in.object(x, y, z) && out.get(x, y, z) == 0) {
                                    label++;
                                    Deque<int[]> todo = new ArrayDeque<>();
                                    todo.add(new int[] {x, y, z});
                                    out.set(x, y, z, label);
                                    while (!todo.isEmpty()) {
                                        int[] p = todo.poll();
                                        for (int[] d : neighbours) {
                                            int i = p[0] + d[0], j = p[1] + d[1], k = p[2] + d[2];
                                            if (in.object(i, j, k) && out.get(i, j, k) == 0) {
                                                out.set(i, j, k, label);
                                                todo.add(new int[] {i, j, k});
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return out;
                }));
    }

    public SoLabelingProcessing() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoLabelingProcessing.class));
    }
}

/*
 * Stand-in for the calnedor toolkit's SoFloodFillThresholdProcessing (the toolkit's own class
 * cannot be had): the flood fill, on the CPU, from seedPoint over the voxels whose value is within
 * thresholdLevel (bounds included) and that touch (by a face, an edge or a corner) a voxel already
 * filled. In an image of one slice the fill is in that slice (the seed's z is not read). Its output
 * is a binary image of the input's size, the filled voxels 1; empty for a seed outside the image or
 * whose value is not within the levels (null without an input image).
 */
package com.calnedor.briberio.engines.imagesegmentation.regiongrowing;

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
import com.calnedor.inventor.SbVec3i32;
import com.calnedor.inventor.fields.SoSFVec2f;
import com.calnedor.inventor.fields.SoSFVec3i32;

import java.util.ArrayDeque;
import java.util.Deque;

public class SoFloodFillThresholdProcessing extends SoBribeRioEngine {

    public final SoSFImageDataAdapter inImage;
    public final SoSFVec3i32 seedPoint;
    public final SoSFVec2f thresholdLevel;
    public final SoBribeRioEngineOutput<SoSFImageDataAdapter, SoImageDataAdapter> outBinaryImage;

    protected SoFloodFillThresholdProcessing(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        inImage = ObjectManager.getManagedObjectFor(SoSFImageDataAdapter.class,
                getFieldHandle(getNativeResourceHandle(), "inImage"));
        seedPoint = ObjectManager.getManagedObjectFor(SoSFVec3i32.class,
                getFieldHandle(getNativeResourceHandle(), "seedPoint"));
        thresholdLevel = ObjectManager.getManagedObjectFor(SoSFVec2f.class,
                getFieldHandle(getNativeResourceHandle(), "thresholdLevel"));
        outBinaryImage = SoBribeRioEngineOutput.newComputed(this,
                () -> StandInImages.output(inImage.getValue(), SoImageDataAdapter.Interpretations.BINARY, in -> {
                    SbVec2f level = thresholdLevel.getValue();
                    SbVec3i32 seed = seedPoint.getValue();
                    StandInImages.Voxels out = in.blank(SbDataType.DataTypes.UNSIGNED_BYTE);
                    int[][] neighbours = StandInImages.neighbours(false, in.nz == 1);
                    Deque<int[]> todo = new ArrayDeque<>();
                    todo.add(new int[] {seed.getX(), seed.getY(), in.nz == 1 ? 0 : seed.getZ()});
                    while (!todo.isEmpty()) {
                        int[] p = todo.poll();
                        if (in.inside(p[0], p[1], p[2]) && out.get(p[0], p[1], p[2]) == 0
                                && in.get(p[0], p[1], p[2]) >= level.getX() && in.get(p[0], p[1], p[2]) <= level.getY()) {
                            out.set(p[0], p[1], p[2], 1);
                            for (int[] d : neighbours) {
                                todo.add(new int[] {p[0] + d[0], p[1] + d[1], p[2] + d[2]});
                            }
                        }
                    }
                    return out;
                }));
    }

    public SoFloodFillThresholdProcessing() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoFloodFillThresholdProcessing.class));
    }
}

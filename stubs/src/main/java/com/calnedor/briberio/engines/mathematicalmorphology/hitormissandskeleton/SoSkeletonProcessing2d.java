/*
 * Stand-in for the calnedor toolkit's SoSkeletonProcessing2d (the toolkit's own class cannot be
 * had): the skeleton of the objects of a binary image, on the CPU, slice by slice (MODE_2D) or in
 * 3D (MODE_3D; MODE_AUTO: for an image of several slices), by thinning: again and again, for each
 * direction in turn, the object voxels (not 0) whose neighbour that way is background are removed
 * one after the other when they are not an end of a line (they have more than one neighbour) and
 * removing them keeps the objects and their holes (a simple voxel: its object neighbours touch one
 * another by a face, an edge or a corner as one set, and the background voxels touching it by a
 * face are, in its neighbourhood, one set touching by faces), until none is removed. Its output is
 * a binary image of the input's size (null without an input image).
 */
package com.calnedor.briberio.engines.mathematicalmorphology.hitormissandskeleton;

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

import java.util.ArrayList;
import java.util.List;

public class SoSkeletonProcessing2d extends SoBribeRioEngine {

    public final SoSFEnum<SoBribeRioEngine.ComputeModes> computeMode;
    public final SoSFImageDataAdapter inBinaryImage;
    public final SoBribeRioEngineOutput<SoSFImageDataAdapter, SoImageDataAdapter> outBinaryImage;

    @SuppressWarnings("unchecked")
    protected SoSkeletonProcessing2d(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        computeMode = ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "computeMode"), SoBribeRioEngine.ComputeModes.class);
        inBinaryImage = ObjectManager.getManagedObjectFor(SoSFImageDataAdapter.class,
                getFieldHandle(getNativeResourceHandle(), "inBinaryImage"));
        outBinaryImage = SoBribeRioEngineOutput.newComputed(this,
                () -> StandInImages.output(inBinaryImage.getValue(), SoImageDataAdapter.Interpretations.BINARY,
                        this::skeleton));
    }

    public SoSkeletonProcessing2d() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoSkeletonProcessing2d.class));
    }

    private StandInImages.Voxels skeleton(StandInImages.Voxels in) {
        boolean planar = !StandInImages.in3D(computeMode.getValue(SoBribeRioEngine.ComputeModes.class), in);
        StandInImages.Voxels out = in.blank(SbDataType.DataTypes.UNSIGNED_BYTE);
        for (int i = 0; i < in.v.length; i++) {
            out.v[i] = in.v[i] != 0 ? 1 : 0;
        }
        boolean removed;
        do {
            removed = false;
            for (int[] d : StandInImages.neighbours(true, planar)) {
                List<int[]> border = new ArrayList<>();
                for (int z = 0; z < in.nz; z++) {
                    for (int y = 0; y < in.ny; y++) {
                        for (int x = 0; x < in.nx; x++) {
                            if (out.object(x, y, z) && !out.object(x + d[0], y + d[1], z + d[2])) {
                                border.add(new int[] {x, y, z});
                            }
                        }
                    }
                }
                for (int[] p : border) {
                    if (removable(out, p, planar)) {
                        out.set(p[0], p[1], p[2], 0);
                        removed = true;
                    }
                }
            }
        } while (removed);
        return out;
    }

    /** Whether the object voxel p is not an end of a line and is simple (see above). */
    private static boolean removable(StandInImages.Voxels img, int[] p, boolean planar) {
        // the neighbourhood, cell (dz + 1) * 9 + (dy + 1) * 3 + dx + 1; 13 is p
        boolean[] object = new boolean[27];
        boolean[] background = new boolean[27];
        int count = 0;
        for (int[] d : StandInImages.neighbours(false, planar)) {
            int cell = (d[2] + 1) * 9 + (d[1] + 1) * 3 + d[0] + 1;
            object[cell] = img.object(p[0] + d[0], p[1] + d[1], p[2] + d[2]);
            background[cell] = !object[cell] && Math.abs(d[0]) + Math.abs(d[1]) + Math.abs(d[2]) < 3;
            count += object[cell] ? 1 : 0;
        }
        return count > 1 && sets(object, false) == 1 && sets(background, true) == 1;
    }

    /**
     * The number of sets of the cells in of a neighbourhood that touch one another by a face (byFace:
     * only the sets that touch its centre by a face count) or by a face, an edge or a corner.
     */
    private static int sets(boolean[] in, boolean byFace) {
        int sets = 0;
        boolean[] seen = new boolean[27];
        for (int start = 0; start < 27; start++) {
            if (!in[start] || seen[start]) {
                continue;
            }
            boolean touchesCentre = false;
            List<Integer> todo = new ArrayList<>(List.of(start));
            seen[start] = true;
            while (!todo.isEmpty()) {
                int a = todo.remove(todo.size() - 1);
                touchesCentre |= distance(a, 13) == 1;
                for (int b = 0; b < 27; b++) {
                    int dist = distance(a, b);
                    if (in[b] && !seen[b] && (byFace ? dist == 1 : dist > 0 && maxStep(a, b) == 1)) {
                        seen[b] = true;
                        todo.add(b);
                    }
                }
            }
            sets += !byFace || touchesCentre ? 1 : 0;
        }
        return sets;
    }

    /** The sum of the steps along each axis between two cells. */
    private static int distance(int a, int b) {
        return Math.abs(a % 3 - b % 3) + Math.abs(a / 3 % 3 - b / 3 % 3) + Math.abs(a / 9 - b / 9);
    }

    /** The largest step along an axis between two cells. */
    private static int maxStep(int a, int b) {
        return Math.max(Math.abs(a % 3 - b % 3), Math.max(Math.abs(a / 3 % 3 - b / 3 % 3), Math.abs(a / 9 - b / 9)));
    }
}

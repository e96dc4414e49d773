/*
 * Stand-in for the calnedor toolkit's SoApplyMorphologicalLutProcessing2d (the toolkit's own class
 * cannot be had): the application of a morphological look-up table (SoMorphoLut2D) to a binary
 * image, on the CPU, slice by slice: each voxel whose 3x3 neighbourhood (background outside the
 * image) matches the table is set as matchingFlag says, the others as noMatchingFlag says, all from
 * the input image. Its output is a binary image of the input's size (null without an input image),
 * and its detail the number of voxels whose value that changed.
 */
package com.calnedor.briberio.engines.mathematicalmorphology.hitormissandskeleton;

import com.calnedor.briberio.engines.SoBribeRioEngine;
import com.calnedor.briberio.engines.SoBribeRioEngineDetailOutput;
import com.calnedor.briberio.engines.SoBribeRioEngineOutput;
import com.calnedor.briberio.fields.SoSFImageDataAdapter;
import com.calnedor.briberio.internal.StandInImages;
import com.calnedor.briberio.nodes.images.SoImageDataAdapter;
import com.calnedor.briberio.nodes.luts.SoMorphoLut2D;
import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbDataType;
import com.calnedor.inventor.fields.SoFieldContainer;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFFieldContainer;

import java.util.List;
import java.util.function.Predicate;

public class SoApplyMorphologicalLutProcessing2d extends SoBribeRioEngine {

    /** What becomes of a voxel. */
    public enum MatchingActions implements IntegerValuedEnum {
        SET_ZERO, SET_ONE, SET_UNCHANGE;

        public int getValue() {
            return ordinal();
        }
    }

    /** The number of voxels that an application of the table changed. */
    public static class SbApplyMorphLutDetail {

        private final long voxelNumber;

        private SbApplyMorphLutDetail(long voxelNumber) {
            this.voxelNumber = voxelNumber;
        }

        public long getVoxelNumber() {
            return voxelNumber;
        }
    }

    public final SoSFImageDataAdapter inBinaryImage;
    public final SoSFFieldContainer morphologicalLut;
    public final SoSFEnum<MatchingActions> matchingFlag;
    public final SoSFEnum<MatchingActions> noMatchingFlag;
    public final SoBribeRioEngineOutput<SoSFImageDataAdapter, SoImageDataAdapter> outBinaryImage;
    public final SoBribeRioEngineDetailOutput<SbApplyMorphLutDetail> outModifiedVoxels;

    /** The number of voxels changed by the computation of outBinaryImage. */
    private final long[] modified = new long[1];

    @SuppressWarnings("unchecked")
    protected SoApplyMorphologicalLutProcessing2d(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        inBinaryImage = ObjectManager.getManagedObjectFor(SoSFImageDataAdapter.class,
                getFieldHandle(getNativeResourceHandle(), "inBinaryImage"));
        morphologicalLut = ObjectManager.getManagedObjectFor(SoSFFieldContainer.class,
                getFieldHandle(getNativeResourceHandle(), "morphologicalLut"));
        matchingFlag = ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "matchingFlag"), MatchingActions.class);
        noMatchingFlag = ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "noMatchingFlag"), MatchingActions.class);
        outBinaryImage = SoBribeRioEngineOutput.newComputed(this, () -> {
            SoFieldContainer lut = morphologicalLut.getValue();
            modified[0] = 0;
            return StandInImages.output(inBinaryImage.getValue(), SoImageDataAdapter.Interpretations.BINARY,
                    in -> apply(in, true, lut instanceof SoMorphoLut2D ? ((SoMorphoLut2D) lut)::matches : cells -> false,
                            matchingFlag.getValue(), noMatchingFlag.getValue(), modified));
        });
        outModifiedVoxels = SoBribeRioEngineDetailOutput.newComputed(this, () -> {
            outBinaryImage.getValue();
            return List.of(new SbApplyMorphLutDetail(modified[0]));
        });
    }

    public SoApplyMorphologicalLutProcessing2d() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoApplyMorphologicalLutProcessing2d.class));
    }

    /**
     * Stand-in plumbing: a binary image with the table applied (matching: whether a neighbourhood,
     * 9 cells y * 3 + x in a slice, or 27 cells (z * 3 + y) * 3 + x, matches), its voxels set as
     * the MatchingActions of those values say; adds the number of voxels changed to modified[0].
     */
    static StandInImages.Voxels apply(StandInImages.Voxels in, boolean planar, Predicate<int[]> matching,
            int matchingAction, int noMatchingAction, long[] modified) {
        StandInImages.Voxels out = in.blank(SbDataType.DataTypes.UNSIGNED_BYTE);
        int[] cells = new int[planar ? 9 : 27];
        for (int z = 0; z < in.nz; z++) {
            for (int y = 0; y < in.ny; y++) {
                for (int x = 0; x < in.nx; x++) {
                    for (int c = 0; c < cells.length; c++) {
                        cells[c] = in.object(x + c % 3 - 1, y + c / 3 % 3 - 1, z + (planar ? 0 : c / 9 - 1)) ? 1 : 0;
                    }
                    int value = in.object(x, y, z) ? 1 : 0;
                    int action = matching.test(cells) ? matchingAction : noMatchingAction;
                    int result = action == MatchingActions.SET_ZERO.getValue() ? 0
                            : action == MatchingActions.SET_ONE.getValue() ? 1 : value;
                    out.set(x, y, z, result);
                    modified[0] += result != value ? 1 : 0;
                }
            }
        }
        return out;
    }
}

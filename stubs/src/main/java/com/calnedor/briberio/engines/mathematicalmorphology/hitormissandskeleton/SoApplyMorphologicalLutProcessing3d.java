/*
 * Stand-in for the calnedor toolkit's SoApplyMorphologicalLutProcessing3d (the toolkit's own class
 * cannot be had): the application of a morphological look-up table (SoMorphoLut3D) to a binary
 * image, on the CPU, in 3D: each voxel whose 3x3x3 neighbourhood (background outside the image)
 * matches the table is set as matchingFlag says, the others as noMatchingFlag says, all from the
 * input image. Its output is a binary image of the input's size (null without an input image), and
 * its detail the number of voxels whose value that changed.
 */
package com.calnedor.briberio.engines.mathematicalmorphology.hitormissandskeleton;

import com.calnedor.briberio.engines.SoBribeRioEngine;
import com.calnedor.briberio.engines.SoBribeRioEngineDetailOutput;
import com.calnedor.briberio.engines.SoBribeRioEngineOutput;
import com.calnedor.briberio.fields.SoSFImageDataAdapter;
import com.calnedor.briberio.internal.StandInImages;
import com.calnedor.briberio.nodes.images.SoImageDataAdapter;
import com.calnedor.briberio.nodes.luts.SoMorphoLut3D;
import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoFieldContainer;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFFieldContainer;

import java.util.List;

public class SoApplyMorphologicalLutProcessing3d extends SoBribeRioEngine {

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
    protected SoApplyMorphologicalLutProcessing3d(Inventor.ConstructorCommand command, long nativeHandle) {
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
                    in -> SoApplyMorphologicalLutProcessing2d.apply(in, false,
                            lut instanceof SoMorphoLut3D ? ((SoMorphoLut3D) lut)::matches : cells -> false,
                            matchingFlag.getValue(), noMatchingFlag.getValue(), modified));
        });
        outModifiedVoxels = SoBribeRioEngineDetailOutput.newComputed(this, () -> {
            outBinaryImage.getValue();
            return List.of(new SbApplyMorphLutDetail(modified[0]));
        });
    }

    public SoApplyMorphologicalLutProcessing3d() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoApplyMorphologicalLutProcessing3d.class));
    }
}

/*
 * Stand-in for the calnedor toolkit's SoApplyMorphologicalLutProcessing2d (the toolkit's own class
 * cannot be had): the image engine's application of a morphological look-up table to a binary
 * image (2D, on 3x3 neighbourhoods): matching voxels are set as matchingFlag says, the others as
 * noMatchingFlag says. It holds its fields; its output is an empty binary image of the input's size
 * (null without an input image), and its detail says that no voxel was changed: applying the table
 * is the image engine's.
 */
package com.calnedor.briberio.engines.mathematicalmorphology.hitormissandskeleton;

import com.calnedor.briberio.engines.SoBribeRioEngine;
import com.calnedor.briberio.engines.SoBribeRioEngineDetailOutput;
import com.calnedor.briberio.engines.SoBribeRioEngineOutput;
import com.calnedor.briberio.fields.SoSFImageDataAdapter;
import com.calnedor.briberio.internal.StandInImages;
import com.calnedor.briberio.nodes.images.SoImageDataAdapter;
import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFFieldContainer;

import java.util.List;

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
        outBinaryImage = SoBribeRioEngineOutput.newComputed(this,
                () -> StandInImages.emptyImage(inBinaryImage.getValue(), SoImageDataAdapter.Interpretations.BINARY));
        outModifiedVoxels = SoBribeRioEngineDetailOutput.newComputed(this,
                () -> List.of(new SbApplyMorphLutDetail(0)));
    }

    public SoApplyMorphologicalLutProcessing2d() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoApplyMorphologicalLutProcessing2d.class));
    }
}

/*
 * Wraps a single-pass morphological LUT engine and applies it repeatedly to a binary image, so
 * thinning, thickening or hit-or-miss can run for a set number of passes or until nothing changes.
 * Any input change only raises a flag. evaluate then checks the inputs, picks what a match and a
 * non-match do for the chosen mode, builds a LUT from the kernel and its rotations, and feeds each
 * pass's output into the next. The last image is published on outBinaryImage and the flag is
 * cleared.
 */
package briberio.algorithms.iterativeMorphoLut2D;

import com.calnedor.briberio.SbKernel2i32;
import com.calnedor.briberio.engines.SoBribeRioEngineOutput;
import com.calnedor.briberio.engines.mathematicalmorphology.hitormissandskeleton.SoApplyMorphologicalLutProcessing2d;
import com.calnedor.briberio.fields.SoSFImageDataAdapter;
import com.calnedor.briberio.fields.SoSFKernel2i32;
import com.calnedor.briberio.nodes.images.SoImageDataAdapter;
import com.calnedor.briberio.nodes.luts.SoMorphoLut2D;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.SbVec2i32;
import com.calnedor.inventor.engines.SoEngine;
import com.calnedor.inventor.fields.SoField;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFInt32;

public class SoIterativeMorphoLutProcessing2D extends SoEngine {
	
	/**
	 * Set by inputChanged and cleared only after a complete run, so an evaluate that returns early
	 * is attempted again on the next call.
	 */
	private boolean m_inputsAreChanged;
	
	/**
	 * getValue returns the integer given to each constant, which is what the enum field stores.
	 */
	public enum OperationMode implements IntegerValuedEnum {
		THINNING (0),
		THICKENING (1),
		HIT_OR_MISS (2);
		
		OperationMode(int value) {
			this.value = value;
		}

		@Override
		public int getValue() {
			return value;
		}
		
		private int value;
		
	};
	
	public enum RotationMode implements IntegerValuedEnum {
		NO_ROTATION (0),
		ROTATE_EDGES (1),
		ROTATE_VERTICES (2);
		
		RotationMode(int value) {
			this.value = value;
		}

		@Override
		public int getValue() {
			return value;
		}
		
		private int value;
		
	};
	
	// fields
	public final SoSFImageDataAdapter inBinaryImage;
	public final SoSFEnum<OperationMode> inOperationMode;
	public final SoSFEnum<RotationMode> inRotationMode;
	public final SoSFKernel2i32 inKernel2D;
	public final SoSFInt32 inIterations;
	
	// outputs
	public final SoBribeRioEngineOutput<SoSFImageDataAdapter, SoImageDataAdapter> outBinaryImage;

	public SoIterativeMorphoLutProcessing2D() {
		// Default inputs are no image, THINNING, NO_ROTATION, a default-constructed kernel and 1
		// iteration.
		inBinaryImage	= new SoSFImageDataAdapter(this, "inBinaryImage", SoField.FieldTypes.EXPOSED_FIELD, null);			
		inOperationMode	= new SoSFEnum<OperationMode>(this, "inOperationMode", SoField.FieldTypes.EXPOSED_FIELD, OperationMode.class, OperationMode.THINNING);
		inRotationMode	= new SoSFEnum<RotationMode>(this, "inRotationMode", SoField.FieldTypes.EXPOSED_FIELD, RotationMode.class, RotationMode.NO_ROTATION);
		inKernel2D		= new SoSFKernel2i32(this, "inKernel", SoField.FieldTypes.EXPOSED_FIELD, new SbKernel2i32());
		inIterations	= new SoSFInt32(this, "inIterations", SoField.FieldTypes.EXPOSED_FIELD, 1);
		
		// Initialization of outputs
		outBinaryImage = SoBribeRioEngineOutput.newInstance(SoImageDataAdapter.class, this, "outBinaryImage");
	}

	protected void inputChanged(SoField whichInput) {
		m_inputsAreChanged = true;
	}

	protected void evaluate() {
	    if (!m_inputsAreChanged ) {
	        return;
	    }
	    // Each early return leaves outBinaryImage at its previous value and leaves the flag set.
	    if (inBinaryImage.getValue() == null) {
	        return;
	    }
	    SbKernel2i32 kernel = inKernel2D.getValue();
	    if (!kernel.getSize().equals(new SbVec2i32(3, 3))) {
	        return;
	    }

	    // A new inner engine is built on each evaluation, so no settings carry over from an
	    // earlier run.
	    SoApplyMorphologicalLutProcessing2d engine = new SoApplyMorphologicalLutProcessing2d();
	    
	    // THICKENING sets matched pixels to 1 and leaves the rest unchanged. HIT_OR_MISS writes 1
	    // on a match and 0 otherwise. Every other mode, THINNING included, sets matched pixels to
	    // 0 and leaves the rest unchanged.
	    switch(inOperationMode.getValue(OperationMode.class)) {
	    case THICKENING :
			engine.matchingFlag.setValue(SoApplyMorphologicalLutProcessing2d.MatchingActions.SET_ONE);
			engine.noMatchingFlag.setValue(SoApplyMorphologicalLutProcessing2d.MatchingActions.SET_UNCHANGE);
			break;
	    case HIT_OR_MISS :
			engine.matchingFlag.setValue(SoApplyMorphologicalLutProcessing2d.MatchingActions.SET_ONE);
			engine.noMatchingFlag.setValue(SoApplyMorphologicalLutProcessing2d.MatchingActions.SET_ZERO);
			break;
	    default :
			engine.matchingFlag.setValue(SoApplyMorphologicalLutProcessing2d.MatchingActions.SET_ZERO);
			engine.noMatchingFlag.setValue(SoApplyMorphologicalLutProcessing2d.MatchingActions.SET_UNCHANGE);
	    }
	    
		engine.morphologicalLut.setValue(buildInternalMorphoLut());

		SoImageDataAdapter previousStep = inBinaryImage.getValue();
	    long modifiedVoxels;
	    long voxelNumber;
	    int iteration = 0;
	    int numIterations = inIterations.getValue();
	    // Zero iterations means: repeat until no voxel is modified
	    do {
			engine.inBinaryImage.setValue(previousStep);
			// Each pass's output becomes the next pass's input, so the passes build on one
			// another.
			previousStep = (SoImageDataAdapter) engine.outBinaryImage.getValue();
			SoApplyMorphologicalLutProcessing2d.SbApplyMorphLutDetail detail = (SoApplyMorphologicalLutProcessing2d.SbApplyMorphLutDetail) engine.outModifiedVoxels.getDetail(0);
			voxelNumber = detail.getVoxelNumber();
			modifiedVoxels = voxelNumber;
			iteration++;
		} while (modifiedVoxels > 0 && (numIterations == 0 || iteration < numIterations) );
	    
	    outBinaryImage.setValue(previousStep);
	    m_inputsAreChanged = false;
	}
	
	/**
	 * Inserts the kernel at index 0 with INSERT_NEW, then ORs more insertions into the same LUT:
	 * indices 1 to 7 for ROTATE_VERTICES, 8 insertions in all, or 2, 4 and 6 for ROTATE_EDGES, 4
	 * in all. NO_ROTATION keeps only the first.
	 */
	private SoMorphoLut2D buildInternalMorphoLut() {
		SoMorphoLut2D lut = new SoMorphoLut2D();
		SbKernel2i32 kernel = inKernel2D.getValue();
		lut.insertKernel(kernel, SoMorphoLut2D.InsertModes.INSERT_NEW, 0);

		switch(inRotationMode.getValue(RotationMode.class)) {
		case ROTATE_VERTICES :
			for (int i = 1; i < 8; i++) {
				lut.insertKernel(kernel, SoMorphoLut2D.InsertModes.INSERT_OR, i);
			}
			break;
		case ROTATE_EDGES :
			lut.insertKernel(kernel, SoMorphoLut2D.InsertModes.INSERT_OR, 2);
			lut.insertKernel(kernel, SoMorphoLut2D.InsertModes.INSERT_OR, 4);
			lut.insertKernel(kernel, SoMorphoLut2D.InsertModes.INSERT_OR, 6);
			break;
		default:;
		}
		return lut;
	}

}

/*
 * Runs a 3×3×3 morphological look-up table over a binary volume again and again, feeding each
 * pass's output back in until a pass changes no voxel or the requested pass count is reached. The
 * public fields are the engine's inputs and its single output. inputChanged only marks the engine
 * dirty, and evaluate does the work when that flag is set. Each run builds a fresh LUT-applying
 * engine and picks what matched and unmatched voxels become from the operation mode. It then fills
 * that engine's LUT in buildInternalMorphoLut from the kernel plus the orientations the rotation
 * mode selects. A missing image, or a kernel of any other size, leaves the output as it was.
 */
package briberio.algorithms.iterativeMorphoLut3D;

import com.calnedor.briberio.SbKernel3i32;
import com.calnedor.briberio.engines.SoBribeRioEngineOutput;
import com.calnedor.briberio.engines.mathematicalmorphology.hitormissandskeleton.SoApplyMorphologicalLutProcessing3d;
import com.calnedor.briberio.fields.SoSFImageDataAdapter;
import com.calnedor.briberio.fields.SoSFKernel3i32;
import com.calnedor.briberio.nodes.images.SoImageDataAdapter;
import com.calnedor.briberio.nodes.luts.SoMorphoLut3D;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.SbVec3i32;
import com.calnedor.inventor.engines.SoEngine;
import com.calnedor.inventor.fields.SoField;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFInt32;

public class SoIterativeMorphoLutProcessing3D extends SoEngine {

	/** Operation mode */
	public enum OperationMode implements IntegerValuedEnum 
	{
		 /** Thinning */
		 THINNING(0),
		/*< Thickening*/
		 THICKENING(1),
		/*< Hit or Miss*/
		 HIT_OR_MISS(2);

		/**
		 * getValue returns the fixed integer given to each constant, which is how
		 * IntegerValuedEnum exposes it to the enum field.
		 */
		private OperationMode(int value) {this.value = value;}
		public int getValue() {return this.value;}
		private int value;
	}

	/** Rotation mode */
	public enum RotationMode implements IntegerValuedEnum
	{
		/*< No rotation */
		NO_ROTATION(0),
		 /*< faces */
		ROTATE_FACES(1),
		 /* edges */
		ROTATE_EDGES(2),
		/* vertices */
		ROTATE_VERTICES(3);

		private RotationMode(int value) {this.value = value;}
		public int getValue() {return this.value;}
		private int value;
	}
	
	/** Input Binary image*/
	public final SoSFImageDataAdapter inBinaryImage		= new SoSFImageDataAdapter(this, "inBinaryImage",   SoField.FieldTypes.EXPOSED_FIELD, null);
	/** Operation mode*/
	public final SoSFEnum<OperationMode> inOperationMode= new SoSFEnum<OperationMode>(this, "inOperationMode", SoField.FieldTypes.EXPOSED_FIELD, OperationMode.class, OperationMode.THINNING);
	/** Rotation mode */
	public final SoSFEnum<RotationMode> inRotationMode	= new SoSFEnum<RotationMode>(this, "inRotationMode", SoField.FieldTypes.EXPOSED_FIELD, RotationMode.class, RotationMode.NO_ROTATION);
	/** Morpho kernel 3D*/
	public final SoSFKernel3i32 inKernel3D				= new SoSFKernel3i32(this, "inKernel", SoField.FieldTypes.EXPOSED_FIELD, new SbKernel3i32());
	/** Iterations (0 for automatic)*/
	public final SoSFInt32 inIterations					= new SoSFInt32(this, "inIterations", SoField.FieldTypes.EXPOSED_FIELD, 1);
	/** Output binary image*/
	public final SoBribeRioEngineOutput<SoSFImageDataAdapter, SoImageDataAdapter> outBinaryImage =
	SoBribeRioEngineOutput.newInstance(SoImageDataAdapter.class, this, "outBinaryImage");

	/**
	 * Dirty flag shared by inputChanged and evaluate; it is cleared only at the end of a full run,
	 * so an early return for a null image or a wrong kernel size keeps it set and the next
	 * evaluation tries again.
	 */
	private boolean m_inputsAreChanged;

	@Override
	protected void inputChanged(SoField whichInput) 
	{
		// A change on any input field marks the engine dirty; nothing is computed here.
		m_inputsAreChanged = true;
	}

	@Override
	protected void evaluate() 
	{
		SoApplyMorphologicalLutProcessing3d morphologicalLutProcessingEngine = null;

		// If no inputs changed, does nothing
		if (!m_inputsAreChanged) 
		{
			// Nothing has changed since the last full run, so the previous output stays.
			return;
		}

		// No input image
		if (inBinaryImage.getValue() == null)
		{
			return;
		}

		// Wrong kernel size
		if (!inKernel3D.getValue().getSize().equals(new SbVec3i32(3, 3, 3)))
		{
			// Example: a 5×5×5 kernel fails this test, and the engine returns with its old output
			// and the dirty flag still set.
			return;
		}

		// A new engine is built for each run, so no LUT or image from an earlier run carries over.
		morphologicalLutProcessingEngine = new SoApplyMorphologicalLutProcessing3d();

		// Check parameters for SoApplyMorphologicalLutProcessing3D
		OperationMode operationMode = inOperationMode.getValue(OperationMode.class);

		switch (operationMode) 
		{
		// Thinning: voxels the LUT matches become 0, and the rest keep their value.
		case THINNING:
			morphologicalLutProcessingEngine.matchingFlag.setValue(SoApplyMorphologicalLutProcessing3d.MatchingActions.SET_ZERO);
			morphologicalLutProcessingEngine.noMatchingFlag.setValue(SoApplyMorphologicalLutProcessing3d.MatchingActions.SET_UNCHANGE);
			break;
		// Thickening: matched voxels become 1, and the rest are unchanged.
		case THICKENING:
			morphologicalLutProcessingEngine.matchingFlag.setValue(SoApplyMorphologicalLutProcessing3d.MatchingActions.SET_ONE);
			morphologicalLutProcessingEngine.noMatchingFlag.setValue(SoApplyMorphologicalLutProcessing3d.MatchingActions.SET_UNCHANGE);
			break;
		// Hit or miss: the result is fully rewritten, with 1 where the LUT matches and 0
		// elsewhere.
		case HIT_OR_MISS :
			morphologicalLutProcessingEngine.matchingFlag.setValue(SoApplyMorphologicalLutProcessing3d.MatchingActions.SET_ONE);
			morphologicalLutProcessingEngine.noMatchingFlag.setValue(SoApplyMorphologicalLutProcessing3d.MatchingActions.SET_ZERO);
			break;
		default:
			break;
		}

		// Set the internal Morpho LUT
		morphologicalLutProcessingEngine.morphologicalLut.setValue(buildInternalMorphoLut());  

		// Counts passes; it rises after each pass, before the two stop tests.
		int it = 0; 

		// Initialisation 
		SoImageDataAdapter workInImage = inBinaryImage.getValue();

		// Each pass sets the previous output as the input and reads the new output right away. It
		// then reads detail 0 of outModifiedVoxels to learn how many voxels that pass changed.
		while (true) 
		{
			// Set binary image and connect to binary image of last iteration
			morphologicalLutProcessingEngine.inBinaryImage.setValue(workInImage); 

			// Connect image of last iteration to workImage
			workInImage = (SoImageDataAdapter) morphologicalLutProcessingEngine.outBinaryImage.getValue(); 

			// Modified voxel details
			SoApplyMorphologicalLutProcessing3d.SbApplyMorphLutDetail applyMorphLutDetail = (SoApplyMorphologicalLutProcessing3d.SbApplyMorphLutDetail) morphologicalLutProcessingEngine.outModifiedVoxels.getDetail(0);

			long modifiedVoxel = applyMorphLutDetail.getVoxelNumber();

			it++;

			// Convergence is checked before the pass limit, so it can end the loop in any mode.
			// Example with inIterations 0: passes changing 40, 12 and 0 voxels stop after 3
			// passes.
			if (modifiedVoxel <= 0)
			{
				break;
			}

			// Max iterations reached (0 means automatic mode)
			if ((inIterations.getValue() != 0) && (it >= inIterations.getValue()))
			{
				// Example: with a limit of 5 and every pass changing voxels, the loop ends when it
				// reaches 5. A negative limit ends it after the first pass, since it is then
				// already at or above the limit.
				break;
			}
		}

		// The output is the image from the last pass run, even when that pass changed nothing.
		outBinaryImage.setValue(workInImage);
		m_inputsAreChanged = false;
	}

	// Method to build a 3D morpho LUT from a 3D kernel (size 3x3x3)
	private SoMorphoLut3D buildInternalMorphoLut() 
	{
		// LUT
		SoMorphoLut3D morphoLut = new SoMorphoLut3D(); // LUT

		// Get 3D kernel
		SbKernel3i32 kernel3i = inKernel3D.getValue();

		// Fill default LUT with specified kernel
		morphoLut.insertKernel(kernel3i, SoMorphoLut3D.InsertModes.INSERT_NEW, 0, 0, 0);

		// Check parameters for SoMorphoLut3D
		RotationMode rotMode = inRotationMode.getValue(RotationMode.class);

		// The LUT is seeded with INSERT_NEW from the kernel at index triple (0,0,0); each case
		// below ORs further copies of the same kernel into it at other triples.
		switch (rotMode)
		{
		case ROTATE_VERTICES:
			// All 8×8×8 = 512 triples, including (0,0,0), which was already inserted as the seed.
			for (int a = 0; a < 8; a++)
				for (int b = 0; b < 8; b++)
					for (int c = 0; c < 8; c++)
						morphoLut.insertKernel(kernel3i, SoMorphoLut3D.InsertModes.INSERT_OR, a, b, c);
			break;
		case ROTATE_EDGES:
			// Twelve insertions: four with the first index odd, four with the second index odd,
			// and four with the second at 2 and the third odd.
			morphoLut.insertKernel(kernel3i, SoMorphoLut3D.InsertModes.INSERT_OR, 1, 0, 0);
			morphoLut.insertKernel(kernel3i, SoMorphoLut3D.InsertModes.INSERT_OR, 3, 0, 0);
			morphoLut.insertKernel(kernel3i, SoMorphoLut3D.InsertModes.INSERT_OR, 5, 0, 0);
			morphoLut.insertKernel(kernel3i, SoMorphoLut3D.InsertModes.INSERT_OR, 7, 0, 0);

			morphoLut.insertKernel(kernel3i, SoMorphoLut3D.InsertModes.INSERT_OR, 0, 1, 0);
			morphoLut.insertKernel(kernel3i, SoMorphoLut3D.InsertModes.INSERT_OR, 0, 3, 0);
			morphoLut.insertKernel(kernel3i, SoMorphoLut3D.InsertModes.INSERT_OR, 0, 5, 0);
			morphoLut.insertKernel(kernel3i, SoMorphoLut3D.InsertModes.INSERT_OR, 0, 7, 0);

			morphoLut.insertKernel(kernel3i, SoMorphoLut3D.InsertModes.INSERT_OR, 0, 2, 1);
			morphoLut.insertKernel(kernel3i, SoMorphoLut3D.InsertModes.INSERT_OR, 0, 2, 3);
			morphoLut.insertKernel(kernel3i, SoMorphoLut3D.InsertModes.INSERT_OR, 0, 2, 5);
			morphoLut.insertKernel(kernel3i, SoMorphoLut3D.InsertModes.INSERT_OR, 0, 2, 7);
			break;
		case ROTATE_FACES:
			// Five insertions: the first index at 2, 4 or 6, then the second index at 2 or 6.
			morphoLut.insertKernel(kernel3i, SoMorphoLut3D.InsertModes.INSERT_OR, 2, 0, 0);
			morphoLut.insertKernel(kernel3i, SoMorphoLut3D.InsertModes.INSERT_OR, 4, 0, 0);
			morphoLut.insertKernel(kernel3i, SoMorphoLut3D.InsertModes.INSERT_OR, 6, 0, 0);

			morphoLut.insertKernel(kernel3i, SoMorphoLut3D.InsertModes.INSERT_OR, 0, 2, 0);
			morphoLut.insertKernel(kernel3i, SoMorphoLut3D.InsertModes.INSERT_OR, 0, 6, 0);
			break;
		// No rotation keeps only the seed insertion.
		case NO_ROTATION:
		default:
			break;
		}

		return morphoLut;
	}

}

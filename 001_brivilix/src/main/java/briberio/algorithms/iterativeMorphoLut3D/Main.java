/*
 * Loads a volume from file, pushes it through a chain of segmentation and morphology engines, and
 * shows three stages of it in one 3D viewer. The chain runs threshold, 3D ball closing, inversion,
 * object separation and skeleton, then hands the skeleton to the iterative LUT engine, set for
 * five thinning passes with vertex rotations. Three separators render the raw volume, the skeleton
 * and the thinned result under one root, each with its own volume data, range, colormap and
 * quality node. start builds everything and must run before stop, which disposes the viewer that
 * start created.
 */
package briberio.algorithms.iterativeMorphoLut3D;

import com.calnedor.briberio.SbKernel3i32;
import com.calnedor.briberio.engines.SoBribeRioEngine;
import com.calnedor.briberio.engines.arithmeticandlogic.logicaloperations.SoInvertImageProcessing;
import com.calnedor.briberio.engines.imagesegmentation.binarization.SoThresholdingProcessing;
import com.calnedor.briberio.engines.imagesegmentation.separatingandfilling.SoSeparateObjectsProcessing;
import com.calnedor.briberio.engines.mathematicalmorphology.hitormissandskeleton.SoSkeletonProcessing2d;
import com.calnedor.briberio.engines.mathematicalmorphology.openingandclosing.SoClosingBallProcessing3d;
import com.calnedor.briberio.nodes.images.SoFileDataAdapter;
import com.calnedor.briberio.nodes.images.SoVRImageDataReader;
import com.calnedor.inventor.nodes.SoGradientBackground;
import com.calnedor.inventor.nodes.SoMaterial;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.ldm.nodes.SoDataRange;
import com.calnedor.ldm.nodes.SoTransferFunction;
import com.calnedor.velmeto.nodes.SoVolumeData;
import com.calnedor.velmeto.nodes.SoVolumeRender;
import com.calnedor.velmeto.nodes.SoVolumeRenderingQuality;
import com.calnedor.velmeto.nodes.SoVolumeShape;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import util.Example;
import util.ViewerComponentsFactory;

public class Main extends Example {

	/**
	 * Both paths start with the $OIVJHOME token and are passed on as written: the first feeds the
	 * file data adapter, the second the colormap of the raw-volume rendering.
	 */
	final private static String filename 				= "$OIVJHOME/data/briberio/foam.ldm";
	final private static String	colorMapToLoad 		= "$OIVJHOME/data/briberio/colormaps/colorMapFoam.am";

	/**
	 * Set in start and disposed in stop, so stop depends on start having run first or it
	 * dereferences null.
	 */
	private IViewerExaminer myRenderArea;

	public Main() {
		super();
	}

	@Override
	public void start() {
		// The viewer is created before the scene so that start can hand it the root at the end;
		// its AWT component is added to this panel last.
		myRenderArea = ViewerComponentsFactory.createViewerExaminer();

		// Read an image with File Data Adapter
		SoFileDataAdapter imageReader = new SoFileDataAdapter();
		imageReader.fileName.setValue(filename);

		// Threshold
		SoThresholdingProcessing thresholding = new SoThresholdingProcessing();
		thresholding.computeMode.setValue(SoBribeRioEngine.ComputeModes.MODE_3D);
		// The threshold takes the reader node itself through setValue, while every later stage
		// uses connectFrom, so each downstream engine stays linked to the output of the one before
		// it.
		thresholding.inImage.setValue(imageReader);

		// 3D Hole fill
		SoClosingBallProcessing3d fillHole3DEngine = new SoClosingBallProcessing3d();
		// No ball size is set here, so the closing runs with the engine's own default settings.
		fillHole3DEngine.inImage.connectFrom(thresholding.outBinaryImage);


		// Invert Image for topological skeleton
		SoInvertImageProcessing invertEngine = new SoInvertImageProcessing();
		invertEngine.inImage.connectFrom(fillHole3DEngine.outImage);

		// Seperate objects for topological skeleton
		SoSeparateObjectsProcessing separateObjEngine = new SoSeparateObjectsProcessing();
		separateObjEngine.computeMode.setValue(SoBribeRioEngine.ComputeModes.MODE_3D);
		separateObjEngine.inBinaryImage.connectFrom(invertEngine.outImage);

		// Topological skeleton
		SoSkeletonProcessing2d skeletonEngine = new SoSkeletonProcessing2d();
		skeletonEngine.computeMode.setValue(SoBribeRioEngine.ComputeModes.MODE_3D);
		// The skeleton output feeds both the LUT engine and the second rendering, so that stage
		// can be viewed before thinning.
		skeletonEngine.inBinaryImage.connectFrom(separateObjEngine.outSeparationImage);

		SoIterativeMorphoLutProcessing3D iterativeMorphoLutEngine = new SoIterativeMorphoLutProcessing3D();
		iterativeMorphoLutEngine.inBinaryImage.connectFrom(skeletonEngine.outBinaryImage);
		// Caps the engine's loop at five passes; it stops earlier if a pass changes no voxel.
		iterativeMorphoLutEngine.inIterations.setValue(5);
		iterativeMorphoLutEngine.inOperationMode.setValue(SoIterativeMorphoLutProcessing3D.OperationMode.THINNING);
		// Vertex rotation makes the engine OR the kernel into its LUT for all 8×8×8 = 512 index
		// triples.
		iterativeMorphoLutEngine.inRotationMode.setValue(SoIterativeMorphoLutProcessing3D.RotationMode.ROTATE_VERTICES);

		// Declare a 3x3x3 Kernel and set two of its values to 1
		SbKernel3i32 kernel = new SbKernel3i32(3, 3, 3);
		// Positions (1,1,1) and (2,1,1) get 1; the other cells keep whatever the three-argument
		// constructor gave them.
		kernel.setValue(1, 1, 1, 1);
		kernel.setValue(2, 1, 1, 1);

		// The size must stay 3×3×3: the engine compares it to (3,3,3) and does nothing for any
		// other size.
		iterativeMorphoLutEngine.inKernel3D.setValue(kernel);

		// Source data
		SoVRImageDataReader imageDataReader1 = new SoVRImageDataReader();
		// The raw view takes the reader node directly, so it shows the file data before any
		// processing.
		imageDataReader1.imageData.setValue(imageReader);
		SoVolumeData volumeData1 = new SoVolumeData();
		volumeData1.setReader(imageDataReader1);

		// Skeleton data
		SoVRImageDataReader imageDataReader2 = new SoVRImageDataReader();
		imageDataReader2.imageData.connectFrom(skeletonEngine.outBinaryImage);
		SoVolumeData volumeData2 = new SoVolumeData();
		volumeData2.setReader(imageDataReader2);

		// Final data
		SoVRImageDataReader imageDataReader3 = new SoVRImageDataReader();
		imageDataReader3.imageData.connectFrom(iterativeMorphoLutEngine.outBinaryImage);
		SoVolumeData volumeData3 = new SoVolumeData();
		volumeData3.setReader(imageDataReader3);

		// Scene graph
		SoSeparator root = new SoSeparator();
		SoGradientBackground backGround = new SoGradientBackground();
		root.addChild(backGround);

		// Volume render 1
		SoSeparator volRendering1Separator = new SoSeparator();

		SoVolumeRender volRendering1 = new SoVolumeRender();
		// Only the raw volume uses boundary-aligned sampling; the other two renders keep their
		// defaults.
		volRendering1.samplingAlignment.setValue(SoVolumeRender.SamplingAlignments.SMOOTH_BOUNDARY_ALIGNED);

		SoDataRange dataRange1 = new SoDataRange();
		// The loaded colormap is stretched over raw values 24 to 26 only, so that narrow band gets
		// the whole color ramp.
		dataRange1.min.setValue(24.0);
		dataRange1.max.setValue(26.0);

		SoTransferFunction transferFunction = new SoTransferFunction();
		transferFunction.loadColormap(colorMapToLoad);

		SoVolumeRenderingQuality quality1 = new SoVolumeRenderingQuality();
		quality1.ambientOcclusion.setValue(true);
		quality1.deferredLighting.setValue(true);

		// Order inside the separator matters: the data, range, transfer function and quality nodes
		// come before the render node that uses them, and the separator keeps them from reaching
		// the other two views.
		volRendering1Separator.addChild(volumeData1);
		volRendering1Separator.addChild(dataRange1);
		volRendering1Separator.addChild(transferFunction);
		volRendering1Separator.addChild(quality1);
		volRendering1Separator.addChild(volRendering1);

		root.addChild(volRendering1Separator);

		// Volume render 2
		SoSeparator volRendering2Separator = new SoSeparator();
		SoMaterial material = new SoMaterial();
		material.transparency.setValue(0.001f);

		SoVolumeRender volRendering2 = new SoVolumeRender();
		// Nearest interpolation keeps the 0/1 skeleton voxels from being blended into in-between
		// values.
		volRendering2.interpolation.setValue(SoVolumeShape.Interpolations.NEAREST);

		// Fixed number of slices
		volRendering2.numSlicesControl.setValue(SoVolumeRender.NumSlicesControls.MANUAL);
		// The 5000 slices take effect only because numSlicesControl is MANUAL.
		volRendering2.numSlices.setValue(5000);

		SoDataRange dataRange2 = new SoDataRange();
		// The 0–1 range matches the binary values of the skeleton image.
		dataRange2.min.setValue(0.0);
		dataRange2.max.setValue(1.0);

		SoTransferFunction transferFunction2 = new SoTransferFunction();
		transferFunction2.predefColorMap.setValue(SoTransferFunction.PredefColorMaps.TEMPERATURE);
		// With the colormap limited to entries 1..255 and the 0–1 range, a voxel of 0 maps to
		// entry 0, outside that span, and a voxel of 1 maps to entry 255, so the background drops
		// out and only skeleton voxels show.
		transferFunction2.minValue.setValue(1);
		transferFunction2.maxValue.setValue(255);

		SoVolumeRenderingQuality quality2 = new SoVolumeRenderingQuality();
		quality2.ambientOcclusion.setValue(true);
		quality2.deferredLighting.setValue(true);

		volRendering2Separator.addChild(volumeData2);
		volRendering2Separator.addChild(dataRange2);
		volRendering2Separator.addChild(transferFunction2);
		volRendering2Separator.addChild(quality2);
		volRendering2Separator.addChild(volRendering2);

		root.addChild(volRendering2Separator);

		// Volume render 3
		SoSeparator volRendering3Separator = new SoSeparator();

		SoVolumeRender volRendering3 = new SoVolumeRender();

		SoDataRange dataRange3 = new SoDataRange();
		dataRange3.min.setValue(0.0);
		dataRange3.max.setValue(1.0);

		SoTransferFunction transferFunction3 = new SoTransferFunction();
		transferFunction3.predefColorMap.setValue(SoTransferFunction.PredefColorMaps.BLUE_RED);
		// Same 1..255 limit as the skeleton view, so only voxels set to 1 in the thinned image
		// take a color.
		transferFunction3.minValue.setValue(1);
		transferFunction3.maxValue.setValue(255);

		SoVolumeRenderingQuality quality3 = new SoVolumeRenderingQuality();
		// Only this view draws its voxels as cubes.
		quality3.voxelizedRendering.setValue(true);
		quality3.ambientOcclusion.setValue(true);
		quality3.deferredLighting.setValue(true);

		volRendering3Separator.addChild(volumeData3);
		volRendering3Separator.addChild(dataRange3);
		volRendering3Separator.addChild(transferFunction3);
		volRendering3Separator.addChild(quality3);
		volRendering3Separator.addChild(volRendering3);

		root.addChild(volRendering3Separator);

		myRenderArea.setSceneGraph(root);
		// viewAll runs after the scene is set so the camera frames all three volumes.
		myRenderArea.viewAll();

		//	AWT components
		Component component = myRenderArea.getComponent();
		// The viewer component starts at 600×500 and is added to the center of this panel's
		// BorderLayout.
		component.setPreferredSize(new Dimension(600, 500));
		this.setLayout(new BorderLayout());
		this.add(component);
	}

	@Override
	public void stop() {
		// Releases the viewer made in start; this is the only cleanup done here.
		myRenderArea.dispose();
	}

	public static void main(String[] args) {
		Main main = new Main();
		main.demoMain("BribeRio - IterativeMorphoLut3D");
	}
}

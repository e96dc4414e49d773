package medical.input.medicalDicomReader;

import com.calnedor.inventor.SbViewportRegion;
import com.calnedor.inventor.nodes.SoComplexity;
import com.calnedor.inventor.nodes.SoInteractiveComplexity;
import com.calnedor.inventor.nodes.SoMaterial;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.viewercomponents.awt.IRenderAreaExaminer;
import com.calnedor.ldm.nodes.SoDataRange;
import com.calnedor.ldm.nodes.SoTransferFunction;
import com.calnedor.medical.helpers.MedicalHelper;
import com.calnedor.medical.nodes.Gnomon;
import com.calnedor.velmeto.nodes.SoVolumeData;
import com.calnedor.velmeto.nodes.SoVolumeRender;
import com.calnedor.velmeto.nodes.SoVolumeRenderingQuality;
import com.calnedor.velmeto.nodes.SoVolumeShape;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.logging.Level;
import java.util.logging.Logger;

import util.Example;
import util.ViewerComponentsFactory;

/**
 * This example demonstrates the loading and volume rendering of volume data from a list of
 * dicom files. It uses the volume complexity and volume rendering quality objects in order to
 * improve the video frame rate.
 */
public class Main extends Example {

	// Example name
	public static final String EXAMPLE_NAME = "Medical Dicom Reader";

	// Resources
	public static final String DICOM_DATA =
			"/medical/data/dicomSample/listOfDicomFiles.dcm";
	public static final String COLORMAP =
			"/medical/data/resources/volrenGlow.am";
	public static final String ANNOTATION =
			"/medical/data/dicomSample/CVH001.dcm";

	private static final Logger LOGGER = Logger.getLogger(Main.class.getName());

	private SoSeparator _root;
	private static String _dicom;
	private static String _colormap;
	private static String _annotation;
	private IRenderAreaExaminer _renderArea;

	/**
	 * Prints the description of the example.
	 */
	public static void printHelp() {
		System.out.println("Launching example: " + EXAMPLE_NAME);
	}

	/**
	 * Main entry point of the example. Opens a window rendering the scene graph.
	 *
	 * @param args
	 *            Command line arguments.
	 */
	public static void main(String[] args) {
		new Main().demoMain(EXAMPLE_NAME);
	}

	/**
	 * Override of Example.start().
	 * Resolves the resources, builds the scene graph and adds the render area.
	 */
	public void start() {

		printHelp();

		try {
			// Each resource is resolved from the classpath and turned into a file path, because
			// the volume reader and colormap loader take file names. If a resource is absent,
			// getResource returns null and the chain throws. That exception is caught below and
			// start returns.
			_dicom = new File(Main.class.getResource(DICOM_DATA).toURI()).toString();
			_colormap = new File(Main.class.getResource(COLORMAP).toURI()).toString();
			_annotation = new File(Main.class.getResource(ANNOTATION).toURI()).toString();
		} catch (Exception e) {
			LOGGER.log(Level.SEVERE, "Failed to load resources", e);
			// Returning here leaves _renderArea null, which stop() skips.
			return;
		}

		// The scene graph must exist before setSceneGraph below is called.
		buildSceneGraph();

		_renderArea = ViewerComponentsFactory.createRenderAreaExaminer();

		// Associate the scene graph to the RenderAreaExaminer.
		_renderArea.setSceneGraph(_root);

		// Orient the camera to the coronal view
		MedicalHelper.orientView(MedicalHelper.Axis.CORONAL, _renderArea.getSceneInteractor().getCameraInteractor().getCamera(), null);

		// Calculate the camera in order to fit perfectly the exact mesh boundaries.
		_renderArea.viewAll(new SbViewportRegion());

		// Add the rendering area to the current panel.
		Component component = _renderArea.getComponent();
		component.setPreferredSize(new Dimension(1024, 633));
		setLayout(new BorderLayout());
		add(component);
	}

	/**
	 * Override of Example.stop().
	 * Releases the render area.
	 */
	public void stop() {
		// _renderArea is only set once start() completes.
		if (_renderArea != null) {
			_renderArea.dispose();
		}
	}

	//////////////////////////////////////////////////////////////


	/**
	 * Builds the scene graph of our showcase.
	 */
	private void buildSceneGraph() {
		_root = new SoSeparator();

		// Material
		SoMaterial material = new SoMaterial();
		material.specularColor.setValue(0.26f, 0.26f, 0.26f);
		_root.addChild(material);

		// Volume data loading
		SoVolumeData volumeData = new SoVolumeData();
		// Fixed resolution 0 with 128-cube tiles keeps the volume at full resolution, so the view
		// never shows coarser tiles while loading.
		volumeData.ldmResourceParameters.getValue().tileDimension.setValue(128, 128, 128);
		volumeData.ldmResourceParameters.getValue().fixedResolution.setValue(true);
		volumeData.ldmResourceParameters.getValue().resolution.setValue(0);
		// A texture precision of 16 keeps 16-bit voxel values on the GPU instead of reducing them
		// to 8 bits.
		volumeData.texturePrecision.setValue((short) 16);
		volumeData.fileName.setValue(_dicom);
		_root.addChild(volumeData);

		// Transfer function
		SoTransferFunction transferFunction = new SoTransferFunction();
		transferFunction.loadColormap(_colormap);
		_root.addChild(transferFunction);

		// Data range
		SoDataRange dataRange = new SoDataRange();
		// Only voxel values from 176 to 476 are mapped across the colormap. Values outside this
		// window are clamped to the ends of the transfer function.
		dataRange.min.setValue(176);
		dataRange.max.setValue(476);
		_root.addChild(dataRange);

		// Complexity trick
		// When the user interacts with the viewer through the camera
		// we set complexity value to 0.3 (fast rendering, less quality).
		// When the user stops to interact with the viewer,
		// we set complexity value to 0.9 (slower rendering, better quality)
		SoInteractiveComplexity interactiveComplexity = new SoInteractiveComplexity();
		// Each entry reads "node field interactingValue stillValue". It applies to the nodes of
		// that type placed after this node, so the SoComplexity, quality and render nodes must
		// stay below it.
		interactiveComplexity.fieldSettings.set1Value(0, "SoComplexity value 0.3 0.9");
		interactiveComplexity.fieldSettings.set1Value(1, "SoVolumeRenderingQuality preIntegrated FALSE TRUE");
		interactiveComplexity.fieldSettings.set1Value(2, "SoVolumeRender interpolation LINEAR CUBIC");
		// A delay of 0 switches back to the still values as soon as interaction stops.
		interactiveComplexity.refinementDelay.setValue(0);
		_root.addChild(interactiveComplexity);

		// SoComplexity value will be set by the interactive complexity.
		_root.addChild(new SoComplexity());

		// Volume rendering quality options
		SoVolumeRenderingQuality volumeRenderingQuality = new SoVolumeRenderingQuality();
		volumeRenderingQuality.interpolateOnMove.setValue(true);
		volumeRenderingQuality.deferredLighting.setValue(true);
		// This TRUE is the still value. The interactive complexity turns it off while the camera
		// moves.
		volumeRenderingQuality.preIntegrated.setValue(true);
		volumeRenderingQuality.ambientOcclusion.setValue(true);
		_root.addChild(volumeRenderingQuality);

		// These parameters are useful to optimize volume rendering
		SoVolumeRender volumeRender = new SoVolumeRender();
		volumeRender.numSlicesControl.setValue(SoVolumeRender.NumSlicesControls.AUTOMATIC);
		// A scale of 2 renders at half the screen resolution while moving, as selected by the
		// low-resolution mode below.
		volumeRender.lowScreenResolutionScale.setValue(2);
		volumeRender.lowResMode.setValue(SoVolumeRender.LowResModes.DECREASE_SCREEN_RESOLUTION);
		volumeRender.subdivideTile.setValue(true);
		// CUBIC is the still value. Interaction swaps it to LINEAR through the setting above.
		volumeRender.interpolation.setValue(SoVolumeShape.Interpolations.CUBIC);
		volumeRender.samplingAlignment.setValue(SoVolumeRender.SamplingAlignments.BOUNDARY_ALIGNED);

		_root.addChild(volumeRender);

		// Add an axis representation (gnomon) to the scene graph.
		_root.addChild(new Gnomon());

		// We use the logo texture for displaying a logo
		SoNode logoNode = null;
		try {
			logoNode = MedicalHelper.getExampleLogoNode();
		} catch (FileNotFoundException e) {
			LOGGER.log(Level.SEVERE, "Failed to load logo", e);
		}
		// If the logo fails to load, logoNode is still null here and that null is added as a
		// child.
		_root.addChild(logoNode);

		// Annotation
		_root.addChild(MedicalHelper.exampleDicomAnnotation(_annotation));
	}
}

package medical.rendering.visualization.simpleIsosurface;

import com.calnedor.inventor.SbViewportRegion;
import com.calnedor.inventor.nodes.SoMaterial;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.viewercomponents.awt.IRenderAreaExaminer;
import com.calnedor.ldm.nodes.SoDataRange;
import com.calnedor.medical.helpers.MedicalHelper;
import com.calnedor.medical.nodes.Gnomon;
import com.calnedor.medical.nodes.TextBox;
import com.calnedor.velmeto.nodes.SoVolumeData;
import com.calnedor.velmeto.nodes.SoVolumeIsosurface;
import com.calnedor.velmeto.nodes.SoVolumeRender;
import com.calnedor.velmeto.readers.SoVRDicomFileReader;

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
 * Volume Visualization GPU Technology
 * <p>
 * "Simple Isosurface" viewer.
 * Renders two isosurfaces of a volume on the GPU.
 */
public class Main extends Example {

	static final boolean HighRenderingQuality = true;

	/** The example name */
	public static final String EXAMPLE_NAME = "Simple Isosurface";

	/** The data file to be loaded */
	public static final String DATA = "/medical/data/files/medicalFoot.ldm";

	private static final Logger LOGGER = Logger.getLogger(Main.class.getName());

	private SoSeparator _root;
	private SoVolumeData _volData;
	private IRenderAreaExaminer _renderArea;

	/**
	 * Main method called to start this example.
	 *
	 * @param args command line arguments are ignored
	 */
	public static void main(final String[] args) {
		new Main().demoMain(EXAMPLE_NAME);
	}

	@Override
	public void start() {
		File ldmFile;
		try {
			// Resolving the resource to a File requires it to sit on disk; a missing resource or a
			// jar entry ends start() here, leaving _renderArea null, which stop() skips.
			ldmFile = new File(Main.class.getResource(Main.DATA).toURI());
		} catch (Exception e) {
			LOGGER.log(Level.SEVERE, "Failed to load resources", e);
			return;
		}
		buildSceneGraph(ldmFile.toString());

		_renderArea = ViewerComponentsFactory.createRenderAreaExaminer();
		_renderArea.setSceneGraph(_root);
		// Same size as the preferred component size below, so the initial framing matches the
		// window.
		_renderArea.viewAll(new SbViewportRegion((short) 1024, (short) 633));
		MedicalHelper.orientView(MedicalHelper.Axis.SAGITTAL, _renderArea.getSceneInteractor().getCameraInteractor().getCamera(), _volData);
		final Component component = _renderArea.getComponent();
		component.setPreferredSize(new Dimension(1024, 633));

		setLayout(new BorderLayout());
		add(component);
	}

	@Override
	public void stop() {
		// _renderArea is null if start() returned early.
		if (_renderArea != null) {
			_renderArea.dispose();
		}
	}

	/**
	 * @param file file to be viewed.
	 */
	private void buildSceneGraph(final String file) {
		_root = new SoSeparator();

		// Volume data node
		_volData = new SoVolumeData();
		_volData.fileName.setValue(file);

		// Determine min and max DataRange
		long[] minMax = new long[2]; // An array of 2 elements
		// DICOM data gets a fixed range instead of the scanned min and max, so both isovalues (134
		// and -400) lie inside it; a range from the voxels alone could leave one of them outside.
		if (_volData.getReader() instanceof SoVRDicomFileReader) {
			minMax[0] = (long)-1000;
			minMax[1] = (long)3000;
		} else {
			minMax = _volData.getMinMax(); // The min and max voxel values of
			// the data volume.
		}

		// DataRange node, to give data min and max
		final SoDataRange dataRange = new SoDataRange();
		dataRange.min.setValue(minMax[0]);
		dataRange.max.setValue(minMax[1]);

		// Two isosurfaces.
		final SoVolumeIsosurface isos = new SoVolumeIsosurface();
		// Index 0 pairs with material index 0 (opaque grey) and index 1 with material index 1
		// (orange, half transparent), so reordering values here changes which surface gets which
		// look.
		isos.isovalues.set1Value(0, 134);
		isos.isovalues.set1Value(1, -400);

		// Rendering node
		final SoVolumeRender volRender = new SoVolumeRender();
		volRender.numSlicesControl.setValue(SoVolumeRender.NumSlicesControls.AUTOMATIC);
		volRender.subdivideTile.setValue(HighRenderingQuality);

		// Colors and transparencies of the two isosurfaces
		final SoMaterial mat = new SoMaterial();
		mat.diffuseColor.set1Value(0, 0.8f, 0.8f, 0.8f);
		mat.transparency.set1Value(0, 0.0f);
		mat.diffuseColor.set1Value(1, 1.0f, 0.55f, 0.35f);
		mat.transparency.set1Value(1, 0.5f);
		// This replaces the separator created at the top of the method, so every child must be
		// added after this line.
		_root = new SoSeparator();
		// Add appearance node to root
		_root.addChild(mat);

		// Order matters: the range and material must precede the volume data and the isosurface
		// node, and the render node must come after all of them to pick them up during traversal.
		_root.addChild(dataRange);
		_root.addChild(_volData);
		_root.addChild(isos);
		_root.addChild(volRender);
		_root.addChild(new Gnomon());

		// Example logo
		SoNode logo = null;
		try {
			logo = MedicalHelper.getExampleLogoNode();
		} catch (FileNotFoundException e) {
			LOGGER.log(Level.SEVERE, "Failed to load logo", e);
		}
		// If the logo failed to load, logo is still null when it is added here.
		_root.addChild(logo);

		final TextBox textBox = new TextBox();
		// A y of -0.99 places the text at the bottom edge of the view, centred horizontally.
		textBox.position.setValue(0, -0.99f, 0);
		textBox.alignmentH.setValue(TextBox.AlignmentH.CENTER);
		textBox.alignmentV.setValue(TextBox.AlignmentV.BOTTOM);
		textBox.addLine("GPU visualization of two isosurfaces.");
		_root.addChild(textBox);
	}
}

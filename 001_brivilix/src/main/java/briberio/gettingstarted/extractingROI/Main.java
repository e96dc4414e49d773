package briberio.gettingstarted.extractingROI;

import com.calnedor.briberio.SbChannelList;
import com.calnedor.briberio.SbImageDataAccessor;
import com.calnedor.briberio.SbImageDataAdapterHelper;
import com.calnedor.briberio.nodes.images.SoImageDataAdapter;
import com.calnedor.briberio.nodes.images.SoMemoryDataAdapter;
import com.calnedor.briberio.nodes.images.SoVRImageDataReader;
import com.calnedor.inventor.SbBox3i32;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.ldm.nodes.SoTransferFunction;
import com.calnedor.velmeto.nodes.SoOrthoSlice;
import com.calnedor.velmeto.nodes.SoVolumeData;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import util.Example;
import util.ViewerComponentsFactory;

public class Main extends Example {

	private static final String filename = "$OIVJHOME/data/briberio/polystyrene.tif";
	private IViewerExaminer myRenderArea;
	
	@Override
	public void start() {
		// Create the component with the viewer
		myRenderArea = ViewerComponentsFactory.createViewerExaminer();

		SoImageDataAdapter readVRImageData = SbImageDataAdapterHelper
				.getAppropriateAdapter(filename);

		// Extract a copy in memory of a region of interest (XYZ)
		// specified by a bounding box and channels to use if any must be
		// specified for multi channel images
		SbBox3i32 bBox = new SbBox3i32(30, 30, 0, 100, 100, 0);
		SbChannelList channels = new SbChannelList(3);
		SbImageDataAccessor.SubVolumeRegion region = new SbImageDataAccessor.SubVolumeRegion(bBox);
		// The copy is independent of the source adapter, so saving and displaying it leave the
		// original file untouched.
		SoMemoryDataAdapter adapterOutput = readVRImageData.getDataAccessor().copyRegion(region, channels);

		// Save output image in external file

		String outputFileName = "$OIVJHOME/examples/briberio/gettingstarted/extractingROI/polystyreneROI.tif";
		// The $OIVJHOME prefix is left as is, so writing depends on how saveToFile resolves it.
		SbImageDataAdapterHelper.saveToFile(adapterOutput, outputFileName);
		System.out.println("Output saved to "+outputFileName);

		// Visualization of output image (intensity)
		SoVRImageDataReader vr2 = new SoVRImageDataReader(adapterOutput);
		SoVolumeData volumeData = new SoVolumeData();
		volumeData.setReader(vr2);
		SoTransferFunction colorMap = new SoTransferFunction();
		colorMap.predefColorMap.setValue(SoTransferFunction.PredefColorMaps.INTENSITY);

		SoSeparator root = new SoSeparator();
		root.addChild(volumeData);
		root.addChild(colorMap);
		// A default slice shows the single extracted slice.
		root.addChild(new SoOrthoSlice());

		// Add the scene graph to the component
		myRenderArea.setSceneGraph(root);
		myRenderArea.viewAll();

		// Get AWT component to add it to the scene
		Component glComponent = myRenderArea.getComponent();
		glComponent.setPreferredSize(new Dimension(600, 500));
		this.setLayout(new BorderLayout());
		this.add(glComponent);

	}
	
	@Override
	public void stop() {
		myRenderArea.dispose();
	}

	public static void main(String[] args) {
			new Main().demoMain("BribeRio - Extracting ROI");
	}
}

/*
 * Smooths a 2D image with a median filter and shows the result as a centered background picture
 * rather than as a volume. The filtered output is copied whole into a memory adapter whose buffer
 * is then handed to the background image field without a further copy.
 */
package briberio.gettingstarted.denoisingImage2D;

import com.calnedor.briberio.SbImageDataAccessor;
import com.calnedor.briberio.SbImageDataAdapterHelper;
import com.calnedor.briberio.engines.SoBribeRioEngine;
import com.calnedor.briberio.engines.imagefiltering.smoothinganddenoising.SoMedianFilterProcessing;
import com.calnedor.briberio.nodes.images.SoImageDataAdapter;
import com.calnedor.briberio.nodes.images.SoMemoryDataAdapter;
import com.calnedor.inventor.SbVec2i32;
import com.calnedor.inventor.fields.SoSFImage;
import com.calnedor.inventor.nodes.SoImageBackground;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import util.Example;
import util.ViewerComponentsFactory;

public class Main extends Example {

	private IViewerExaminer myRenderArea;
	private static final String filename = "$OIVJHOME/data/briberio/autorad.tif";

	@Override
	public void start() {
		// Create the component with the viewer
		myRenderArea = ViewerComponentsFactory.createViewerExaminer();

		// Build the scene graph
		SoSeparator root = new SoSeparator();
		SoImageDataAdapter imageDataAdapter = SbImageDataAdapterHelper.getAppropriateAdapter(filename);

		SoMedianFilterProcessing median2D = new SoMedianFilterProcessing();
		median2D.inImage.setValue(imageDataAdapter);
		median2D.computeMode.setValue(SoBribeRioEngine.ComputeModes.MODE_2D);
		// The median is taken over an element size of 5 in 2D mode; larger values smooth more.
		median2D.elementSize.setValue(5);
		// Reading outImage runs the filter on the input set above, so the input and parameters
		// must be set first.
		SoImageDataAdapter outputImage = median2D.outImage.getValue();

		// Copy output image data in memory
		SbImageDataAccessor.SubVolumeRegion region = SbImageDataAccessor.createFullRegion(outputImage);
		// The full-region copy gives a memory buffer that the background field can point at
		// directly.
		SoMemoryDataAdapter OIVImage = outputImage.getDataAccessor().copyRegion(region);

		// Render the image in 2D
		SbVec2i32 size = new SbVec2i32(OIVImage.getSize().getX(), OIVImage.getSize().getY());

		// Only X and Y of the copy's size are used, since the background shows a single 2D image.
		SoImageBackground imageBackground = new SoImageBackground();
		imageBackground.style.setValue(SoImageBackground.Styles.CENTER);
		// With NO_COPY the field uses OIVImage's buffer directly, so that buffer must stay valid
		// while the image is shown; the channel count comes from the copy and the data type from
		// the input adapter.
		imageBackground.image.setValue(size, OIVImage.getImageDataType().getNumChannel(),
				SoSFImage.DataTypes.valueOf(imageDataAdapter.getImageDataType().getDataType().getType().getValue()),
				OIVImage.getBufferObject(), SoSFImage.CopyPolicies.NO_COPY);

		root.addChild(imageBackground);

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
		// Releases the viewer created in start, so start must have run first.
		myRenderArea.dispose();
	}

	public static void main(String[] args) {
			new Main().demoMain("BribeRio - Denoising Image 2D");
	}
}

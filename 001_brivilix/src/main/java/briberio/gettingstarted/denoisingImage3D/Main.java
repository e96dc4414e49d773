/*
 * Loads a 3D image from file, smooths it with a bilateral filter over a 5x5x5 kernel, and renders
 * the filtered volume with an intensity colormap. The volume node does not read the file itself;
 * it reads through a reader connected to the filter's output, so the display shows denoised data
 * rather than the raw file.
 */
package briberio.gettingstarted.denoisingImage3D;

import com.calnedor.briberio.engines.SoBribeRioEngine;
import com.calnedor.briberio.engines.imagefiltering.smoothinganddenoising.SoBilateralFilterProcessing;
import com.calnedor.briberio.nodes.images.SoFileDataAdapter;
import com.calnedor.briberio.nodes.images.SoVRImageDataReader;
import com.calnedor.inventor.SbVec3i32;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.ldm.nodes.SoTransferFunction;
import com.calnedor.velmeto.nodes.SoVolumeData;
import com.calnedor.velmeto.nodes.SoVolumeRender;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import util.Example;
import util.ViewerComponentsFactory;

public class Main extends Example {

	private static final String filename = "$OIVJHOME/data/briberio/eagleFordShale.am";
	private IViewerExaminer myRenderArea;

	@Override
	public void start() {
		// Create the component with the viewer
		myRenderArea = ViewerComponentsFactory.createViewerExaminer();

		// Build the scene graph
		SoSeparator root = new SoSeparator();
		SoVolumeData volumeData = new SoVolumeData();

		// Load original file
		SoFileDataAdapter imageDataAdapter = new SoFileDataAdapter();
		imageDataAdapter.fileName.setValue(filename);

		// Exec denoising
		SoBilateralFilterProcessing bilateral = new SoBilateralFilterProcessing();
		bilateral.inImage.setValue(imageDataAdapter);
		// MODE_3D makes the kernel span neighbours along all three axes, matching the three equal
		// kernel sizes set below.
		bilateral.computeMode.setValue(SoBribeRioEngine.ComputeModes.MODE_3D);
		bilateral.kernelSize.setValue(new SbVec3i32(5, 5, 5));

		SoVRImageDataReader denoisedImage = new SoVRImageDataReader();
		// Connecting the field, rather than reading its value once, lets the reader follow the
		// filter's output.
		denoisedImage.imageData.connectFrom(bilateral.outImage);

		volumeData.setReader(denoisedImage);

		// Volume representation: volume rendering
		SoVolumeRender vRender = new SoVolumeRender();

		SoTransferFunction colorMap = new SoTransferFunction();
		colorMap.predefColorMap.setValue(SoTransferFunction.PredefColorMaps.INTENSITY);

		// Add the scene graph
		root.addChild(volumeData);
		// The volume data and colormap come before the render node so it draws with them; placing
		// them after it would leave the renderer without its data or colors.
		root.addChild(colorMap);
		root.addChild(vRender);

		// Add the scene graph to the component
		myRenderArea.setSceneGraph(root);
		// Framing the camera needs the scene graph set first, so this call must follow
		// setSceneGraph.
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
			new Main().demoMain("BribeRio - Denoising Image 3D");
	}
}

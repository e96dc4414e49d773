/*
 * Runs four fixed TIFF images from the expanded input directory through a Sobel gradient and a
 * conversion to unsigned bytes. Each converted result is saved under the output directory with a
 * "Gradient_" prefix, and each image gets one status line shown as 3D text in an examiner viewer.
 * The gradient and conversion engines are built and connected once, before the loop. Each pass
 * then only swaps the gradient's input adapter and reads the converted image. The viewer is
 * created in start and disposed in stop, so stop relies on start having run.
 */
package briberio.gettingstarted.batchProcessing;

import com.calnedor.briberio.SbImageDataAdapterHelper;
import com.calnedor.briberio.engines.edgedetection.gradient.SoGradientOperatorProcessing2d;
import com.calnedor.briberio.engines.imagemanipulation.imageediting.SoConvertImageProcessing;
import com.calnedor.briberio.nodes.images.SoFileDataAdapter;
import com.calnedor.briberio.nodes.images.SoImageDataAdapter;
import com.calnedor.inventor.helpers.SbFileHelper;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoText3;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.io.File;

import util.Example;
import util.ViewerComponentsFactory;

/**
 * Batch processing.
 *
 */
public class Main extends Example {

	/** Input directory. */
	private static final String inputDirectory = "$OIVJHOME/data/briberio/";

	/** Output directory. */
	private static final String outputDirectory = "$OIVJHOME/examples/briberio/gettingstarted/batchProcessing";

	/** Viewer. */
	private IViewerExaminer myRenderArea;

	@Override
	public void start() {

		myRenderArea = ViewerComponentsFactory.createViewerExaminer();

		SoSeparator root = new SoSeparator();

		File inputDir = new File(SbFileHelper.expandString(inputDirectory));

		File[] files = {
				new File(inputDir, "autorad.tif"),
				new File(inputDir, "objects-skeleton.tif"),
				new File(inputDir, "polystyrene.separated.tif"),
				new File(inputDir, "polystyrene.tif")
		};

		SoGradientOperatorProcessing2d gradient = new SoGradientOperatorProcessing2d();
		gradient.gradientOperator.setValue(SoGradientOperatorProcessing2d.GradientOperators.SOBEL);
		gradient.gradientMode.setValue(SoGradientOperatorProcessing2d.GradientModes.AMPLITUDE_EUCLIDEAN);

		SoConvertImageProcessing convert = new SoConvertImageProcessing();
		convert.dataType.setValue(SoConvertImageProcessing.DataTypes.UNSIGNED_CHAR);
		// The converter takes the gradient's amplitude output, so later passes only need to change
		// the gradient's input.
		convert.inImage.connectFrom(gradient.outAmplitudeImage);

		SoText3 text = new SoText3();
		// Sized to the file count up front so that each pass fills one line at index i.
		text.string.setNum(files.length);

		// i advances in both branches, so text lines stay in the same order as the files array
		// whether or not a result was saved.
		int i = 0;
		for (File file : files) {
			SoFileDataAdapter input = new SoFileDataAdapter();
			input.fileName.setValue(file.getPath());
			gradient.inImage.setValue(input);

			SoImageDataAdapter output = (SoImageDataAdapter)convert.outImage.getValue();

			String outputFilename = file.getName();
			System.out.println(outputFilename + "\t");

			// A null output is reported as failed instead of being saved, and the loop goes on to
			// the next file.
			if (null != output)
			{
				// For example, polystyrene.tif is written as Gradient_polystyrene.tif in the
				// expanded output directory.
				SbImageDataAdapterHelper.saveToFile(output, new File(SbFileHelper.expandString(outputDirectory),"Gradient_" + outputFilename).getPath());
				text.string.set1Value(i++,outputFilename + ": Sobel gradient performed");
			}
			else {
				text.string.set1Value(i++,outputFilename + ": Sobel gradient failed");
			}
		}
		root.addChild(text);

		myRenderArea.setSceneGraph(root);
		myRenderArea.viewAll();

		final Component renderComponent = myRenderArea.getComponent();
		renderComponent.setPreferredSize(new Dimension(600, 500));
		setLayout(new BorderLayout());
		add(renderComponent);
	}

	@Override
	public void stop() {
		myRenderArea.dispose();
	}

	public static void main(final String[] args) {

		new Main().demoMain("BribeRio - Batch processing");
	}
}

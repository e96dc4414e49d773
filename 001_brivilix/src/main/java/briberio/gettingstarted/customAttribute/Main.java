/*
 * Labels the objects of a binary TIFF image and shows the label image on an orthogonal slice,
 * using a colormap loaded from file over the fixed range 0 to 255. It then prints one particle's
 * 2D Feret diameter ratio computed two ways, with default settings and with a custom set of Feret
 * angles. Two quantification engines read the same label output and the same input image, and
 * differ only in their measure attributes. Any gap between the two printed ratios therefore comes
 * from the angle set alone. The label output also feeds the display reader. The viewer is created
 * in start and disposed in stop.
 */
package briberio.gettingstarted.customAttribute;

import com.calnedor.briberio.SbImageDataAdapterHelper;
import com.calnedor.briberio.engines.imageanalysis.individualmeasures.SoLabelAnalysisQuantification;
import com.calnedor.briberio.engines.imagesegmentation.labeling.SoLabelingProcessing;
import com.calnedor.briberio.nodes.analysis.SoLabelAnalysisResult;
import com.calnedor.briberio.nodes.images.SoImageDataAdapter;
import com.calnedor.briberio.nodes.images.SoVRImageDataReader;
import com.calnedor.briberio.nodes.measures.SoDataMeasureAttributes;
import com.calnedor.briberio.nodes.measures.SoDataMeasurePredefined;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.ldm.nodes.SoDataRange;
import com.calnedor.ldm.nodes.SoTransferFunction;
import com.calnedor.velmeto.nodes.SoOrthoSlice;
import com.calnedor.velmeto.nodes.SoVolumeData;
import com.calnedor.velmeto.nodes.SoVolumeShape;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import util.Example;
import util.ViewerComponentsFactory;

/**
 * Create custom attributes.
 *
 */
public class Main extends Example {

	/** Input image. */
	private static final String filename = "$OIVJHOME/data/briberio/polystyrene.separated.tif";

	/** Label colormap. */
	private static final String labelColormap = "$OIVJHOME/data/briberio/colormaps/labels256.am";

	/** Viewer. */
	private IViewerExaminer myRenderArea;

	@Override
	public void start() {

		myRenderArea = ViewerComponentsFactory.createViewerExaminer();

		SoSeparator root = new SoSeparator();

		SoImageDataAdapter imageDataAdapter = SbImageDataAdapterHelper.getAppropriateAdapter(filename);

		// Process labeling (binary image must be an integer part of 0 and 1)
		imageDataAdapter.interpretation.setValue(SoImageDataAdapter.Interpretations.BINARY);
		SoLabelingProcessing labeling = new SoLabelingProcessing();
		labeling.inObjectImage.setValue(imageDataAdapter);

		// Show result
		SoVRImageDataReader resultReader = new SoVRImageDataReader();
		// Connected rather than given a fixed value, so the displayed image is whatever the
		// labeling engine outputs.
		resultReader.imageData.connectFrom(labeling.outLabelImage);

		SoVolumeData volumeData = new SoVolumeData();
		volumeData.setReader(resultReader);

		SoTransferFunction transferFunction = new SoTransferFunction();
		transferFunction.loadColormap(labelColormap);

		SoOrthoSlice orthoSlice = new SoOrthoSlice();
		// Nearest interpolation keeps shown values equal to real labels instead of blending
		// neighbouring labels into values in between.
		orthoSlice.interpolation.setValue(SoVolumeShape.Interpolations.NEAREST);

		// Fixes the range mapped through the colormap to 0 through 255 rather than leaving it to
		// the data.
		SoDataRange dataRange = new SoDataRange();
		dataRange.min.setValue(0);
		dataRange.max.setValue(255);

		root.addChild(volumeData);
		root.addChild(dataRange);
		root.addChild(transferFunction);
		root.addChild(orthoSlice);

		// Measures
		SoLabelAnalysisQuantification analysis = new SoLabelAnalysisQuantification();
		SoLabelAnalysisQuantification analysisCustom = new SoLabelAnalysisQuantification();

		// modify measure atributes
		SoDataMeasureAttributes dataMeasureAttributes = new SoDataMeasureAttributes();
		// Ninety entries filled with 2 * idx give the values 0, 2, 4, through 178; only
		// analysisCustom receives these attributes.
		dataMeasureAttributes.feretAngles2D.setNum(90);
		for (int idx = 0; idx < 90; ++idx) {
			dataMeasureAttributes.feretAngles2D.set1Value(idx, 2 * idx);
		}
		analysisCustom.measureAttributes.setValue(dataMeasureAttributes);

		// set measures
		int measureIndex = 0;
		// Both engines get the same single measure in slot 0, so their results can be compared
		// value for value.
		analysis.measureList.set1Value(measureIndex,
				new SoDataMeasurePredefined(SoDataMeasurePredefined.PredefinedMeasures.FERET_DIAMETER_RATIO_2D));
		analysisCustom.measureList.set1Value(measureIndex,
				new SoDataMeasurePredefined(SoDataMeasurePredefined.PredefinedMeasures.FERET_DIAMETER_RATIO_2D));

		// Connect data to compute measures
		analysis.inLabelImage.connectFrom(labeling.outLabelImage);
		// The intensity input of both engines is the same binary adapter used for labeling, next
		// to the shared label output.
		analysis.inIntensityImage.setValue(imageDataAdapter);
		analysisCustom.inLabelImage.connectFrom(labeling.outLabelImage);
		analysisCustom.inIntensityImage.setValue(imageDataAdapter);

		// Output measures
		SoLabelAnalysisResult result = (SoLabelAnalysisResult)analysis.outAnalysis.getValue();
		SoLabelAnalysisResult resultCustom = (SoLabelAnalysisResult)analysisCustom.outAnalysis.getValue();

		// Print results
		int idx = 10; // particle 11 in the slice is the elongated object

		System.out.println("Particle "+(idx+1)+" (the elongated one) : ");
		System.out.println("\t - Default ratio = " + result.getValueAsString(idx, 0, 0));
		// Same arguments as the default line, so the two printed values differ only by the angle
		// set.
		System.out.println("\t - Custom ratio  = " + resultCustom.getValueAsString(idx, 0, 0));

		// The scene graph is handed to the viewer only after the measures have been printed.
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

		new Main().demoMain("BribeRio - Custom Attribute");
	}
}

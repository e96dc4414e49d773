/*
 * Labels the connected particles of a binary image, shows the label image on one ortho slice with
 * a label colormap, and prints a user-defined measure for each label. The labeling output feeds
 * two consumers: a volume reader for display, and a quantification engine that also takes the
 * original adapter as its intensity image. The custom measure must be in the measure list and both
 * inputs connected before the analysis result is read, because the result is pulled once and
 * printed before the viewer is shown.
 */
package briberio.gettingstarted.customMeasure;

import com.calnedor.briberio.SbImageDataAdapterHelper;
import com.calnedor.briberio.engines.imageanalysis.individualmeasures.SoLabelAnalysisQuantification;
import com.calnedor.briberio.engines.imagesegmentation.labeling.SoLabelingProcessing;
import com.calnedor.briberio.nodes.analysis.SoLabelAnalysisResult;
import com.calnedor.briberio.nodes.images.SoImageDataAdapter;
import com.calnedor.briberio.nodes.images.SoVRImageDataReader;
import com.calnedor.briberio.nodes.measures.SoDataMeasureCustom;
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

public class Main extends Example {

	private static final String filename = "$OIVJHOME/data/briberio/polystyrene.separated.tif";
	private static final String labelColormap = "$OIVJHOME/data/briberio/colormaps/labels256.am";

	private IViewerExaminer myRenderArea;
	
	@Override
	public void start() {
		// Create the component with the viewer
		myRenderArea = ViewerComponentsFactory.createViewerExaminer();

		// Build the scene graph
		SoSeparator root = new SoSeparator();

		// The input image adapter
		SoImageDataAdapter imageDataAdapter = SbImageDataAdapterHelper.getAppropriateAdapter(filename);
		// The labeling engine reads this adapter as object versus background, so the file's values
		// are taken as binary rather than as intensities.
		imageDataAdapter.interpretation.setValue(SoImageDataAdapter.Interpretations.BINARY);

		// The label analysis computing
		SoLabelingProcessing labeling = new SoLabelingProcessing();
		labeling.inObjectImage.setValue(imageDataAdapter);

		// The label image added to the scene graph
		SoVRImageDataReader imageReader = new SoVRImageDataReader();
		imageReader.imageData.connectFrom(labeling.outLabelImage);

		SoVolumeData volumeData = new SoVolumeData();
		volumeData.setReader(imageReader);

		SoTransferFunction colorMap = new SoTransferFunction();
		colorMap.loadColormap(labelColormap);

		SoOrthoSlice slice = new SoOrthoSlice();
		// Nearest sampling keeps each texel at an exact label value; blending neighbouring labels
		// would produce in-between values that the colormap shows as other labels.
		slice.interpolation.setValue(SoVolumeShape.Interpolations.NEAREST);

		SoDataRange range = new SoDataRange();
		// Maps label values 0 to 255 across the loaded colormap, so each label value in that range
		// gets its own colormap position.
		range.min.setValue(0);
		range.max.setValue(255);

		root.addChild(volumeData);
		root.addChild(range);
		root.addChild(colorMap);
		root.addChild(slice);

		// The label analysis measures computing
		SoLabelAnalysisQuantification labelAnalysisQuantification = new SoLabelAnalysisQuantification();

		// Ask to compute a custom measure
		// Here, we define a measure derived from SHAPE_FACTOR_AP_2D
		SoDataMeasureCustom myMeasure = new SoDataMeasureCustom();
		myMeasure.measureName.setValue("myCircularity");
		// The predefined measure is referenced inside the formula string by the name getName
		// returns; for example, a shape factor of 4 gives 1.0/Sqrt(4) = 0.5.
		myMeasure.formula.setValue("1.0/Sqrt(" + SoDataMeasurePredefined.getName(SoDataMeasurePredefined.PredefinedMeasures.SHAPE_FACTOR_AP_2D) + ")");
		// Slot 0 here is the index later passed as the measure argument to getValueAsString.
		labelAnalysisQuantification.measureList.set1Value(0, myMeasure);

		labelAnalysisQuantification.inLabelImage.connectFrom(labeling.outLabelImage);
		labelAnalysisQuantification.inIntensityImage.setValue(imageDataAdapter);

		// Reading the output makes the engine compute from the inputs and measure list set above;
		// with zero labels the loop below prints nothing.
		SoLabelAnalysisResult labelAnalysisResult = labelAnalysisQuantification.outAnalysis.getValue();
		for (long i = 0; i < labelAnalysisResult.getNumLabels(); i++) {
			// Particles are numbered from 1 for printing, while the lookup index passed below
			// starts at 0.
			System.out.println("Particle " + (i + 1));
			System.out.println("\t Custom factor = " + labelAnalysisResult.getValueAsString((int) i, 0, 0));
		}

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
			new Main().demoMain("BribeRio - Custom Measure");
	}
}

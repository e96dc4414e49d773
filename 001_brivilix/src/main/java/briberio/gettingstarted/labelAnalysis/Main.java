/*
 * Labels the separate objects of a binary image, shows the label image on an ortho slice with a
 * loaded colormap, and prints two measurements per label to standard output. The adapter is read
 * as binary and fed to the labeling engine. Its label output is connected both to a volume reader
 * and to a quantification engine, which also takes the original adapter as its intensity input.
 * The analysis result is read once inside start, and its values are printed before the viewer
 * receives the scene graph.
 */
package briberio.gettingstarted.labelAnalysis;

import com.calnedor.briberio.SbImageDataAdapterHelper;
import com.calnedor.briberio.engines.imageanalysis.individualmeasures.SoLabelAnalysisQuantification;
import com.calnedor.briberio.engines.imagesegmentation.labeling.SoLabelingProcessing;
import com.calnedor.briberio.nodes.analysis.SoLabelAnalysisResult;
import com.calnedor.briberio.nodes.images.SoImageDataAdapter;
import com.calnedor.briberio.nodes.images.SoVRImageDataReader;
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
        // Create a viewer:
        myRenderArea = ViewerComponentsFactory.createViewerExaminer();

        // Create a scene graph :
        SoSeparator separator = new SoSeparator();
        
        SoImageDataAdapter inAdapter = SbImageDataAdapterHelper.
                getAppropriateAdapter(filename);
        // Marking the adapter as binary makes the labeling engine treat the input as object versus
        // background rather than as grey levels.
        inAdapter.interpretation.setValue(SoImageDataAdapter.Interpretations.BINARY);

        // Labeling processing
        SoLabelingProcessing labeling_processing = new SoLabelingProcessing();
        labeling_processing.inObjectImage.setValue(inAdapter);
        
        // Label image
        SoVRImageDataReader vrReader1 = new SoVRImageDataReader();
        vrReader1.imageData.connectFrom(labeling_processing.outLabelImage);
        SoVolumeData volumeData1 = new SoVolumeData();
        volumeData1.setReader(vrReader1);
        
        // Labels Colormap
        SoTransferFunction tf = new SoTransferFunction();
        tf.loadColormap(labelColormap);

        // OrthoSlice
        SoOrthoSlice orthoSlice = new SoOrthoSlice();
        // Nearest interpolation keeps each pixel at its own label value; blending neighbours would
        // produce in-between values that take another label's colour.
        orthoSlice.interpolation.setValue(SoVolumeShape.Interpolations.NEAREST);

        // Labels have intensities between 0 and 255
        SoDataRange dataRange = new SoDataRange();
        // A fixed 0 to 255 range maps label values onto the colormap the same way however many
        // labels the image holds.
        dataRange.min.setValue(0);
        dataRange.max.setValue(255);
        
        separator.addChild(volumeData1);
        separator.addChild(dataRange);
        separator.addChild(tf);
        separator.addChild(orthoSlice);
    
        // Label Analysis
        SoLabelAnalysisQuantification measure = new SoLabelAnalysisQuantification();
        // Slot 0 holds the equivalent diameter and slot 1 the 2D Feret diameter ratio; these slot
        // numbers are the second argument of getValueAsString below, so reordering the list means
        // changing the print calls too.
        measure.measureList.set1Value(0, 
                new SoDataMeasurePredefined(SoDataMeasurePredefined.PredefinedMeasures.EQUIVALENT_DIAMETER));
        measure.measureList.set1Value(1, 
                new SoDataMeasurePredefined(SoDataMeasurePredefined.PredefinedMeasures.FERET_DIAMETER_RATIO_2D));
        measure.inLabelImage.connectFrom(labeling_processing.outLabelImage);
        measure.inIntensityImage.setValue(inAdapter);
        
        // The result is read only after the measure list and both inputs are set, so it reflects
        // them; it is read this once and the printout is not refreshed later.
        SoLabelAnalysisResult res = measure.outAnalysis.getValue();
        // Labels are indexed from 0 but printed from 1, so index 0 appears as Particle 1; the long
        // counter is cast to int for each lookup, and with no labels nothing is printed.
        for (long i = 0; i < res.getNumLabels(); i++) {
            System.out.println("Particle "+(i+1));
            System.out.println("\t Diameter = "+res.getValueAsString((int)i, 0, 0));
            System.out.println("\t Feret Ratio = "+res.getValueAsString((int)i, 1, 0));
        }
        
        myRenderArea.setSceneGraph(separator);
        myRenderArea.viewAll();

        Component render = myRenderArea.getComponent();
        render.setPreferredSize(new Dimension(600, 500));

        // Add the viewer to this panel:
        setLayout(new BorderLayout());
        add(render);
    }

    @Override
    public void stop() {
        // Dereferences the viewer assigned in start, so stop must not run before start.
        myRenderArea.dispose();
    }

    public static void main(String args[]) {
        new Main().demoMain("BribeRio - Label Analysis");
    }
}

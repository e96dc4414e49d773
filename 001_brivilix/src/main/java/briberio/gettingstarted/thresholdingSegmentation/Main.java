/*
 * Shows a grey-level image together with a thresholded version of it on two ortho slices. The
 * adapter goes both to a thresholding engine and to a reader for the original image. The engine's
 * binary output is connected to a second reader. Each volume is added with its own transfer
 * function and slice, start builds everything and stop disposes the viewer.
 */
package briberio.gettingstarted.thresholdingSegmentation;

import com.calnedor.briberio.SbImageDataAdapterHelper;
import com.calnedor.briberio.engines.imagesegmentation.binarization.SoThresholdingProcessing;
import com.calnedor.briberio.nodes.images.SoImageDataAdapter;
import com.calnedor.briberio.nodes.images.SoVRImageDataReader;
import com.calnedor.inventor.SbVec2f;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.ldm.nodes.SoTransferFunction;
import com.calnedor.velmeto.nodes.SoOrthoSlice;
import com.calnedor.velmeto.nodes.SoSlice;
import com.calnedor.velmeto.nodes.SoVolumeData;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import util.Example;
import util.ViewerComponentsFactory;

public class Main extends Example {

    private static final String filename = "$OIVJHOME/data/briberio/autorad.tif";
    private IViewerExaminer myRenderArea;

    @Override
    public void start() {
        // Create a viewer:
        myRenderArea = ViewerComponentsFactory.createViewerExaminer();

        // Create a scene graph :
        SoSeparator separator = new SoSeparator();

        SoImageDataAdapter inAdapter = SbImageDataAdapterHelper.
                getAppropriateAdapter(filename);

        // Segmentation processing
        SoThresholdingProcessing threshold_processing = new SoThresholdingProcessing();
        threshold_processing.inImage.setValue(inAdapter);
        // The two components bound the intensity range kept in the binary output; there is no
        // seed, so the range alone decides each pixel.
        threshold_processing.thresholdLevel.setValue(new SbVec2f(0, 210));
        
        // Volume Data

        // Original Image
        SoVRImageDataReader vrReader0 = new SoVRImageDataReader();
        vrReader0.imageData.setValue(inAdapter);
        SoVolumeData volumeData0 = new SoVolumeData();
        volumeData0.setReader(vrReader0);

        // Segmented Image
        SoVRImageDataReader vrReader1 = new SoVRImageDataReader();
        // Connecting rather than setting lets the reader follow the engine's current binary
        // output, so a changed threshold reaches the display.
        vrReader1.imageData.connectFrom(threshold_processing.outBinaryImage);
        SoVolumeData volumeData1 = new SoVolumeData();
        volumeData1.setReader(vrReader1);

        // OrthoSlice
        SoOrthoSlice orthoSlice = new SoOrthoSlice();

        SoTransferFunction tf0 = new SoTransferFunction();
        tf0.predefColorMap.setValue(SoTransferFunction.PredefColorMaps.INTENSITY);
        
        // A slice uses the volume and transfer function added before it in the separator, so the
        // second group of three overrides the first for orthoSlice1.
        separator.addChild(volumeData0);
        separator.addChild(tf0);
        separator.addChild(orthoSlice);

        // OrthoSlice 2
        SoOrthoSlice orthoSlice1 = new SoOrthoSlice();
        orthoSlice1.alphaUse.setValue(SoSlice.AlphaUses.ALPHA_BINARY);

        SoTransferFunction tf1 = new SoTransferFunction();
        tf1.predefColorMap.setValue(SoTransferFunction.PredefColorMaps.BLUE_RED);
        // Setting both limits to 1 narrows the blue-red map to one value instead of its full
        // range.
        tf1.minValue.setValue(1);
        tf1.maxValue.setValue(1);
        
        separator.addChild(volumeData1);
        separator.addChild(tf1);
        separator.addChild(orthoSlice1);
        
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
        new Main().demoMain("BribeRio - Thresholding Segmentation");
    }
}

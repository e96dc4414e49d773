/*
 * Builds a viewer that shows a grey-level image next to a flood-fill segmentation of it. The image
 * adapter feeds a region-growing engine seeded at the image centre. That engine's binary output
 * goes to an object-boundaries engine. Two readers turn the raw adapter and the boundaries output
 * into volume data, each drawn through its own transfer function and ortho slice. start builds
 * everything and stop disposes the viewer.
 */
package briberio.gettingstarted.floodFillSegmentation;

import com.calnedor.briberio.SbImageDataAdapterHelper;
import com.calnedor.briberio.engines.imagesegmentation.featureselection.SoObjectBoundariesProcessing;
import com.calnedor.briberio.engines.imagesegmentation.regiongrowing.SoFloodFillThresholdProcessing;
import com.calnedor.briberio.nodes.images.SoImageDataAdapter;
import com.calnedor.briberio.nodes.images.SoVRImageDataReader;
import com.calnedor.inventor.SbVec2f;
import com.calnedor.inventor.SbVec3i32;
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
        SoFloodFillThresholdProcessing threshold_processing = new SoFloodFillThresholdProcessing();
        threshold_processing.inImage.setValue(inAdapter);
        // Seed x and y are half the adapter's size with integer division, so a 512 by 300 image
        // gives (256, 150, 1) and an odd width of 511 gives 255; the third component is fixed at 1
        // and is not taken from the size.
        threshold_processing.seedPoint.setValue(new SbVec3i32(
                inAdapter.getSize().getX()/2,
                inAdapter.getSize().getY()/2,
                1));
        // The two components bound the intensity range the flood fill accepts while growing from
        // the seed, here 0 to 210.
        threshold_processing.thresholdLevel.setValue(new SbVec2f(0, 210));
        
        SoObjectBoundariesProcessing boundaries_processing = new SoObjectBoundariesProcessing();
        // Connecting instead of setting makes the boundaries engine follow whatever binary image
        // the flood fill produces, so changing the seed or range upstream reaches the display
        // without rewiring.
        boundaries_processing.inObjectImage.connectFrom(threshold_processing.outBinaryImage);
        
        // Volume Data

        // Original Image
        SoVRImageDataReader vrReader0 = new SoVRImageDataReader();
        vrReader0.imageData.setValue(inAdapter);
        SoVolumeData volumeData0 = new SoVolumeData();
        volumeData0.setReader(vrReader0);

        // Segmented Image
        SoVRImageDataReader vrReader1 = new SoVRImageDataReader();
        vrReader1.imageData.connectFrom(boundaries_processing.outObjectImage);
        SoVolumeData volumeData1 = new SoVolumeData();
        volumeData1.setReader(vrReader1);

        // OrthoSlice
        SoOrthoSlice orthoSlice = new SoOrthoSlice();

        SoTransferFunction tf0 = new SoTransferFunction();
        tf0.predefColorMap.setValue(SoTransferFunction.PredefColorMaps.INTENSITY);
        
        // Order inside the separator matters: a slice uses the volume and transfer function added
        // before it, and the second group of three replaces them for the second slice.
        separator.addChild(volumeData0);
        separator.addChild(tf0);
        separator.addChild(orthoSlice);

        // OrthoSlice 2
        SoOrthoSlice orthoSlice1 = new SoOrthoSlice();
        orthoSlice1.alphaUse.setValue(SoSlice.AlphaUses.ALPHA_BINARY);

        SoTransferFunction tf1 = new SoTransferFunction();
        tf1.predefColorMap.setValue(SoTransferFunction.PredefColorMaps.BLUE_RED);
        // Setting both limits to 1 narrows the blue-red map to a single value instead of its full
        // range; the first transfer function keeps its defaults.
        tf1.minValue.setValue(1);
        tf1.maxValue.setValue(1);
        
        separator.addChild(volumeData1);
        separator.addChild(tf1);
        separator.addChild(orthoSlice1);
        
        myRenderArea.setSceneGraph(separator);
        // viewAll comes after setSceneGraph so the camera is fitted to the scene just installed.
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
        new Main().demoMain("BribeRio - FloodFill Segmentation");
    }
}

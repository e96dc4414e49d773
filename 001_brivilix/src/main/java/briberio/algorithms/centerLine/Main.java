/*
 * Builds a scene that volume-renders a binary voxel image and overlays a center-line polyline
 * computed from the same image, with a slider under the view that sets the volume's transparency.
 * One file adapter feeds both branches. The rendering branch reads it through a volume reader. The
 * center-line branch passes it through a labeling engine into a center-line engine, whose line set
 * is placed in the scene. start builds the scene and the panel, stop disposes the viewer, and main
 * runs the demo on its own.
 */
package briberio.algorithms.centerLine;

import com.calnedor.briberio.engines.imagesegmentation.computationalgeometry.SoCenterLineApproximation3d;
import com.calnedor.briberio.engines.imagesegmentation.labeling.SoLabelingProcessing;
import com.calnedor.briberio.nodes.images.SoFileDataAdapter;
import com.calnedor.briberio.nodes.images.SoImageDataAdapter;
import com.calnedor.briberio.nodes.images.SoVRImageDataReader;
import com.calnedor.inventor.nodes.SoDrawStyle;
import com.calnedor.inventor.nodes.SoIndexedLineSet;
import com.calnedor.inventor.nodes.SoLightModel;
import com.calnedor.inventor.nodes.SoMaterial;
import com.calnedor.inventor.nodes.SoPickStyle;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.ldm.nodes.SoDataRange;
import com.calnedor.ldm.nodes.SoTransferFunction;
import com.calnedor.velmeto.nodes.SoVolumeData;
import com.calnedor.velmeto.nodes.SoVolumeRender;
import com.calnedor.velmeto.nodes.SoVolumeRenderingQuality;
import com.calnedor.velmeto.nodes.SoVolumeShape;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Panel;

import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import util.Example;
import util.ViewerComponentsFactory;

public class Main extends Example {
	
	private static final String filename = "$OIVJHOME/data/briberio/medicalFoot.binary.am";
	
	/**
	 * Created in start and disposed in stop, so stop relies on start having run first.
	 */
	private IViewerExaminer myRenderArea;
	
	public Main(){ }
	
    @Override
	public void start() {
		myRenderArea = ViewerComponentsFactory.createViewerExaminer();
		SoSeparator root = new SoSeparator();
		
		SoVolumeData volumeData = new SoVolumeData();

	    // This single adapter is read by the volume reader below and also by the labeling engine,
	    // so the rendered voxels and the center line come from the same image.
	    SoFileDataAdapter dataBinaryAdapt = new SoFileDataAdapter();
	    dataBinaryAdapt.fileName.setValue(filename);
	    dataBinaryAdapt.interpretation.setValue(SoImageDataAdapter.Interpretations.BINARY);
		final SoMaterial volMat = new SoMaterial();
		
		SoSeparator volumeGroup = new SoSeparator();
		// The reader wraps the adapter so the volume data node can load the image through it.
		SoVRImageDataReader vrDataReader = new SoVRImageDataReader();
		vrDataReader.imageData.setValue( dataBinaryAdapt );
		volumeData.setReader(vrDataReader);
      
		volumeGroup.addChild(volumeData);        
		
		SoVolumeRenderingQuality volRenQuality = new SoVolumeRenderingQuality();
		volRenQuality.deferredLighting.setValue(true);
		volRenQuality.ambientOcclusion.setValue(true);
		volRenQuality.voxelizedRendering.setValue(true);
		volRenQuality.voxelOutline.setValue(true);
		
		SoVolumeRender volRen = new SoVolumeRender();
		// Nearest interpolation leaves voxel values unblended, which keeps the voxelized look set
		// up in the quality node above.
		volRen.interpolation.setValue(SoVolumeShape.Interpolations.NEAREST);
		
		// The LABEL_256 colormap is spread over values 0 to 2 only.
		SoTransferFunction tf = new SoTransferFunction();	
		tf.predefColorMap.setValue(SoTransferFunction.PredefColorMaps.LABEL_256);	
		tf.minValue.setValue(0);
		tf.maxValue.setValue(2);

		SoDataRange  dataRange = new SoDataRange();	
		dataRange.min.setValue(0.0);
		dataRange.max.setValue(255.0);
		
		// The data, transfer function, data range, quality and material nodes are placed before
		// the render node so they are already in effect when it is traversed.
		volumeGroup.addChild(volumeData);
		volumeGroup.addChild(tf);
		volumeGroup.addChild(dataRange);
		volumeGroup.addChild(volRenQuality);
		// The slider listener writes into this same material, which is how slider moves reach the
		// volume render.
		volumeGroup.addChild(volMat);
		volumeGroup.addChild(volRen); 
		
		SoSeparator centerGroup = new SoSeparator();
		
		// The center line cannot be picked, is drawn 2 pixels wide and uses base-color lighting;
		// these nodes sit in the separator ahead of the line set.
		SoPickStyle pickStyle = new SoPickStyle();
		pickStyle.style.setValue(SoPickStyle.Styles.UNPICKABLE);
	    SoDrawStyle drawStyle = new SoDrawStyle();
	    drawStyle.lineWidth.setValue(2f);
	    SoLightModel lightModel = new SoLightModel();
	    lightModel.model.setValue(SoLightModel.Models.BASE_COLOR);
	    
	    // The labeling engine converts the binary adapter into a label image, and the center-line
	    // engine takes that label image as its input through a field connection.
	    SoLabelingProcessing labeling = new SoLabelingProcessing();
	    labeling.inObjectImage.setValue( dataBinaryAdapt );
		    
	    SoCenterLineApproximation3d centerLine = new SoCenterLineApproximation3d();
	    centerLine.inLabelImage.connectFrom(labeling.outLabelImage); 
	    
	    centerLine.autoMode.setValue(true);
	    centerLine.newBranchSensibility.setValue(4.0);
		centerLine.distanceMapSmoothing.setValue(0.01);
		centerLine.smoothingIteration.setValue(2);
	   
	    // The line set is read from the engine output once, here while the scene is built, and is
	    // then added as a plain child.
	    SoIndexedLineSet myIndexedLineSet = (SoIndexedLineSet)centerLine.outLineSet.getValue();
        centerGroup.addChild(pickStyle);
	    centerGroup.addChild(drawStyle);
	    centerGroup.addChild(lightModel);
	    centerGroup.addChild(myIndexedLineSet);
        root.addChild(centerGroup);
		root.addChild(volumeGroup);
		
	    // GUI
	    Panel panel = new Panel(new GridLayout(2, 2));
        // Slider range 0 to 100 maps to transparency 0.9 + value/1000, i.e. 0.9 to 1.0; the start
        // value 50 gives 0.95.
        final int _transparency = 50;
	    final JLabel label = new JLabel("Transparency: " + Float.toString(0.9f + _transparency/ 1000f));
	    JSlider slider;
	    slider = new JSlider(JSlider.HORIZONTAL, 0, 100, _transparency);
	    
	    // Sets the material to the same value the label shows, so the view and the label agree
	    // before the slider is first moved.
	    volMat.transparency.setValue(0.9f + _transparency/1000f);
	    
	    slider.addChangeListener(new ChangeListener() {
	    	public void stateChanged(ChangeEvent e) {
	    	    JSlider source = (JSlider) e.getSource();
	    	    // Same mapping as at start-up: for example, slider 20 gives 0.9 + 0.02 = 0.92.
	    	    float transparency = 0.9f + source.getValue()/1000f;
	    	    label.setText("Transparency: " + Float.toString(transparency));
	    	    volMat.transparency.setValue(transparency);
	    	}
	    });
        panel.add(label);
	    panel.add(slider);
	    
		// viewAll is called after the scene is set so the camera frames the whole scene.
		myRenderArea.setSceneGraph(root);
		myRenderArea.viewAll();
		
	    // load panel	
	    Component canvas = myRenderArea.getComponent();
	    // The canvas fills the centre of the border layout and the slider panel sits at the
	    // bottom.
	    canvas.setPreferredSize(new Dimension(600, 500));
	      
	    setLayout(new BorderLayout());
	    add(canvas);
	    add(panel, BorderLayout.SOUTH);
	}
    
	@Override
	public void stop() {
	    myRenderArea.dispose();
	}

	// main to be standalone
	public static void main(String[] args) {
		new Main().demoMain("BribeRio - Centerline");
	}

}

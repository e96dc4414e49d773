/*
 * Loads a binary image and shows it next to the results of two runs of the iterative morphology
 * engine, one thinning and one thickening, each limited to 5 passes over 3x3 kernels. All three
 * use the same file adapter. Each result reaches its own volume data node through its own reader,
 * connected to the engine's output field. The three slices sit under a multi-switch whose child
 * indices are 0 for thickening, 1 for input and 2 for thinning. A combo box rewrites the switch's
 * list of indices to choose which of them are drawn.
 */
package briberio.algorithms.iterativeMorphoLut2D;

import com.calnedor.briberio.SbKernel2i32;
import com.calnedor.briberio.nodes.images.SoFileDataAdapter;
import com.calnedor.briberio.nodes.images.SoImageDataAdapter;
import com.calnedor.briberio.nodes.images.SoVRImageDataReader;
import com.calnedor.inventor.nodes.SoMultiSwitch;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.ldm.nodes.SoTransferFunction;
import com.calnedor.velmeto.nodes.SoOrthoSlice;
import com.calnedor.velmeto.nodes.SoSlice;
import com.calnedor.velmeto.nodes.SoVolumeData;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import util.Example;
import util.ViewerComponentsFactory;

public class Main extends Example {
	
	private IViewerExaminer myRenderArea;
	/**
	 * Kept as a field so the combo box listener can change which children are drawn after start
	 * returns.
	 */
	private SoMultiSwitch root;
	
	private static final String filename = "$OIVJHOME/data/briberio/objects-skeleton.tif";
	
	public Main(){ }
	
    @Override
	public void start() {
		myRenderArea = ViewerComponentsFactory.createViewerExaminer();

	    SoFileDataAdapter dataAdapter = new SoFileDataAdapter();
	    dataAdapter.fileName.setValue(filename);
	    // Both engines and the input reader share this adapter, so every view starts from the same
	    // image.
	    dataAdapter.interpretation.setValue(SoImageDataAdapter.Interpretations.BINARY);
		
	    // Initialize engine 
	    SoIterativeMorphoLutProcessing2D engineThinning = new SoIterativeMorphoLutProcessing2D();
	    engineThinning.inBinaryImage.setValue(dataAdapter);
	    engineThinning.inIterations.setValue(5);
	    engineThinning.inOperationMode.setValue(SoIterativeMorphoLutProcessing2D.OperationMode.THINNING);
	    engineThinning.inRotationMode.setValue(SoIterativeMorphoLutProcessing2D.RotationMode.ROTATE_VERTICES); 
	    // A 3x3 kernel in which only cells (1,1) and (2,2) are set to 1. The engine skips
	    // evaluation for any kernel whose size is not 3x3.
	    SbKernel2i32 kernel = new SbKernel2i32(3, 3);
	    kernel.setValue(1, 1, 1);
	    kernel.setValue(2, 2, 1);
	    engineThinning.inKernel2D.setValue(kernel);
	    
	    SoIterativeMorphoLutProcessing2D engineThickening	= new SoIterativeMorphoLutProcessing2D();
	    engineThickening.inBinaryImage.setValue(dataAdapter);
	    engineThickening.inIterations.setValue(5);
	    engineThickening.inOperationMode.setValue(SoIterativeMorphoLutProcessing2D.OperationMode.THICKENING);
	    engineThickening.inRotationMode.setValue(SoIterativeMorphoLutProcessing2D.RotationMode.ROTATE_VERTICES); 
	    // The thickening kernel sets six cells, using the values 2 and 1. The other three cells
	    // keep whatever a new kernel holds.
	    kernel = new SbKernel2i32(3, 3);
	    kernel.setValue(0, 0, 2);
	    kernel.setValue(1, 0, 1);
	    kernel.setValue(1, 2, 2);
	    kernel.setValue(2, 0, 2);
	    kernel.setValue(2, 1, 1);
	    kernel.setValue(2, 2, 2);
	    engineThickening.inKernel2D.setValue(kernel);

	    // Initialisation of reader 
		SoVRImageDataReader vrImageDataReader = new SoVRImageDataReader();
		vrImageDataReader.imageData.setValue(dataAdapter);
		SoVolumeData input = new SoVolumeData();
		input.setReader(vrImageDataReader);
	
		//	Initialisation of reader 
		vrImageDataReader = new SoVRImageDataReader();
		vrImageDataReader.imageData.connectFrom(engineThinning.outBinaryImage);
		SoVolumeData thinning_output = new SoVolumeData();
		thinning_output.setReader(vrImageDataReader);
		
		// Initialisation of reader 
		vrImageDataReader = new SoVRImageDataReader();
		vrImageDataReader.imageData.connectFrom(engineThickening.outBinaryImage);
		SoVolumeData thickening_output = new SoVolumeData();
		thickening_output.setReader(vrImageDataReader);
		
		// Initialisation of graph scene 
		root = new SoMultiSwitch();
		// In INCLUDE mode the indices in whichChildren are the children that get traversed; [0, 1,
		// 2] starts with thickening, input and thinning all drawn.
		root.traversalMode.setValue(SoMultiSwitch.TraversalModes.INCLUDE);
		root.whichChildren.set("[ 0, 1, 2 ]");
		
	    // Thickening result
	    SoOrthoSlice orthoSlice = new SoOrthoSlice();
	    orthoSlice.alphaUse.setValue( SoSlice.AlphaUses.ALPHA_BINARY);
	    
	    SoTransferFunction transferFunction = new SoTransferFunction();
	    transferFunction.predefColorMap.setValue(SoTransferFunction.PredefColorMaps.STANDARD);
	    // For both result layers the transfer function range is min 1 to max 1. The input layer
	    // uses a gray map over 128 to 255.
	    transferFunction.minValue.setValue(1);
	    transferFunction.maxValue.setValue(1);
	    
	    SoSeparator thickeningSep = new SoSeparator();
	    thickeningSep.addChild(thickening_output);
	    thickeningSep.addChild(transferFunction);
	    thickeningSep.addChild(orthoSlice);
	    root.addChild(thickeningSep);
	
	    // Input object
	    orthoSlice = new SoOrthoSlice();
	    orthoSlice.alphaUse.setValue( SoSlice.AlphaUses.ALPHA_BINARY);
	    transferFunction = new SoTransferFunction();
	    transferFunction.predefColorMap.setValue(SoTransferFunction.PredefColorMaps.GRAY);
	    transferFunction.minValue.setValue(128);
	    transferFunction.maxValue.setValue(255);
	    
	    SoSeparator inputSep = new SoSeparator();
	    inputSep.addChild(input);
	    inputSep.addChild(transferFunction);
	    inputSep.addChild(orthoSlice);
	    root.addChild(inputSep);
	    
	    orthoSlice = new SoOrthoSlice();
	    orthoSlice.alphaUse.setValue( SoSlice.AlphaUses.ALPHA_BINARY);
	    transferFunction = new SoTransferFunction();
	    transferFunction.predefColorMap.setValue(SoTransferFunction.PredefColorMaps.BLUE_RED);
	    transferFunction.minValue.setValue(1);
	    transferFunction.maxValue.setValue(1);
	    
	    // Thinning result
	    SoSeparator thinningSep = new SoSeparator();
	    thinningSep.addChild(thinning_output);
	    thinningSep.addChild(transferFunction);
	    thinningSep.addChild(orthoSlice);
	    root.addChild(thinningSep);
		
		// Set scene graph and fit the view
		myRenderArea.setSceneGraph(root);
		myRenderArea.viewAll();
		
		// Create GUI
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JLabel label = new JLabel("Operation type");
		String[] items = {"ALL", "THICKENING", "THINNING", "NONE"};
		JComboBox<String> box = new JComboBox<>(items);
		// The listener is attached before NONE is selected, so that selection fires it and
		// switches the scene to input only, [1], replacing the [0, 1, 2] set earlier.
		box.addActionListener(new OperationBoxListener());
		box.setSelectedItem("NONE");
		panel.add(label);
		panel.add(box);
		
		Component canvas = myRenderArea.getComponent();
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
		new Main().demoMain("BribeRio - IterativeMorphoLut2D");
	}
	
	private class OperationBoxListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			JComboBox source = (JComboBox) e.getSource();
			// Combo index maps to children: 0 ALL gives [0,1,2]; 1 THICKENING gives thickening
			// plus input [0,1]; 2 THINNING gives input plus thinning [1,2]; any other index,
			// including NONE at 3, gives input only [1].
			switch(source.getSelectedIndex()) {
			case 0:
				root.whichChildren.set("[ 0, 1, 2 ]");
				break;
			case 1:
				root.whichChildren.set("[ 0, 1 ]");
				break;
			case 2:
				root.whichChildren.set("[ 1, 2 ]");
				break;
			default :
				root.whichChildren.set("[ 1 ]");
			}
		}
	}
	
}

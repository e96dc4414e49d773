package velmeto.sample.volumeSkin;

import com.calnedor.inventor.SbBox3f;
import com.calnedor.inventor.SbDataType;
import com.calnedor.inventor.SbVec3i32;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.ldm.nodes.SoTransferFunction;
import com.calnedor.velmeto.nodes.SoVolumeData;
import com.calnedor.velmeto.nodes.SoVolumeSkin;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import util.Example;
import util.ViewerComponentsFactory;

public class Main extends Example {
    // Starts the sample as a standalone application.
    public static void main(String[] arg) {
        new Main().demoMain("VolumeSkin");
    }

    private IViewerExaminer myViewer;

    public void start() {

	myViewer = ViewerComponentsFactory.createViewerExaminer();

    	final int cubeSize = 1000;
	// One byte per voxel: 1000 bytes fill the 10x10x10 unsigned-byte volume given below.
	ByteBuffer buf = ByteBuffer.allocateDirect(cubeSize);
	buf.order(ByteOrder.nativeOrder());
	// Put 1000 values in the data.
	// The value depends on the index of the data.
	for (int i=0; i<cubeSize; i++) {
	    // Values climb 0..255 and wrap at 256; the byte is read back as unsigned.
	    Integer v = Integer.valueOf(i % 256);
	    buf.put(v.byteValue());
	}

	SoVolumeData volData = new SoVolumeData();
	// The dimensions must multiply to the buffer size: 10*10*10 = 1000 voxels.
	volData.data.setValue(new SbVec3i32(10,10,10),
			new SbDataType(SbDataType.DataTypes.UNSIGNED_BYTE), buf);
        volData.extent.setValue(
			   new SbBox3f(-10,-10,-10,10,10,10));

	SoTransferFunction vol2tf = new SoTransferFunction();
	vol2tf.predefColorMap.setValue(SoTransferFunction.PredefColorMaps.STANDARD);

	SoVolumeSkin volSkin = new SoVolumeSkin();

	SoSeparator root = new SoSeparator();

	// The data and transfer function must come before the skin so the skin draws the outer faces
	// of this volume with these colors.
	root.addChild(volData);
	root.addChild(vol2tf);
	root.addChild(volSkin);

	myViewer.setSceneGraph(root);

    	myViewer.viewAll();

	// Get the UI component of myViewer
	// and set its size and put it in the main panel.
        Component viewerComponent = myViewer.getComponent();
        viewerComponent.setPreferredSize(new Dimension(600, 500));

        setLayout(new BorderLayout());
        add(viewerComponent);
    }

    // Stops the sample.
    public void stop() {
        myViewer.dispose();
    }

}

/*
 * Builds a 512 by 512 single-channel unsigned-byte image in a CPU buffer, with a central square of
 * 0xFF on a 0x80 background. It shows the image as an orthogonal slice with an intensity colormap
 * in an examiner viewer. Data flows from the byte array into the buffer, then through the memory
 * adapter and reader into the volume data node. The transfer function and slice placed after that
 * node in the separator then use it. The viewer is created in start and disposed in stop.
 */
package briberio.gettingstarted.createImage2D;

import com.calnedor.briberio.SbImageDataType;
import com.calnedor.briberio.nodes.images.SoMemoryDataAdapter;
import com.calnedor.briberio.nodes.images.SoVRImageDataReader;
import com.calnedor.inventor.SbDataType;
import com.calnedor.inventor.SbVec4i32;
import com.calnedor.inventor.devices.SoBufferObject;
import com.calnedor.inventor.devices.SoCpuBufferObject;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.ldm.nodes.SoTransferFunction;
import com.calnedor.velmeto.nodes.SoOrthoSlice;
import com.calnedor.velmeto.nodes.SoVolumeData;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import util.Example;
import util.ViewerComponentsFactory;

/**
 * Create 2D image.
 *
 */
public class Main extends Example {

	/** Viewer. */
	private IViewerExaminer myRenderArea;

	@Override
	public void start(){
		myRenderArea = ViewerComponentsFactory.createViewerExaminer();

		SoSeparator root = new SoSeparator();

		int width = 512, height = 512;
		SbVec4i32 dims = new SbVec4i32(width,height,1,1);

		/*
		 * Fill SoCpuBufferObject main memory buffer.
		 */
		SoCpuBufferObject cpuBuffer = new SoCpuBufferObject();
		// One byte per pixel, matching the single UNSIGNED_BYTE channel given to the adapter:
		// 512*512 = 262144 bytes.
		cpuBuffer.setSize(width*height);

		byte[] data = new byte[width*height];
		int delta1 = width/4;
		int delta2 = height/4;
		for (int i = 0; i < width ; ++i) {
			for (int j = 0; j < height ; ++j) {
				// With delta1 = delta2 = 128 and inclusive bounds, indices 128 through 384 on both
				// axes get 0xFF, a 257 by 257 square; every other pixel gets 0x80.
				if (i >= delta1 && i <= width-delta1 && j >= delta2 && j <= height-delta2) {
					data[i*width+j] = (byte)0xFF;
				}
				else {
					data[i*width+j] = (byte)0x80;
				}
			}
		}

		// Write values and unmap.
		cpuBuffer.map(SoBufferObject.AccessModes.SET).put(data);
		// The mapping is released once the values are written, before the buffer is handed to the
		// adapter below.
		cpuBuffer.unmap();

		SoMemoryDataAdapter memoryDataAdapter = SoMemoryDataAdapter.createMemoryDataAdapter(dims,new SbImageDataType(1,new SbDataType(SbDataType.DataTypes.UNSIGNED_BYTE)),
				SoMemoryDataAdapter.LayerOrganizations.CONTIGUOUS_PER_PIXEL,cpuBuffer);

		SoVRImageDataReader reader = new SoVRImageDataReader();

		reader.imageData.setValue(memoryDataAdapter);

		SoVolumeData volumeData = new SoVolumeData();
		volumeData.setReader(reader,true);

		SoTransferFunction transferFunction = new SoTransferFunction();
		transferFunction.predefColorMap.setValue(SoTransferFunction.PredefColorMaps.INTENSITY);

		SoOrthoSlice orthoSlice = new SoOrthoSlice();

		// Child order matters: the volume data and the colormap come before the slice that draws
		// them.
		root.addChild(volumeData);
		root.addChild(transferFunction);
		root.addChild(orthoSlice);

		myRenderArea.setSceneGraph(root);
		myRenderArea.viewAll();

		final Component renderComponent = myRenderArea.getComponent();
		renderComponent.setPreferredSize(new Dimension(600, 500));

		setLayout(new BorderLayout());
		add(renderComponent);
	}

	@Override
	public void stop(){
		myRenderArea.dispose();
	}

	public static void main(final String[] args){
		new Main().demoMain("BribeRio - Create 2D Image");
	}
}

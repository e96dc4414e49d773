/*
 * Builds a 256 by 256 by 32 unsigned-byte volume in a CPU buffer, where each of the 32 planes
 * holds the same central square of 0xC8 on a 0x80 background. It renders the volume with a seismic
 * colormap through a volume renderer in an examiner viewer. Data goes from the byte array to the
 * buffer, then through the memory adapter and reader into the volume data node. That node is
 * followed in the separator by the transfer function and the renderer that use it. The viewer is
 * created in start and disposed in stop.
 */
package briberio.gettingstarted.createImage3D;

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
import com.calnedor.velmeto.nodes.SoVolumeData;
import com.calnedor.velmeto.nodes.SoVolumeRender;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import util.Example;
import util.ViewerComponentsFactory;

/**
 * Create a 3D image.
 *
 */
public class Main extends Example {

	/** Viewer. */
	private IViewerExaminer myRenderArea;

	@Override
	public void start() {

		myRenderArea = ViewerComponentsFactory.createViewerExaminer();

		SoSeparator root = new SoSeparator();

		final int width = 256, height = 256, depth = 32;
		final SbVec4i32 dims = new SbVec4i32(width, height, depth, 1);

		SoCpuBufferObject cpuBuffer = new SoCpuBufferObject();
		// One byte per voxel, 256*256*32 = 2097152 bytes; the array below takes its length from
		// this size, so the two match.
		cpuBuffer.setSize(width * height * depth);

		byte[] data = new byte[(int) cpuBuffer.getSize()];
		int delta1 = width / 4;
		int delta2 = height / 4;
		for (int k = 0; k < depth; ++k) {
			for (int i = 0; i < width; ++i) {
				for (int j = 0; j < height; ++j) {
					// The test ignores k, so every plane is the same; with delta1 = delta2 = 64
					// and inclusive bounds, indices 64 through 192 get 0xC8.
					if (i >= delta1 && i <= width - delta1 && j >= delta2 && j <= height - delta2) {
						// Each plane holds width*height = 65536 bytes, so plane k starts at
						// k*65536; for example k = 1, i = 0, j = 5 lands at 65541.
						data[k * height * width + i * width + j] = (byte) 0xC8;
					} else {
						data[k * height * width + i * width + j] = (byte) 0x80;
					}
				}
			}
		}

		// Write values and unmap.
		cpuBuffer.map(SoBufferObject.AccessModes.SET).put(data);
		// The mapping is released after the values are written and before the adapter is created
		// from the buffer.
		cpuBuffer.unmap();

		SoMemoryDataAdapter memoryDataAdapter = SoMemoryDataAdapter.createMemoryDataAdapter(dims, new SbImageDataType(1, new SbDataType(SbDataType.DataTypes.UNSIGNED_BYTE)),
				SoMemoryDataAdapter.LayerOrganizations.CONTIGUOUS_PER_PLANE, cpuBuffer);

		SoVRImageDataReader reader = new SoVRImageDataReader();
		reader.imageData.setValue(memoryDataAdapter);

		SoVolumeData volumeData = new SoVolumeData();
		volumeData.setReader(reader, true);

		SoTransferFunction transferFunction = new SoTransferFunction();
		transferFunction.predefColorMap.setValue(SoTransferFunction.PredefColorMaps.SEISMIC);

		SoVolumeRender volumeRender = new SoVolumeRender();

		root.addChild(volumeData);
		root.addChild(transferFunction);
		// The renderer comes last so that the volume data and colormap added before it apply to
		// it.
		root.addChild(volumeRender);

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
		new Main().demoMain("BribeRio - Create 3D Image");
	}
}

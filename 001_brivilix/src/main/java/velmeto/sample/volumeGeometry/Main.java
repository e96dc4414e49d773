/*
 * Shows a 10×10×10 byte volume together with a triangle-strip surface in one viewer. `start` fills
 * a direct buffer, wraps it in `SoVolumeData` with a transfer function, and builds the root
 * separator. The root holds a flat gray background, a wireframe outline from `makeBox`, the
 * volume, shape hints, a transformer manipulator and the `SoVolumeTriangleStripSet` built from
 * `vertexPositions` and `numVertices`. `stop` disposes the viewer that `start` creates, so `start`
 * must run first.
 */
package velmeto.sample.volumeGeometry;

import com.calnedor.inventor.SbBox3f;
import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.SbDataType;
import com.calnedor.inventor.SbVec3i32;
import com.calnedor.inventor.manips.SoTransformerManip;
import com.calnedor.inventor.nodes.SoCube;
import com.calnedor.inventor.nodes.SoDrawStyle;
import com.calnedor.inventor.nodes.SoGradientBackground;
import com.calnedor.inventor.nodes.SoLightModel;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoPickStyle;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoShapeHints;
import com.calnedor.inventor.nodes.SoTranslation;
import com.calnedor.inventor.nodes.SoVertexProperty;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.ldm.nodes.SoTransferFunction;
import com.calnedor.velmeto.nodes.SoVolumeData;
import com.calnedor.velmeto.nodes.SoVolumeTriangleStripSet;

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
        new Main().demoMain("VolumeGeometry");
    }

    private IViewerExaminer myViewer;

    public void start() {

	myViewer = ViewerComponentsFactory.createViewerExaminer();

    	final int cubeSize = 1000;
	// One byte per voxel: 1000 bytes match the 10·10·10 dimensions given to `volData`.
	ByteBuffer buf = ByteBuffer.allocateDirect(cubeSize);
	buf.order(ByteOrder.nativeOrder());
	// Put 1000 values in the data.
	// The value depends on the index of the data.
	for (int i=0; i<cubeSize; i++) {
	    // Values wrap every 256 indices, so index 300 stores 44; values above 127 become negative
	    // Java bytes but keep their unsigned bit pattern.
	    Integer v = Integer.valueOf(i % 256);
	    buf.put(v.byteValue());
	}

	SoVolumeData volData = new SoVolumeData();
	volData.data.setValue(new SbVec3i32(10,10,10),
			new SbDataType(SbDataType.DataTypes.UNSIGNED_BYTE), buf);
        volData.extent.setValue(
			   new SbBox3f(-10,-10,-10,10,10,10));

    	// The volume extent and the outline built by `makeBox` share this box, so the wireframe
    	// traces exactly where the volume lies; it also contains every vertex in
    	// `vertexPositions`.
    	SbBox3f bbox = new SbBox3f(-1, -1, -8, 15, 15, 8);

	volData.extent.setValue(bbox);

	SoTransferFunction vol2tf = new SoTransferFunction();
	vol2tf.predefColorMap.setValue(SoTransferFunction.PredefColorMaps.STANDARD);

	SoVertexProperty vertexProp = new SoVertexProperty();
	// A single opaque white color at index 0.
	vertexProp.orderedRGBA.set1Value(0, 0xffffffff);
	vertexProp.vertex.setValues(0, vertexPositions);

	SoVolumeTriangleStripSet volTSS = new SoVolumeTriangleStripSet();
	// The first strip takes the first 32 vertices and the second takes the next 8, which accounts
	// for all 40 entries of `vertexPositions`.
	volTSS.numVertices.setValues(0, numVertices);
	volTSS.vertexProperty.setValue(vertexProp);

	SoShapeHints shapeHints = new SoShapeHints();
	shapeHints.vertexOrdering.setValue(SoShapeHints.VertexOrderings.COUNTERCLOCKWISE);

	// Using the same color for both gradient ends gives a uniform background.
	SbColor texColor = new SbColor(new SbColor(0.7f, 0.7f, 0.7f));

	SoGradientBackground gradientBack = new SoGradientBackground();
	gradientBack.color0.setValue(texColor);
	gradientBack.color1.setValue(texColor);

	SoSeparator root = new SoSeparator();

	root.addChild(gradientBack);
	root.addChild(makeBox(bbox));
	root.addChild(volData);
	root.addChild(vol2tf);
	root.addChild(shapeHints);
	// Placed just before `volTSS`, so of the root's children only the strip set follows it and is
	// moved by the manipulator.
	root.addChild(new SoTransformerManip());
	root.addChild(volTSS);

	myViewer.setSceneGraph(root);

    	// Called after `setSceneGraph` so the camera frames the whole root.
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


    /**
     * Returns an unpickable, unlit wireframe cube centered on and sized to `b`. For
     * (-1,-1,-8)-(15,15,8) the translation is (7,7,0) and the cube is 16×16×16. The separator
     * keeps the style, light model and pick style from reaching later children of the root.
     */
    private SoNode makeBox(SbBox3f b) {
	SoDrawStyle style = new SoDrawStyle();
	style.style.setValue(SoDrawStyle.Styles.LINES);

	SoLightModel light = new SoLightModel();
	light.model.setValue(SoLightModel.Models.BASE_COLOR);

	SoPickStyle picking = new SoPickStyle();
	picking.style.setValue(SoPickStyle.Styles.UNPICKABLE);

	SoTranslation trans = new SoTranslation();
	trans.translation.setValue(b.getCenter());

	SoCube cube = new SoCube();
	float[] size = b.getSize().array;

	cube.width.setValue (size[0]);
	cube.height.setValue(size[1]);
	cube.depth.setValue (size[2]);

	SoSeparator group = new SoSeparator();
	group.addChild(style);
	group.addChild(light);
	group.addChild(picking);
	group.addChild(trans);
	group.addChild(cube);

	return group;
    }

    /**
     * Vertices come in pairs; consecutive pairs form the strip, so the first 32 make a ribbon
     * running from x=0 to x=15.
     */
    static final float vertexPositions[][] = {
	{0.f, 12.f, 0.f}, {0.f, 15.f, 0.f},
	{2.1f, 12.1f, -0.2f}, {2.1f, 14.6f, -0.2f},
	{4.f, 12.5f, -0.7f}, {4.f, 14.5f, -0.7f},
	{4.5f, 12.6f, -0.8f}, {4.5f, 14.4f, -0.8f},
	{5.f, 12.7f, -1.f}, {5.f, 14.4f, -1.f},
	{4.5f, 12.8f, -1.4f}, {4.5f, 14.6f, -1.4f},
	{4.f, 12.9f, -1.6f}, {4.f, 14.8f, -1.6f},
	{3.3f, 12.9f, -1.8f}, {3.3f, 14.9f, -1.8f},
	{3.f, 13.f, -2.f}, {3.f, 14.9f, -2.f},
	{3.3f, 13.1f, -2.2f}, {3.3f, 15.f, -2.2f},
	{4.f, 13.2f, -2.5f}, {4.f, 15.f, -2.5f},
	{6.f, 13.5f, -2.2f}, {6.f, 14.8f, -2.2f},
	{8.f, 13.4f, -2.f}, {8.f, 14.6f, -2.f},
	{10.f, 13.7f, -1.8f}, {10.f, 14.4f, -1.8f},
	{12.f, 14.f, -1.3f}, {12.f, 14.5f, -1.3f},
	{15.f, 14.9f, -1.2f}, {15.f, 15.f, -1.2f},

	{-0.5f, 15, 0}, {-0.5f, 0, 0},

	{0, 15, 0.5f}, {0, 0, 0.5f},

	{0, 15, -0.5f},{0, 0, -0.5f},

	{-0.5f, 15, 0}, {-0.5f, 0, 0},
    };

    static final int numVertices[] = { 32, 8};
}

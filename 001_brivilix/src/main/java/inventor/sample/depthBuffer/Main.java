package inventor.sample.depthBuffer;

import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.nodes.SoCoordinate3;
import com.calnedor.inventor.nodes.SoDepthBuffer;
import com.calnedor.inventor.nodes.SoFaceSet;
import com.calnedor.inventor.nodes.SoLineSet;
import com.calnedor.inventor.nodes.SoMaterial;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoShapeHints;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import util.Example;
import util.ViewerComponentsFactory;

public class Main extends Example
{
    /**
     * Five points with the last repeating the first: the face set uses the first four, and the
     * line set uses all five so its outline closes back to the start.
     */
    SbVec3f []vertices =
	{	new SbVec3f(1.0f,1.0f,0.0f),
		new SbVec3f(1.0f,-1.0f,0.0f),
		new SbVec3f(-1.0f,-1.0f,0.0f),
		new SbVec3f(-1.0f,1.0f,0.0f),
		new SbVec3f(1.0f,1.0f,0.0f)};

    private IViewerExaminer      myViewer;
	
    public void start()
    {
		// Create a viewer.
		myViewer = ViewerComponentsFactory.createViewerExaminer();
		// Create a scene graph:
		// A root separator.
		SoSeparator root = new SoSeparator();
		
		// A coordinate 3D.
		SoCoordinate3 myCoords = new SoCoordinate3();
		// The coordinates must come before both shapes under the root, because the face set and
		// the line set both read their vertices from this node.
		myCoords.point.setValues(0,vertices);
		
		// A shape hints.
		SoShapeHints  myShapeHints = new SoShapeHints();
		myShapeHints.vertexOrdering.setValue(SoShapeHints.VertexOrderings.COUNTERCLOCKWISE);
				
		// A face set.
		SoFaceSet myFaceSet = new SoFaceSet();
		// Four vertices make one quad from points 0 to 3 of the shared coordinates.
		myFaceSet.numVertices.setValue(4);
		
		// A material.
		SoMaterial myMaterial = new SoMaterial();
		myMaterial.diffuseColor.setValue(0.0f,0.0f,1.0f);
		
		// Depth buffer
		SoDepthBuffer myDepthBuffer = new SoDepthBuffer();
		// This range is the full default span, so the face set writes depth as usual.
		myDepthBuffer.range.setValue(0.0f, 1.0f);
		
		// A line set.
		SoLineSet	myLineSet = new SoLineSet();
		// Five vertices make one polyline over all points, closing the square.
		myLineSet.numVertices.setValue(5);
				
		// A material.
		SoMaterial myMaterial2 = new SoMaterial();
		myMaterial2.diffuseColor.setValue(1.0f,0.0f,0.0f);
		
		// Depth buffer
		SoDepthBuffer myDepthBuffer2 = new SoDepthBuffer();
		// Both shapes lie in the plane z = 0. With ALWAYS, the test always passes, so the lines
		// are drawn over the face instead of fighting it for depth.
		myDepthBuffer2.function.setValue(SoDepthBuffer.DepthWriteFunctions.ALWAYS);
		
		// Insert all the nodes into the root.
		root.addChild(myCoords);
		root.addChild(myShapeHints);
		// Depth state carries forward to later siblings, so the node order matters. The first
		// depth buffer covers the face set, and the second is placed just before the line set so
		// that only the lines skip the test.
		root.addChild(myDepthBuffer);
		root.addChild(myMaterial);
		root.addChild(myFaceSet);
		root.addChild(myMaterial2);
		root.addChild(myDepthBuffer2);
		root.addChild(myLineSet);
		
		// tell the viewer that this is the root of the
		// scene graph.
		myViewer.setSceneGraph(root);		
		// Tell the viewer to do a viewAll(), to 
		// position the camera properly. 
		myViewer.viewAll();
 
                // Set the viewer window preferred size
                Component viewerComponent = myViewer.getComponent();
		viewerComponent.setPreferredSize(new Dimension(600,500));

		setLayout(new BorderLayout());
		add(viewerComponent);
    }
	
    public void stop()
    {
		// destroy the viewer.
		myViewer.dispose();
    }

	
    public static void main(String[] args)
    {
 		Main me = new Main();
		me.demoMain("Depth buffer");
    }

}

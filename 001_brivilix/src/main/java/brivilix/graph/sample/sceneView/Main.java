/*
 * Builds one viewer showing two bordered sub-views, a blue cube and a green sphere, each drawn in
 * its own viewport through its own camera and lit by one shared directional light. Each
 * PoSceneView receives its camera and scene through setPart, and root puts the light ahead of both
 * views. start creates the viewer that stop later disposes.
 */
package brivilix.graph.sample.sceneView;

import com.calnedor.inventor.SbViewportRegion;
import com.calnedor.inventor.gui.view.PoSceneView;
import com.calnedor.inventor.nodes.SoCamera;
import com.calnedor.inventor.nodes.SoCube;
import com.calnedor.inventor.nodes.SoDirectionalLight;
import com.calnedor.inventor.nodes.SoMaterial;
import com.calnedor.inventor.nodes.SoPerspectiveCamera;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoSphere;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import util.Example;
import util.ViewerComponentsFactory;

/**
 * PoSceneView Sample
 */
public class Main extends Example {

	/**
	 * Assigned in start and disposed in stop, so it stays null until start has run.
	 */
	private IViewerExaminer myViewer;

	@Override
	public void start() {
		myViewer = ViewerComponentsFactory.createViewerExaminer();

		SoSeparator cubeRoot = new SoSeparator();
		SoMaterial material1 = new SoMaterial();
		material1.diffuseColor.setValue(0, 0, 1);
		cubeRoot.addChild(material1);
		cubeRoot.addChild(new SoCube());

		// The cube view reuses the camera owned by the viewer's scene interactor, so examiner
		// navigation moves this view; the sphere view below gets a camera of its own.
		SoCamera camera = myViewer.getRenderArea().getSceneInteractor()
				.getCamera();
		PoSceneView sceneView1 = new PoSceneView();
		sceneView1.isBorderVisible.setValue(true);
		sceneView1.viewportOrigin.setValue(0, 0);
		sceneView1.viewportSize.setValue(0.5f, 0.5f);
		sceneView1.setPart("cameraKit.camera", camera);
		sceneView1.setPart("scene", cubeRoot);
		// Framing against a square 100x100 region fits the whole cube for an aspect ratio of 1.
		camera.viewAll(cubeRoot,
				new SbViewportRegion((short) 100, (short) 100));

		SoSeparator sphereRoot = new SoSeparator();
		SoMaterial material2 = new SoMaterial();
		material2.diffuseColor.setValue(0, 1, 0);
		sphereRoot.addChild(material2);
		sphereRoot.addChild(new SoSphere());

		PoSceneView sceneView2 = new PoSceneView();
		sceneView2.isBorderVisible.setValue(true);
		// With origin 0.5,0.5 and size 0.5,0.5, this view sits diagonally opposite the first one
		// (origin 0,0, same size), so the two regions share no area.
		sceneView2.viewportOrigin.setValue(0.5f, 0.5f);
		sceneView2.viewportSize.setValue(0.5f, 0.5f);
		SoPerspectiveCamera sphereCamera = new SoPerspectiveCamera();
		sceneView2.setPart("cameraKit.camera", sphereCamera);
		sceneView2.setPart("scene", sphereRoot);
		sphereCamera.viewAll(sphereRoot, new SbViewportRegion((short) 100,
				(short) 100));

		SoDirectionalLight light = new SoDirectionalLight();
		light.direction.setValue(0.2f, -0.2f, -1);

		SoSeparator root = new SoSeparator();
		root.addChild(light);
		root.addChild(sceneView1);
		root.addChild(sceneView2);

		// With the headlight off, the directional light added first to root is the only light in
		// the scene. Because it comes before both views in traversal, it lights each of them.
		myViewer.getRenderArea().getSceneInteractor().enableHeadlight(false);
		myViewer.setSceneGraph(root);

		Component viewerComponent = myViewer.getComponent();
		viewerComponent.setPreferredSize(new Dimension(600, 500));
		setLayout(new BorderLayout());
		add(viewerComponent);
	}

	@Override
	public void stop() {
		// Needs start to have run first, since myViewer is only assigned there.
		myViewer.dispose();
	}

	/**
	 * -> Main method.
	 */
	public static void main(String argv[]) {
		Main demo = new Main();
		demo.demoMain("Scene View");
	}
}

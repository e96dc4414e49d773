/*
 * Splits one viewer into two viewports, a blue cube and a green sphere, each seen through its own
 * camera and lit by one directional light. Each PoView here only sets a viewport and a camera. The
 * geometry drawn through a view is the sibling that follows it in root, so child order decides
 * which shape appears where. start creates the viewer and stop disposes it.
 */
package brivilix.graph.sample.view;

import com.calnedor.inventor.SbViewportRegion;
import com.calnedor.inventor.gui.view.PoView;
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
 * PoView Sample
 */
public class Main extends Example
{

    private IViewerExaminer myViewer;

    @Override
	public void start()
    {
        myViewer = ViewerComponentsFactory.createViewerExaminer();

        SoSeparator cubeRoot = new SoSeparator();
        SoMaterial material1 = new SoMaterial();
        material1.diffuseColor.setValue(0, 0, 1);
        cubeRoot.addChild(material1);
        cubeRoot.addChild(new SoCube());

        PoView view1 = new PoView();
        view1.viewportOrigin.setValue(0f, 0f);
        view1.viewportSize.setValue(0.5f, 0.5f);
        // The cube's view takes the camera owned by the scene interactor, so examiner navigation
        // drives it; the sphere's view uses the separate camera made below.
        SoCamera camera = myViewer.getRenderArea().getSceneInteractor().getCamera();
        view1.setPart("cameraKit.camera", camera);

        SoSeparator sphereRoot = new SoSeparator();
        SoMaterial material2 = new SoMaterial();
        material2.diffuseColor.setValue(0, 1, 0);
        sphereRoot.addChild(material2);
        sphereRoot.addChild(new SoSphere());

        PoView view2 = new PoView();
        view2.viewportOrigin.setValue(0.5f, 0.5f);
        view2.viewportSize.setValue(0.5f, 0.5f);
        SoPerspectiveCamera sphereCamera = new SoPerspectiveCamera();
        view2.setPart("cameraKit.camera", sphereCamera);

        SoDirectionalLight light = new SoDirectionalLight();
        light.direction.setValue(0.2f, -0.2f, -1);

        // Order matters: the light comes first, then each view directly followed by its subgraph.
        // Swapping cubeRoot and sphereRoot would draw each shape through the other view's camera.
        SoSeparator root = new SoSeparator();
        root.addChild(light);
        root.addChild(view1);
        root.addChild(cubeRoot);
        root.addChild(view2);
        root.addChild(sphereRoot);

        // Each camera is fitted only to its own subgraph, using a square 100x100 region.
        sphereCamera.viewAll(sphereRoot, new SbViewportRegion((short) 100, (short) 100));
        camera.viewAll(cubeRoot, new SbViewportRegion((short) 100, (short) 100));

        // With the headlight disabled, the directional light at the head of root is the sole
        // light.
        myViewer.getRenderArea().getSceneInteractor().enableHeadlight(false);
        myViewer.setSceneGraph(root);

        Component viewerComponent = myViewer.getComponent();
        viewerComponent.setPreferredSize(new Dimension(600, 500));
        setLayout(new BorderLayout());
        add(viewerComponent);
    }

    @Override
	public void stop()
    {
        // Needs start to have run first, since myViewer is only assigned there.
        myViewer.dispose();
    }

    /**
     * -> Main method.
     */
    public static void main(String argv[])
    {
        Main demo = new Main();
        demo.demoMain("View");
    }
}

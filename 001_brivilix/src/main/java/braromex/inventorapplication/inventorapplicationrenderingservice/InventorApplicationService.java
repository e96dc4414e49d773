package braromex.inventorapplication.inventorapplicationrenderingservice;

import com.calnedor.inventor.viewercomponents.nodes.SceneExaminer;
import com.calnedor.braromex.rendering.RenderArea;
import com.calnedor.braromex.rendering.RenderAreaListener;
import com.calnedor.braromex.rendering.ServiceListener;

/**
 * Gives every client render area the one scene graph created by InventorApplicationMain.
 */
public class InventorApplicationService extends ServiceListener 
{
	/**
	 * Must be set before any client instantiates a render area. While null, the viewAll call below
	 * throws.
	 */
	public static SceneExaminer root = null;

	// Override InstantiatedRenderArea method.
	// When a render area is instantiated by a client, this method gets called.
	//
	@Override
	public void onInstantiatedRenderArea(RenderArea renderArea) 
	{
		renderArea.addListener(new RenderAreaListener());

		// Request the render area to handle touches.
		renderArea.getTouchManager().addDefaultRecognizers();

		// Initialize the scene graph of the render area.
		// The root scene graph will be shared between all renderAreas.
		renderArea.getSceneManager().setSceneGraph(root);
		renderArea.getSceneManager().setAutoInteractiveMode(false);

		// Orient the camera in order to see the whole scene
		root.viewAll(renderArea.getSceneManager().getViewportRegion());
	}
}

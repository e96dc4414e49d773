package braromex.secureconnection.secureconnectionrenderingservice;

import com.calnedor.inventor.helpers.SbFileHelper;
import com.calnedor.inventor.nodes.SoCone;
import com.calnedor.inventor.nodes.SoGradientBackground;
import com.calnedor.inventor.viewercomponents.nodes.SceneExaminer;
import com.calnedor.braromex.rendering.RenderArea;
import com.calnedor.braromex.rendering.RenderAreaListener;
import com.calnedor.braromex.rendering.Service;
import com.calnedor.braromex.rendering.ServiceListener;
import com.calnedor.braromex.rendering.ServiceSettings;

/**
 * The SecureConnectionService class explicitly enables the secure
 * connection. It simply displays a cone
 * in a GradientBackground.
 */

public class SecureConnectionService extends ServiceListener {

	private static volatile boolean running = true;
	/**
	 * Captured while the class initialises on the thread that runs main, so the shutdown hook
	 * joins the dispatch loop's thread.
	 */
	private static final Thread mainThread = Thread.currentThread();

	/**
	 * Main entry point.
	 *
	 * @param args : command line arguments (ip_address port)
	 */

	public static void main(String args[]) {

	    // Default values for the local machine

		String sIP = "127.0.0.1";
		int sPort = 8080;

		// Get IP address and port number provided as arguments
		
		if (args.length == 2) {
			sIP = args[0];
			// Throws NumberFormatException if the second argument is not an integer; with any
			// argument count other than two, the defaults are kept.
			sPort = Integer.parseInt(args[1]);
		}

		// Set the connection parameters
		
		ServiceSettings settings = new ServiceSettings();
		settings.setIP(sIP);
		settings.setPort(sPort);
		// The first argument is the public certificate and the second the private key; both paths
		// expand $OIVJHOME.
		settings.enableSecureConnection(
		        SbFileHelper.expandString("$OIVJHOME/data/BraroMex/SSLcertificate/client.crt"),
		        SbFileHelper.expandString("$OIVJHOME/data/BraroMex/SSLcertificate/server.key"));
		System.out.println("WARNING: The provided public certificate is a self-signed certificate. As a result, web browsers will block the connection (untrusted connection).");
        System.out.println("Please replace the certificate and the private key by your certificate signed by a trusted certificate authority.");

	      
		// Initialize and open the rendering service
		
		Service.instance().addListener(new SecureConnectionService());
		// If open fails, main returns without dispatching and without installing the shutdown
		// hook.
		if (Service.instance().open(settings)) {
			// Start the main loop
			// press CTRL+C to stop the loop
			Runtime.getRuntime().addShutdownHook(new Thread() {
				public void run() {
					try {
						// Ctrl+C runs this hook: it clears the loop flag and then waits until main
						// leaves the loop and closes the service.
						running = false;
						mainThread.join();
					} catch (InterruptedException e) {
					}
				}
			});

			System.out.println("The SecureConnection Rendering Service is running. Press Ctrl + C to stop.");
			try {
				while (running) {
					Service.instance().dispatch();
					// A 1 ms sleep between dispatches keeps the loop from spinning a CPU core.
					Thread.sleep(1);
				}
			} catch (InterruptedException e) {
			} finally {
				// Runs on a normal stop or an interrupt, so the service is closed before the
				// shutdown hook's join returns.
				Service.instance().close();
			}
		}
	}	

	/**
	 * Callback that is called when a new RenderArea instance is created.
	 * This action is request by a new connection from a client.
	 *
	 * @param renderArea : new instance of RenderArea
	 */
	
	public void onInstantiatedRenderArea(RenderArea renderArea) {

	    // Add a RenderArea listener.
		
		renderArea.addListener(new RenderAreaListener());
		
		// Add the touch recognizer to enable user interactions with
	    // touch screen (or mouse)
	    
	    renderArea.getTouchManager().addDefaultRecognizers();
		
	    // Build a graph scene to be displayed
	    
		SceneExaminer sceneGraph = new SceneExaminer();
		sceneGraph.addChild(new SoGradientBackground());
		sceneGraph.addChild(new SoCone());

		// Define the scene graph in the SceneGraphManager of the
        // current RenderArea instance and update the projection.
        
        renderArea.getSceneManager().setSceneGraph(sceneGraph);
		// Called after setSceneGraph so the camera fits the cone to this render area's viewport.
		sceneGraph.viewAll(renderArea.getSceneManager().getViewportRegion());
	}
	
}

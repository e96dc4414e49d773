package braromex.mobileapp.mobileapprenderingservice;

import com.calnedor.inventor.nodes.SoCone;
import com.calnedor.inventor.nodes.SoGradientBackground;
import com.calnedor.inventor.viewercomponents.nodes.SceneExaminer;
import com.calnedor.braromex.rendering.RenderArea;
import com.calnedor.braromex.rendering.RenderAreaListener;
import com.calnedor.braromex.rendering.Service;
import com.calnedor.braromex.rendering.ServiceListener;
import com.calnedor.braromex.rendering.ServiceSettings;

/**
 * Stand-alone service that gives each client its own cone scene.
 */
public class MobileAppService extends ServiceListener {
	
	private static volatile boolean running = true;
	/**
	 * Captured on the thread running main when the class loads. The hook joins it so exit waits
	 * for close.
	 */
	private static final Thread mainThread = Thread.currentThread();

	public static void main(String[] args) 
	{		
		// Default service address, overridable from the command line
		String ip = "127.0.0.1";
		int port = 8080;
		
		// Defaults are kept unless exactly two arguments are given. A non-numeric port throws.
		if(args.length == 2)
		{
			ip = args[0];
			port = Integer.parseInt(args[1]);
		}
		
		ServiceSettings settings = new ServiceSettings();
		settings.setIP(ip);
		settings.setPort(port);
	
		Service service = Service.instance();
		service.addListener(new MobileAppService());

		if(service.open(settings))
		{
			// Listen for CTRL + C
	        Runtime.getRuntime().addShutdownHook(new Thread() {
	            public void run() {
	                try {
	                    // Stops the loop below. Joining makes shutdown wait until the finally
	                    // block has closed the service.
	                    running = false;
	                    mainThread.join();
	                } catch (InterruptedException ex) {
	                }
	            }
	        });

			System.out.println("The MobileApp Rendering Service is running. Press Ctrl + C to stop.");
			
			try 
			{
				while(running)
				{
					// Dispatch new commands from clients
					service.dispatch();
					// The 1 ms pause stops the loop from spinning. An interrupt ends it, and close
					// still runs.
					Thread.sleep(1);
				}
			} 
			catch (InterruptedException e) 
			{
			} 
			finally
			{
				service.close();
			}
		}
	}
	
	
    
	// Overrided InstantiatedRenderArea method.
    // When a render area is instantiated by a client, this method is called
	@Override
	public void onInstantiatedRenderArea(RenderArea renderArea) 
	{
    	// Create and add the RenderAreaListener to the listener container
		renderArea.addListener(new RenderAreaListener());
    	
    	// Request the renderArea to handle touches
		renderArea.getTouchManager().addDefaultRecognizers();
    	
    	// Initialize renderArea scene graph
    	SceneExaminer examiner = new SceneExaminer();
    	
    	// Children render in order, so the background is drawn before the cone.
    	examiner.addChild(new SoGradientBackground());
		
    	examiner.addChild(new SoCone());
    	// Each render area gets a new graph, so camera changes in one client don't affect another.
    	renderArea.getSceneManager().setSceneGraph(examiner);
    	
    	// Orient the camera in order to see the whole scene
    	examiner.viewAll(renderArea.getSceneManager().getViewportRegion());
	}
}

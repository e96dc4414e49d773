package braromex.hellocone.helloconerenderingservice;

import com.calnedor.inventor.nodes.SoCone;
import com.calnedor.inventor.nodes.SoGradientBackground;
import com.calnedor.inventor.viewercomponents.nodes.SceneExaminer;
import com.calnedor.braromex.rendering.RenderArea;
import com.calnedor.braromex.rendering.RenderAreaListener;
import com.calnedor.braromex.rendering.Service;
import com.calnedor.braromex.rendering.ServiceListener;
import com.calnedor.braromex.rendering.ServiceSettings;

/**
 * A remote visualization service that sends a cone to its clients.
 */
public class HelloConeService extends ServiceListener {
	
	/** Indicates whether the service is running or not.*/
	private static volatile boolean running = true;
	/** The main thread.*/
	private final static Thread mainThread = Thread.currentThread();
	
	/**
	 * Starts a remote visualization service. An optional argument
	 * of the form 'address port' can be used to specify the service 
	 * address and port. The default value is '127.0.0.1 8080'.
	 */
	public static void main(String[] args) {
		String address = "127.0.0.1";
		int port = 8080;
		if (args.length==2) {
			address = args[0];
			// A port that is not a decimal integer throws NumberFormatException here, before any
			// service is opened.
			port =  Integer.parseInt(args[1]);
		}
		ServiceSettings settings = new ServiceSettings();
		settings.setIP(address);
		settings.setPort(port);
		// The listener is registered before open so that it is in place when render areas are
		// created.
		Service.instance().addListener(new HelloConeService());
		if(Service.instance().open(settings))
		{
			// The hook clears the flag so the dispatch loop ends, then waits for the main thread
			// to finish closing the service before the JVM exits.
			Runtime.getRuntime().addShutdownHook(new Thread()
		    { 
		        @Override 
		        public void run() 
		        { 
		            try { 
		                running=false;
		                mainThread.join();
		            } catch (InterruptedException e) { } 
		        } 
		    }); 
		    
			System.out.println("The HelloCone Rendering Service is running. Press Ctrl + C to stop.");
					    
			try {
				while(running) {
					// Dispatch must run on this thread in a loop; without it no client event or
					// frame is processed.
					Service.instance().dispatch();
					Thread.sleep(1);
				}
			} catch (InterruptedException e) {
				// The service is closed in the finally block.
			} finally {
				// Close runs whether the loop ends normally or is interrupted.
				Service.instance().close();
			} 
		    
			
		}
	}
	
	/**
	 * Initializes the eventListener, example renderer and send a scene to the renderArea.
	 * @param renderArea The renderArea where you can set the scene to visualize.
	 */
	public void onInstantiatedRenderArea(RenderArea renderArea) {
		renderArea.addListener(new RenderAreaListener());
		renderArea.getTouchManager().addDefaultRecognizers();
		
		// Sets the scene to visualize.
		SceneExaminer root = new SceneExaminer();
		root.addChild(new SoGradientBackground());
		root.addChild(new SoCone());
		renderArea.getSceneManager().setSceneGraph(root);
		// Disables the automatic interactive mode.
		renderArea.getSceneManager().setAutoInteractiveMode(false);
		// viewAll is called after the scene graph is set so the camera frames the cone within the
		// current viewport.
		root.viewAll(renderArea.getSceneManager().getViewportRegion());
	}

}

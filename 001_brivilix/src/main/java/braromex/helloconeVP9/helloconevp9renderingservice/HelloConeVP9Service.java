package braromex.helloconeVP9.helloconevp9renderingservice;

import com.calnedor.inventor.nodes.SoCone;
import com.calnedor.inventor.nodes.SoGradientBackground;
import com.calnedor.inventor.viewercomponents.nodes.SceneExaminer;
import com.calnedor.braromex.rendering.RenderArea;
import com.calnedor.braromex.rendering.Service;
import com.calnedor.braromex.rendering.ServiceListener;
import com.calnedor.braromex.rendering.ServiceSettings;

/**
 * A remote visualization service that sends a cone to its clients.
 */
public class HelloConeVP9Service extends ServiceListener {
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
			// A non-numeric port throws NumberFormatException before the service is opened.
			port =  Integer.parseInt(args[1]);
		}
		ServiceSettings settings = new ServiceSettings();
		settings.setIP(address);
		settings.setPort(port);
		// The listener is added before open so that it sees every render area the service creates.
		Service.instance().addListener(new HelloConeVP9Service());
		if(Service.instance().open(settings))
		{
			// The hook stops the loop, then joins the main thread so close completes before the
			// JVM exits.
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
		    
			System.out.println("The HelloConeVP9 Rendering Service is running. Press Ctrl + C to stop.");
					    
			try {
				while(running) {
					// Client events and frames are handled only while this loop keeps dispatching.
					Service.instance().dispatch();
					Thread.sleep(1);
				}
			} catch (InterruptedException e) {
				// The service is closed in the finally block.
			} finally {
				// Runs on both normal exit and interruption of the loop.
				Service.instance().close();
			}
		}
	}
	
	/**
	 * Initializes the eventListener, example renderer and send a scene to the renderArea.
	 * @param renderArea The renderArea where you can set the scene to visualize.
	 */
	public void onInstantiatedRenderArea(RenderArea renderArea) {
		// This listener proposes VP9 encoders and manages the fallback when they are refused.
		renderArea.addListener(new HelloConeVP9RenderAreaListener());
		renderArea.getTouchManager().addDefaultRecognizers();
		
		// Sets the scene to visualize.
		SceneExaminer root = new SceneExaminer();
		root.addChild(new SoGradientBackground());
		root.addChild(new SoCone());
		renderArea.getSceneManager().setSceneGraph(root);
		root.viewAll(renderArea.getSceneManager().getViewportRegion());
	}

}

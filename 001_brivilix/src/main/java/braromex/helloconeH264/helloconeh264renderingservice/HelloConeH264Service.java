package braromex.helloconeH264.helloconeh264renderingservice;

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
public class HelloConeH264Service extends ServiceListener {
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
		// Registering before open ensures render areas created by the service reach this listener.
		Service.instance().addListener(new HelloConeH264Service());
		if(Service.instance().open(settings))
		{
			// The hook stops the loop and joins the main thread so the service closes before the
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
		    
			System.out.println("The HelloConeH264 Rendering Service is running. Press Ctrl + C to stop.");
					    
			try {
				while(running) {
					// Events and frames are processed only while this loop calls dispatch.
					Service.instance().dispatch();
					Thread.sleep(1);
				}
			} catch (InterruptedException e) {
				// The service is closed in the finally block.
			} finally {
				// Reached on both normal loop exit and interruption.
				Service.instance().close();
			}
		}
	}
	
	/**
	 * Initializes the eventListener, example renderer and send a scene to the renderArea.
	 * @param renderArea The renderArea where you can set the scene to visualize.
	 */
	public void onInstantiatedRenderArea(RenderArea renderArea) {		
		// This listener chooses the H264 encoders and handles their refusal for each connection.
		renderArea.addListener(new HelloConeH264RenderAreaListener());
		renderArea.getTouchManager().addDefaultRecognizers();
		
		// Sets the scene to visualize.
		SceneExaminer root = new SceneExaminer();
		root.addChild(new SoGradientBackground());
		root.addChild(new SoCone());
		renderArea.getSceneManager().setSceneGraph(root);
		// Framing is done after the scene graph is attached so the cone fits the viewport.
		root.viewAll(renderArea.getSceneManager().getViewportRegion());
	}

}

package braromex.loadbalancing.loadbalancedrenderingservice;

import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.nodes.SoCone;
import com.calnedor.inventor.nodes.SoGradientBackground;
import com.calnedor.inventor.nodes.SoMaterial;
import com.calnedor.inventor.viewercomponents.nodes.SceneExaminer;
import com.calnedor.braromex.rendering.RenderArea;
import com.calnedor.braromex.rendering.Service;
import com.calnedor.braromex.rendering.ServiceListener;
import com.calnedor.braromex.rendering.ServiceSettings;

import java.util.Random;

public class LoadBalancedService extends ServiceListener 
{
	/**
	 * Cleared by the shutdown hook or by a failed registration. Either way the loop ends and the
	 * finally block cleans up.
	 */
	private static volatile boolean running = true;
	/**
	 * Captured when the class loads, which happens on the thread running main. The hook joins it
	 * so the JVM waits for unregistering and close.
	 */
	private static final Thread mainThread = Thread.currentThread();
	
	private SbColor color;
	
	public static void main(String[] args) 
	{		
		// Default service address, overridable from the command line
		String ip = "127.0.0.1";
		// The port is a short, so parseShort rejects values above 32767.
		short port = 8080;
		
		if(args.length == 2)
		{
			ip = args[0];
			port = Short.parseShort(args[1]);
		}
		
		ServiceSettings settings = new ServiceSettings();
		settings.setIP(ip);
		settings.setPort(port);
	
		Service service = Service.instance();
		service.addListener(new LoadBalancedService(settings));
		
		Instance instance = new Instance();
		instance.setIp(ip);
		instance.setPort(port);

		if(service.open(settings))
		{
			// Listen for CTRL + C
	        Runtime.getRuntime().addShutdownHook(new Thread() {
	            public void run() {
	                try {
	                    running = false;
	                    mainThread.join();
	                } catch (InterruptedException ex) {
	                }
	            }
	        });

			System.out.println("The HelloCone Rendering Service is running. Press Ctrl + C to stop.");
			
			try 
			{
				// If registration fails, the dispatch loop is skipped and cleanup runs at once.
				if(!LoadBalancerClient.registerInstance(instance))
				{
					running = false;
				}
				
				while(running)
				{
					// Dispatch new commands from clients
					service.dispatch();
					// The 1 ms pause keeps the polling loop from spinning.
					Thread.sleep(1);
				}
			} 
			catch (InterruptedException e) 
			{
			} 
			finally
			{
				LoadBalancerClient.unregisterInstance(instance);
				service.close();
			}
		}
	}
	
	
	public LoadBalancedService(ServiceSettings settings)
	{
	    // Construct a visually unique color from the ip:port string
		String str = String.format("%s:%d", settings.getIP(), settings.getPort());
		// Seeding with the hash of "ip:port" means a given address always gets the same color, so
		// clients can tell instances apart.
		Random rng = new Random(str.hashCode());
		
		// Each component falls in [0, 1).
		float red = rng.nextFloat();
		float green = rng.nextFloat();
		float blue = rng.nextFloat();

		color = new SbColor(red, green, blue);
	    
	}
    
	
    
	// Overrided InstantiatedRenderArea method.
    // When a render area is instantiated by a client, this method is called
	@Override
	public void onInstantiatedRenderArea(RenderArea renderArea) 
	{
    	// Create and add the RenderAreaListener to the listener container
		renderArea.addListener(new LoadBalancedRenderAreaListener());
    	
    	// Request the renderArea to handle touches
		renderArea.getTouchManager().addDefaultRecognizers();
    	
    	// Initialize renderArea scene graph
    	SceneExaminer examiner = new SceneExaminer();
    	
    	examiner.addChild(new SoGradientBackground());

        // The material is added before the cone, because Inventor applies it only to nodes that
        // follow it.
        SoMaterial material = new SoMaterial();
        material.diffuseColor.setValue(color);
        examiner.addChild(material);    	

    	examiner.addChild(new SoCone());
    	renderArea.getSceneManager().setSceneGraph(examiner);
    	
    	// Orient the camera in order to see the whole scene
    	examiner.viewAll(renderArea.getSceneManager().getViewportRegion());
    	
	}

	@Override
	public void onDisposedRenderArea(String renderAreaId)
	{
		// Lets the load balancer drop its record of the closed render area.
		LoadBalancerClient.deleteRenderArea(renderAreaId);
	}
}

package braromex.connectionmanagement.connectionmanagementrenderingservice;

import com.calnedor.inventor.nodes.SoCone;
import com.calnedor.inventor.nodes.SoGradientBackground;
import com.calnedor.inventor.viewercomponents.nodes.SceneExaminer;
import com.calnedor.braromex.rendering.Client;
import com.calnedor.braromex.rendering.ConnectionParameters;
import com.calnedor.braromex.rendering.RenderArea;
import com.calnedor.braromex.rendering.RenderAreaHardware;
import com.calnedor.braromex.rendering.RenderAreaListener;
import com.calnedor.braromex.rendering.Service;
import com.calnedor.braromex.rendering.ServiceListener;
import com.calnedor.braromex.rendering.ServiceSettings;

//==========================================================
// ConnectionManagementService
//==========================================================
public class ConnectionManagementService extends ServiceListener
{
	// cleared by the shutdown hook to stop the dispatch loop
	private static volatile boolean running = true;

	// the shutdown hook will join on this thread to terminate the service
	private static final Thread mainThread = Thread.currentThread();
	
	// maximum number of connections
	private static int maxConnection = 3;
	
	//----------------------------------------------------------
	// Method: main(String[])
	//----------------------------------------------------------
	public static void main(String[] args)
	{
		// declares and intializes the IP and the port
		String ip = "127.0.0.1";
		int port = 8080;
		
		if (args.length == 2) {
			// if command line parameters have been set
			// we overload IP and port
			ip = args[0];
			// A non-numeric port throws NumberFormatException here, so the service is never
			// opened.
			port = Integer.parseInt(args[1]);
		}

		// sets the service parameters
		ServiceSettings serviceSettings = new ServiceSettings();
		serviceSettings.setIP(ip);
		serviceSettings.setPort(port);

		// registers the listener
		Service.instance().addListener(new ConnectionManagementService());
			
		// open the service, listen on the specified ip and port
		if (Service.instance().open(serviceSettings)) {
			// tells the JVM to run this thread when a ctrl+c is caught:
			// it stops the loop and waits for the main thread to terminate
			Runtime.getRuntime().addShutdownHook(new Thread() {
				@Override
				public void run()
				{
					try {
						// Clearing the flag first lets the loop end; the join then keeps the JVM
						// alive until the finally block has closed the service.
						running = false;
						mainThread.join();
					}
					catch(InterruptedException e) {
					}
				}
			});
			
			// Printed only when open succeeded; otherwise main returns with no hook and no loop.
			System.out.println("The ConnectionManagement Rendering Service is running. Press Ctrl + C to stop.");

			// An interrupt also leaves the loop, and the finally block still closes the service.
			try {
				// while ctrl+c has not been pressed
				while(running) {
					// manages all the incoming connections & instantiate RenderAreas
					// also manages all the incoming requests
					Service.instance().dispatch();

					// sleep this thread for a small time
					Thread.sleep(1); // 1 millisecond
				}
			} catch (InterruptedException e) {
			} finally {
				// close the service
				Service.instance().close();
			}
		}
	}
	
	//----------------------------------------------------------
	// Method: signin(String, String)
	//----------------------------------------------------------
	private boolean signin(String login, String password)
	{
		// just for an example, if the login is user and the password password
		// we accept this signer
		if ((login.equals("user")) && (password.equals("password"))) {
			// Both login and password must match exactly; the comparison is case-sensitive.
			return true;
		} else {
			return false;
		}
	}	
	
	//----------------------------------------------------------
	// Method: accept(ConnectionParameters)
	//----------------------------------------------------------
	private boolean accept(ConnectionParameters parameters)
	{
		// get values from the ConnectionParameters
		String login = parameters.getValue("login");
		String password = parameters.getValue("password");
		
		// if we have reached the maximum number of connections or that the signin fails we reject this new connection
		if (((Service.instance().getRenderArea(0) != null) && (Service.instance().getRenderArea(0).getNumConnections() >= maxConnection)) || (!signin(login, password))) {
			// Rejected when render area 0 already holds maxConnection (3) or more connections, or
			// when sign-in fails; while no render area exists, only the sign-in decides.
			return false;
		} else {
			// With the limit of 3, a new connection is accepted while render area 0 has 0, 1 or 2
			// connections; once it has 3, the next request sees 3 >= 3 and is refused.
			return true;
		}
	}
	
	//----------------------------------------------------------
	// Method: onPendingCreateRenderArea(String, int[], RenderAreaHardware, Client, ConnectionParameters)
	//----------------------------------------------------------
	@Override public boolean onPendingCreateRenderArea(String name, int[] size, RenderAreaHardware renderAreaHardware, Client client, ConnectionParameters parameters)
	{
		// Creating and sharing a render area both go through accept, so both are checked against
		// the same connection count on render area 0 and the same sign-in.
		return accept(parameters);
	}
	
	//----------------------------------------------------------
	// Method: onPendingShareRenderArea(RenderArea, Client, ConnectionParameters)
	//----------------------------------------------------------
	@Override public boolean onPendingShareRenderArea(RenderArea renderArea, Client client, ConnectionParameters parameters) 
	{
		// call accept in order to accept or reject the new connection
		return accept(parameters);
	}
	
	//----------------------------------------------------------
	// Method: onInstantiatedRenderArea(RenderArea)
	//----------------------------------------------------------
	@Override public void onInstantiatedRenderArea(RenderArea renderArea)
	{
		// adds the render area listener to handle messages from the clients
		renderArea.addListener(new RenderAreaListener());

		// adds default touch recognizers
        renderArea.getTouchManager().addDefaultRecognizers();
        
		// creates and set the scene graph
		SceneExaminer sceneGraph = new SceneExaminer();
		
		// add a SoGradientBackground which will make something nicer than a black background
		sceneGraph.addChild(new SoGradientBackground());

		// add a cone
		sceneGraph.addChild(new SoCone());

		// set the sceneGraph in the SceneManager
		renderArea.getSceneManager().setSceneGraph(sceneGraph);
		
		// adjust the camera to match the sceneGraph
		sceneGraph.viewAll(renderArea.getSceneManager().getViewportRegion());		
	}
}

package braromex.clientworkbench.clientworkbenchrenderingservice;

import com.calnedor.inventor.SoDB;
import com.calnedor.inventor.SoInput;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.viewercomponents.nodes.SceneExaminer;
import com.calnedor.braromex.rendering.RenderArea;
import com.calnedor.braromex.rendering.Service;
import com.calnedor.braromex.rendering.ServiceListener;
import com.calnedor.braromex.rendering.ServiceSettings;

//==========================================================
// ClientWorkbenchService
//==========================================================
public class ClientWorkbenchService extends ServiceListener
{
	// cleared by the shutdown hook to stop the dispatch loop
	private static volatile boolean running = true;

	// the shutdown hook will join on this thread to terminate the service
	private static final Thread mainThread = Thread.currentThread();
	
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
			// A non-numeric port throws NumberFormatException here, before the service is opened.
			port = Integer.parseInt(args[1]);
		}

		// sets the service parameters
		ServiceSettings serviceSettings = new ServiceSettings();
		serviceSettings.setIP(ip);
		serviceSettings.setPort(port);

		// registers the listener
		Service.instance().addListener(new ClientWorkbenchService());
			
		// open the service, listen on the specified ip and port
		if (Service.instance().open(serviceSettings)) {
			// tells the JVM to run this thread when a ctrl+c is caught:
			// it stops the loop and waits for the main thread to terminate
			Runtime.getRuntime().addShutdownHook(new Thread() {
				@Override
				public void run()
				{
					try {
						// The flag is cleared first so the loop stops; joining then holds JVM exit
						// until the finally block has closed the service.
						running = false;
						mainThread.join();
					}
					catch(InterruptedException e) {
					}
				}
			});
			
			// Reached only if open returned true; otherwise main returns without a hook or loop.
			System.out.println("The ClientWorkbench Rendering Service is running. Press Ctrl + C to stop.");

			// An interrupt also ends the loop, and the finally block still closes the service.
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
	// Method: onInstantiatedRenderArea(RenderArea)
	//----------------------------------------------------------
	@Override public void onInstantiatedRenderArea(RenderArea renderArea)
	{
		// adds the render area listener to handle messages from the clients
		renderArea.addListener(new ClientWorkbenchRenderArea());
		
		// adds default touch recognizers
		renderArea.getTouchManager().addDefaultRecognizers();

		// creates and set the scene graph
		SceneExaminer sceneGraph = new SceneExaminer();

		// reads the default model
		SoInput reader = new SoInput();
		// The file is opened inside this method, so it is read again for every new render area.
		reader.openFile("$OIVJHOME/data/BraroMex/CAD/model.iv");
		// Each render area gets its own freshly read model rather than a shared node.
		SoNode model = SoDB.readAll(reader);
		
		// add a model
		sceneGraph.addChild(model);

		// set the sceneGraph in the SceneManager
		renderArea.getSceneManager().setSceneGraph(sceneGraph);
		
		// adjust the camera to match the sceneGraph
		sceneGraph.viewAll(renderArea.getSceneManager().getViewportRegion());		
	}
}

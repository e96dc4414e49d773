package braromex.inventorapplication.inventorapplicationrenderingservice;

import com.calnedor.inventor.SbViewportRegion;
import com.calnedor.inventor.nodes.SoCone;
import com.calnedor.inventor.viewercomponents.awt.glcanvas.renderareas.RenderAreaExaminer;
import com.calnedor.braromex.rendering.Service;
import com.calnedor.braromex.rendering.ServiceSettings;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * AWT panel that hosts a local examiner viewer. Its scene interactor is also handed to every
 * remote render area, so local and remote views show the same scene.
 */
public class InventorApplicationMain extends Panel 
{
    private static final short WIDTH = 640, HEIGHT = 480;
    
    public InventorApplicationMain() 
    {
    	// Create an examiner viewer and add a SoCone to the scene graph
    	RenderAreaExaminer renderAreaExaminer = new RenderAreaExaminer();
        renderAreaExaminer.setSceneGraph(new SoCone());
        // Frames the camera with the fixed 640x480 region, because the panel has no on-screen size
        // yet.
        renderAreaExaminer.viewAll(new SbViewportRegion(WIDTH, HEIGHT));
        
        // Save the examiner root so the RenderAreaInstantiated callback can access it
        InventorApplicationService.root = renderAreaExaminer.getSceneInteractor();
        
        setLayout(new BorderLayout());
        add(renderAreaExaminer);
    }
    
    public static void main(String[] args) 
    {
    	String ip = "127.0.0.1";
    	int port = 8080;
    	
		// Defaults are kept unless exactly two arguments are given. A non-numeric port makes
		// parseInt throw.
		if(args.length == 2)
		{
			ip = args[0];
			port = Integer.parseInt(args[1]);
		}
		
    	ServiceSettings settings = new ServiceSettings();
		settings.setIP(ip);
		settings.setPort(port);
		settings.setRunMode(ServiceSettings.RunModes.INVENTOR_APPLICATION);

    	Service service = Service.instance();
    	
    	// Add the listener of the service
        service.addListener(new InventorApplicationService());

        // Create and open this instance of the service
        InventorApplicationMain app = new InventorApplicationMain();
    	// The panel is built before open so that root is set before any client can trigger
    	// onInstantiatedRenderArea. If open fails, no frame is shown.
    	if(service.open(settings))
    	{
	        // Add this InventorApplicationMain instance to the frame
	        Frame frame = new Frame("Open Inventor SoCone, using RenderAreaExaminer");
	        frame.add(app);
	        frame.setSize(WIDTH, HEIGHT);
	        frame.addWindowListener(new WindowAdapter(){
	            public void windowClosing(WindowEvent evt) {
	            	// Close the service
	            	service.close();
	            	
	                // The service is closed first, since exit stops the JVM and its AWT threads.
	                System.exit(0);
	            }
	        });
	        frame.setVisible(true);
	        
	        System.out.println("The InventorApplication Rendering Service is running.");
    	}
    }
}

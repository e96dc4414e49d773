package braromex.sharedviewer.sharedviewerrenderingservice;

import com.calnedor.inventor.SoPath;
import com.calnedor.inventor.manips.SoHandleBoxManip;
import com.calnedor.inventor.manips.SoTransformManip;
import com.calnedor.inventor.misc.callbacks.SoSelectionPathCB;
import com.calnedor.inventor.nodes.SoGradientBackground;
import com.calnedor.inventor.nodes.SoGroup;
import com.calnedor.inventor.nodes.SoMaterial;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoSelection;
import com.calnedor.inventor.nodes.SoSwitch;
import com.calnedor.inventor.nodes.SoTransform;
import com.calnedor.inventor.viewercomponents.nodes.SceneExaminer;
import com.calnedor.braromex.rendering.RenderArea;
import com.calnedor.braromex.rendering.Service;
import com.calnedor.braromex.rendering.ServiceListener;
import com.calnedor.braromex.rendering.ServiceSettings;

/**
 * Our service class listens for new RenderArea instances created
 * from each connection client.
 */

public class SharedViewerService extends ServiceListener
{
	static private volatile boolean running = true;
	/**
	 * Captured on the thread running main, which is the thread the shutdown hook joins.
	 */
	private static final Thread mainThread = Thread.currentThread();

	/**
	 * Main entry point.
	 */
	
	public static void main(String args[])
	{
	    // Default values for the local machine

		String sIP = "127.0.0.1";
		int sPort = 8080;

		// Get IP address and port number provided as arguments
		
		if (args.length == 2) {
			sIP = args[0];
			// A non-numeric port throws NumberFormatException before the service opens.
			sPort = Integer.parseInt(args[1]);
		}

		// Set the connection parameters
		
		ServiceSettings settings = new ServiceSettings();
		settings.setIP(sIP);
		settings.setPort(sPort);

		// Initialize and open the rendering service
		
		Service.instance().addListener(new SharedViewerService());
		if (Service.instance().open(settings))
		{
			// Installed only after a successful open; it stops the loop and waits for close in the
			// finally block.
			Runtime.getRuntime().addShutdownHook(new Thread() {
				public void run() {
					try {
						running = false;
						mainThread.join();
					} catch (InterruptedException e) {
					}
				}
			});

			System.out.println("The SharedViewer Rendering Service is running. Press Ctrl + C to stop.");
			try {
				while (running) {
					Service.instance().dispatch();
					// Yields for 1 ms between dispatch calls so the loop does not busy-wait.
					Thread.sleep(1);
				}
			} catch (InterruptedException e) {
			} finally {
				Service.instance().close();
			}
			
		}
	}	

	/**
	 * Callback that is called when a new RenderArea instance is created.
	 * This action is requested by a new connection from a client.
	 *
	 * @param renderArea : new instance of RenderArea
	 */
	
	public void onInstantiatedRenderArea(RenderArea renderArea)
	{
      // 3 different sessions are numbered with id session1, session2 and
	  // session3.

      if (renderArea.getId().equals("session1"))
      {
    	  // All three known ids get the same listener, and any other id gets none. Each area gets
    	  // its own listener instance, so pick and model state is per session.
    	  renderArea.addListener(new SharedViewerRenderArea());
      }	  
      else if (renderArea.getId().equals("session2"))
      {
    	  renderArea.addListener(new SharedViewerRenderArea());
      }
      else if (renderArea.getId().equals("session3"))
      {
    	  renderArea.addListener(new SharedViewerRenderArea());
      }

	    // Add the touch recognizer to enable user interactions with
	    // touch screen (or mouse)
	    
	    renderArea.getTouchManager().addDefaultRecognizers();
		
		// Build a graph scene to be displayed
	    
		SceneExaminer sceneExaminer = new SceneExaminer();
		SoSelection sceneGraph = new SoSelection();
		// SINGLE policy keeps at most one object selected, so at most one manipulator exists at a
		// time.
		sceneGraph.policy.setValue(SoSelection.Policies.SINGLE);
		sceneGraph.addSelectionCallback(new SelectionCB());
		sceneGraph.addDeselectionCallback(new DeselectionCB());
		// The SceneExaminer must be child 0; SharedViewerRenderArea casts getChild(0) to it.
		sceneGraph.addChild(sceneExaminer);

		SoSwitch switchNode = new SoSwitch();
		SoMaterial mat = new SoMaterial();
		mat.diffuseColor.setValue(1.0f,  0.0f, 0.0f);
		switchNode.addChild(mat);
		sceneExaminer.addChild(switchNode);
		// The background must stay the last child: the first "open" command removes the last child
		// before adding the model.
		sceneExaminer.addChild(new SoGradientBackground());
		
		// Define the scene graph in the SceneGraphManager of the
        // current RenderArea instance
        
		renderArea.getSceneManager().setSceneGraph(sceneGraph);
		sceneExaminer.viewAll(renderArea.getSceneManager().getViewportRegion());
	}
	
	/**
	 * This class defines the callback function that is called
	 * when an object of the scene graph is selected by the
	 * user. It creates and hooks up a transform manip.
	 */
	
	class SelectionCB extends SoSelectionPathCB {
	    /**
	     * Global callback that is called when an object
	     * of the graph scene is selected during picking.
	     *
	     * @param path : Path to the selected object
	     */
		
	    public void invoke(SoPath path) {
	        // Make sure the path to the node is long enough
	        if (path.regular.getLength() < 2)
	            return;
	
	        // findXform may insert a new SoTransform into the picked node's parent, which changes
	        // the scene graph.
	        SoPath xFormPath = findXform(path);
	        SoHandleBoxManip manip = new SoHandleBoxManip();
	        // Swaps the transform at the path's tail for the manipulator, which keeps the
	        // transform's values.
	        manip.replaceNode(xFormPath);
	    }
	
		// Find the proper transform to apply manipulator to
	
		SoPath findXform(SoPath path) {
	        SoPath newPath;
	
	        // The copy drops the picked node, giving the path to its parent group.
	        newPath = path.regular.copy(0, path.regular.getLength() - 1);
	
	        // Assumes the parent is a group; the length check guarantees there is a parent node.
	        SoGroup group = (SoGroup) path.regular.getNodeFromTail(1);
	        int idx = path.regular.getIndexFromTail(0);
	
	        // Reuses the transform directly before the picked node, so repeated selections do not
	        // stack transforms.
	        if (idx > 0) {
				SoNode node = group.getChild(idx - 1);
		        if (node instanceof SoTransform) {
		            newPath.regular.append(node);
		            return newPath;
		        }
	        }

	        // Add a transform to the graph scene used by manipulators

	        SoTransform xf = new SoTransform();
	        // Inserting at idx places the transform just before the picked node, which moves to
	        // idx+1.
	        group.insertChild(xf, idx);
	        newPath.regular.append(xf);
	        return newPath;
	    }
	}

	/**
	 * This class defines the callback function that is called
	 * when an object of the scene graph is deselected by the
	 * user. It replaces the transform manip with a transform.
	 */
	
	class DeselectionCB extends SoSelectionPathCB {
	    /**
	     * Global callback that is called when an object
	     * of the graph scene is deselected.
	     *
	     * @param path : Path to the deselected object
	     */
	    
	    public void invoke(SoPath path) {
		    // Make sure the path to the node is long enough
		
	    	if (path.regular.getLength() < 2)
		        return;
	
	        SoPath manipPath;
	        manipPath = findManip(path);
	        ((SoTransformManip) manipPath.regular.getTail()).replaceManip(manipPath, new SoTransform());
	    }
	
	    // Find the proper manipulator to replace it back with a transform
	
	    SoPath findManip(SoPath path) {
	        SoPath newPath;
	
	        newPath = path.regular.copy(0, path.regular.getLength() - 1);
	
	        int idx = path.regular.getIndexFromTail(0);
	        // Expects the manipulator to be the sibling just before the deselected node, as placed
	        // by findXform. idx 0 gives -1.
	        newPath.regular.append(idx - 1);
	        return newPath;
	    }
	}

}

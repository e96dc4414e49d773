package braromex.sharedviewer.sharedviewerrenderingservice;

import com.calnedor.inventor.SoDB;
import com.calnedor.inventor.SoInput;
import com.calnedor.inventor.helpers.SbFileHelper;
import com.calnedor.inventor.nodes.SoSelection;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.viewercomponents.nodes.SceneExaminer;
import com.calnedor.braromex.rendering.Connection;
import com.calnedor.braromex.rendering.FrameEncoders;
import com.calnedor.braromex.rendering.RenderArea;
import com.calnedor.braromex.rendering.RenderAreaListener;

import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

/**
 * This RenderAreaListener class is used to handle messages sent and received
 * by the server.
 */

public class SharedViewerRenderArea extends RenderAreaListener {

	/**
	 * Shared state for all clients of one render area; it is replayed to each new connection.
	 */
	private boolean picking = false;
	private String model = null;
	
	/**
	 * Callback that is called when the server connection is opened.
	 *
	 * @param renderArea : RenderArea that fired the callback
	 * @param conn : opened server connection
	 * @param fe : frame encoders
	 */
	
	public void onOpenedConnection(RenderArea renderArea, Connection conn, FrameEncoders fe) {
	    // Send current state to newly connected client
		
		if (picking)
			conn.sendMessage("pick on");
		else
			conn.sendMessage("pick off");
		
		if (model != null)
			conn.sendMessage(model);
		// Broadcast to every connection so all clients see the updated count.
		renderArea.sendMessage("clients " + renderArea.getNumConnections());
	}

    /**
	 * Callback that is called when the server connection is closed.
	 *
	 * @param renderArea : RenderArea that fired the callback
	 * @param id : server connection identifier
	 * @param fromServer : true if the connection is closed by the server
	 */
	
	public void onClosedConnection(RenderArea renderArea, String id, boolean fromServer) {
		renderArea.sendMessage("clients " + renderArea.getNumConnections());
	}

    /**
     * This callback is fired when any message is received by the server.
     *
     * @param renderArea : RenderArea that fired the callback
     * @param conn : server connection
     * @param message : message received
     */
	
	public void onReceivedMessage(RenderArea renderArea, Connection conn, String message) {
		// Only messages made of exactly two space-separated tokens are accepted; a file name
		// containing a space is rejected.
		String[] commands = message.split(" ");
		if (commands.length == 2) 
		{
			String command = commands[0];
			String argument = commands[1];
			// Relies on the graph built in SharedViewerService: an SoSelection root whose child 0
			// is the SceneExaminer.
			SceneExaminer sceneExaminer = (SceneExaminer) ((SoSelection) renderArea.getSceneManager().getSceneGraph()).getChild(0);
			
			if (command.equals("open")) {
				// Rejects names that resolve outside the data folder, for example "../x".
				if (!isInsideDataFolder(argument)) {
					System.out.println("Error in received command (invalid file: " + argument + ")");
					return;
				}
				SoInput in = new SoInput();
				if (!in.openFile("$OIVJHOME/data/" + argument)) {
					System.out.println("Error in received command (cannot open file: " + argument + ")");
					return;
				}
				SoSeparator loaded = SoDB.readAll(in);
				if (loaded == null) {
					System.out.println("Error in received command (cannot read file: " + argument + ")");
					return;
				}
				// Replaces the last child, which is the background at first and the previously
				// loaded model afterwards.
				sceneExaminer.removeChild(sceneExaminer.getNumChildren() - 1);
				sceneExaminer.addChild(loaded);
				sceneExaminer.viewAll(renderArea.getSceneManager().getViewportRegion());
				model = message;
			}
			else if (command.equals("pick")) {
				// Any argument other than "on" turns picking off.
				if (argument.equals("on")) {
		            sceneExaminer.setInteractionMode(SceneExaminer.InteractionMode.SELECTION);
		            picking = true;
				} else {
		            sceneExaminer.setInteractionMode(SceneExaminer.InteractionMode.NAVIGATION);
		            picking = false;
				}
			}
			
	        // Send the message to other clients and associate the sender
	
	        Connection[] relatedconn = { conn };
	        // The sender is passed as the related connection; unknown commands are relayed too.
	        renderArea.sendMessage(message, Arrays.asList(relatedconn));
		} else {
			System.out.println("Error in received command (unrecognized message: " + message + ")");
		}
	}

	private static boolean isInsideDataFolder(String fileName) {
		try {
			Path base = Paths.get(SbFileHelper.expandString("$OIVJHOME/data/")).toAbsolutePath().normalize();
			// normalize collapses ".." so that startsWith compares the real target. For example,
			// base/../etc becomes a path outside base and returns false.
			Path target = base.resolve(fileName).normalize();
			return target.startsWith(base);
		} catch (InvalidPathException e) {
			return false;
		}
	}

}

package braromex.screendrawer;

import com.calnedor.inventor.SbEventListener;
import com.calnedor.inventor.SbViewportRegion;
import com.calnedor.inventor.drawers.SoLassoScreenDrawer;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.viewercomponents.awt.glcanvas.renderareas.RenderAreaExaminer;
import com.calnedor.inventor.viewercomponents.nodes.SceneExaminer;
import com.calnedor.braromex.clients.nodes.SoBraroMexClient;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * The ScreenDrawerService class demonstrates how to use a ScreenDrawer for
 * drawing on the 2D plane, including when using a RenderArea.
 */

public class ScreenDrawerService extends JPanel {
	/**
	 * Used both for the initial viewAll viewport and for the fixed frame size in main, so the
	 * camera framing matches the window that is never resized.
	 */
	private static final short WIDTH = 640;
	private static final short HEIGHT = 480;
	
    /**
     * Constructor.
     */

	public ScreenDrawerService() {
		setLayout(new BorderLayout(0, 0));
		
		// Create the scene graph

		final SoSeparator root = new SoSeparator();
		// The drawer starts as child 0 and the remote client as child 1; the radio button
		// listeners depend on this two-child order.
		SoLassoScreenDrawer sd = new SoLassoScreenDrawer();
		root.addChild(sd);
		
		// Define the remote visualization session. The client will
		// connect to server located at 127.0.0.1 (local machine),
		// on port 8080.
		
		SoBraroMexClient client = new SoBraroMexClient();
		client.ipAddress.setValue("127.0.0.1");
		client.port.setValue((short) 8080);
		client.onServiceMessage.addEventListener(new ServiceMessageListener());
		// Set connect last, after address, port and listener, so the first state messages reach
		// ServiceMessageListener.
		client.connect.setValue(true);
		
	    // Add the vizualization session to the scene graph.
		
		root.addChild(client);
		
		// Create a RenderArea and initialize it.

		RenderAreaExaminer rex = new RenderAreaExaminer();
		rex.setSceneGraph(root);
		rex.viewAll(new SbViewportRegion(WIDTH, HEIGHT));
		// SELECTION mode passes mouse events on to the scene graph, so the lasso drawer and the
		// remote client can receive them.
		rex.setInteractionMode(SceneExaminer.InteractionMode.SELECTION);
		add(rex);
		
		// Create a JPanel for the radio buttons
		
		JPanel panel = new JPanel();
		add(panel, BorderLayout.SOUTH);
		panel.setLayout(new BorderLayout(0, 0));
		
		ButtonGroup group = new ButtonGroup();
		
		final JRadioButton screenDrawerButton = new JRadioButton("Screen Drawer");
		screenDrawerButton.setSelected(true);
		group.add(screenDrawerButton);
		panel.add(screenDrawerButton, BorderLayout.NORTH);
		
		screenDrawerButton.addItemListener(new ItemListener() {	
			public void itemStateChanged(ItemEvent e) {
	            // Move the first child to the end of the scene graph
				if (screenDrawerButton.isSelected()) {
	                // Rotating child 0 to the end swaps the two children's order. With exactly two
	                // children, each click on the other button swaps them once, so the selected
	                // mode decides which child is traversed first.
	                root.addChild(root.getChild(0));
	                // Remove index 0 only after appending. Removing first would shift the indices
	                // and get the wrong node.
	                root.removeChild(0);
				}
			}
		});	
	
		final JRadioButton renderAreaButton = new JRadioButton("RenderArea");
		group.add(renderAreaButton);
		panel.add(renderAreaButton, BorderLayout.SOUTH);

		renderAreaButton.addItemListener(new ItemListener() {	
			public void itemStateChanged(ItemEvent e) {
				// Move the first child to the end of the scene graph
				if (renderAreaButton.isSelected()) {
	                // Same two-child rotation as the Screen Drawer button; the two listeners
	                // alternate because only one button can be selected in the group.
	                root.addChild(root.getChild(0));
	                root.removeChild(0);
				}
			}
		});	
	}
	
	/**
	 * Main entry point for the program.
	 */
	
	public static void main(String args[]) {
		ScreenDrawerService panel = new ScreenDrawerService();
		Frame window = new Frame("Open Inventor viewer using SoBraroMexClient");
		window.add(panel);
		window.setSize(WIDTH, HEIGHT);
		window.setResizable(false);
		
	    // Exit when the window is closed
		
		window.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// Exits the whole JVM, including any render threads still running.
				System.exit(0);
			}
		});
		
		window.setVisible(true);
	}

	 /**
	 * The ServiceMessageListener is used to stay informed about the
	 * connection state of the client.
	 */
	
  private class ServiceMessageListener implements SbEventListener<SoBraroMexClient.ServiceMessageEventArg> {
    public void onEvent(SoBraroMexClient.ServiceMessageEventArg eventArg) {
      switch (eventArg.getState()) {
      case CONNECTED:
        System.out.println("Connected.");
        break;
        
      case DISCONNECTED:
        System.out.println("Disconnected.");
        break;
        
      case START_NETWORK_CALIBRATION:
        System.out.println("Start network bandwidth calibration, please wait...");
        break;
        
      case FINISH_NETWORK_CALIBRATION:
        System.out.println("Network bandwidth calibration finished.");
        break;
        
      // Any other client state is reported as unknown rather than ignored.
      default:
        System.out.println("Unknown event.");
        break;
      }
    }
  }
  
}

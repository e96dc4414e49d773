package braromex.clientworkbench.clientworkbenchrenderingservice;

import com.calnedor.braromex.rendering.Connection;
import com.calnedor.braromex.rendering.KeepFrameQualityPolicy;
import com.calnedor.braromex.rendering.KeepFramesPerSecondPolicy;
import com.calnedor.braromex.rendering.RenderArea;
import com.calnedor.braromex.rendering.RenderAreaListener;

//==========================================================
// ClientWorkbenchRenderArea
//==========================================================
public class ClientWorkbenchRenderArea extends RenderAreaListener
{	
	//----------------------------------------------------------
	// Method: onReceivedMessage(RenderArea, Connection , String)
	//----------------------------------------------------------
	public void onReceivedMessage(final RenderArea renderArea, final Connection connection, String message)
	{
		// split the message using ' ' as a delimiter
		String[] elements = message.split(" ");
		
		// Only a key and value separated by exactly one space are handled; extra spaces give more
		// elements and land in the error branch. Unknown keys with two elements are ignored.
		if (elements.length == 2) {
			// get the key
			String key = elements[0];
			// get the value
			String value = elements[1];
			
			if (key.equals("POLICY")) {
				// Any other policy name leaves the current encoding policy unchanged.
				if (value.equals("KeepFrameQuality")) {
					connection.getSettings().setFrameEncodingPolicy(new KeepFrameQualityPolicy());
				} else if (value.equals("KeepFramesPerSecond")) {
					connection.getSettings().setFrameEncodingPolicy(new KeepFramesPerSecondPolicy());
				}
			} else if (key.equals("BANDWIDTH")) {
				// A non-numeric value throws NumberFormatException out of this handler.
				int bandwidth = Integer.parseInt(value);
				// Bandwidth goes to the client's settings, while the policy goes to this
				// connection's settings.
				connection.getClient().getSettings().setBandwidth(bandwidth);
			} else if (key.equals("WIDTH")) {
				 // get the new width
				int width = Integer.parseInt(value);
				// resize the render area, keeping the current height
				renderArea.resize(width, renderArea.getSceneManager().getSize().getY());
			} else if (key.equals("HEIGHT")) {
		        // get the new height
				int height = Integer.parseInt(value);
				// resize the render area, keeping the current width
				renderArea.resize(renderArea.getSceneManager().getSize().getX(), height);
			}
		} else {
			// The whole message is printed so the malformed input can be seen.
			System.out.println("Error in received command (unrecognized message: "+message+")");
		}
	}
}

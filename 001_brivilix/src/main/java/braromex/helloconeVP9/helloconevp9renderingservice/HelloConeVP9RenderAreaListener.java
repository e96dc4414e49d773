package braromex.helloconeVP9.helloconevp9renderingservice;

import com.calnedor.braromex.rendering.Connection;
import com.calnedor.braromex.rendering.FrameEncoders;
import com.calnedor.braromex.rendering.RenderArea;
import com.calnedor.braromex.rendering.RenderAreaListener;

/**
 * This class allows to perform some action on some events.
 * Especially on the onInitializedConnection event you can change the encoders set 
 * during the onOpenedConnection event.
 *
 */
public class HelloConeVP9RenderAreaListener extends RenderAreaListener {	
	/**
	 * Set some encoders for a new connection.
	 * @param renderArea The current render area.
	 * @param connection The new connection of the render area.
	 * @param encoders The encoders of this new connection.
	 */
	// Here, we propose to use VP9 encoders.
	public void onOpenedConnection(RenderArea renderArea, Connection connection, FrameEncoders encoders) {
		// Both encoders are proposed as a matching VP9 pair, which onRefusedEncoder uses to
		// recognise the first fallback step.
		encoders.setInteractiveEncoder(FrameEncoders.Encoders.VP9_VPX);
		encoders.setStillEncoder(FrameEncoders.Encoders.VP9_VPX);		
	}
	
	/**
	 * Inform that the connection is initialized and displays the actually used encoders.
	 * Also here we could change some encoders used by this connection.
	 * @param renderArea The current render area.
	 * @param connection The new opened connection of the render area.
	 * @param encoders The encoders used by this new opened connection.
	 */
	public void onInitializedConnection(RenderArea renderArea, Connection connection, FrameEncoders encoders) {
		// Put the right output.
		if (encoders.getInteractiveEncoder() == FrameEncoders.Encoders.JPEG &&
				encoders.getStillEncoder() == FrameEncoders.Encoders.JPEG)
			System.out.println("New connection using JPEG encoder for interactive and still frames.");
		else if (encoders.getInteractiveEncoder() == FrameEncoders.Encoders.JPEG &&
				encoders.getStillEncoder() == FrameEncoders.Encoders.PNG)
			System.out.println("New connection using JPEG encoder for interactive frames and PNG encoder for still frames.");
		else if (encoders.getInteractiveEncoder() == FrameEncoders.Encoders.VP9_VPX &&
				encoders.getStillEncoder() == FrameEncoders.Encoders.VP9_VPX)
			System.out.println("New connection using VPX encoder (CPU encoding) for interactive and still frames.");
		else
			System.out.println("New connection.");
	}
	
	/**
	 * Calls when some encoders have been refused by the server.
	 * You can change the encoders used by this connection in new proposals.
	 * If you don't want to change them or their are already all refused, you
	 * can close the connection, the client will not be able to connect.
	 * @param renderArea The current render area.
	 * @param connection The new opened connection of the render area.
	 * @param encoders The encoders used by this new opened connection.
	 */
	// Encoders proposal.
	public void onRefusedEncoder(RenderArea renderArea, Connection connection, FrameEncoders encoders) {
		// First, watch if VP9 encoders are not available.
		// If it is the case, set JPEG encoder for interactive frame and PNG encoder for still frame.
		if (encoders.getInteractiveEncoder() == FrameEncoders.Encoders.VP9_VPX &&
				encoders.getStillEncoder() == FrameEncoders.Encoders.VP9_VPX) {
			// Step one of the fallback chain: VP9 refused, retry with JPEG for interactive and PNG
			// for still frames.
			encoders.setInteractiveEncoder(FrameEncoders.Encoders.JPEG);
			encoders.setStillEncoder(FrameEncoders.Encoders.PNG);
		}
		// Else, try with only JPEG encoders.
		else if (encoders.getInteractiveEncoder() == FrameEncoders.Encoders.JPEG &&
				encoders.getStillEncoder() == FrameEncoders.Encoders.PNG) {
			// Step two: drop PNG and use JPEG for both frame types.
			encoders.setInteractiveEncoder(FrameEncoders.Encoders.JPEG);
			encoders.setStillEncoder(FrameEncoders.Encoders.JPEG);
		}
		// Else, close the connection since JPEG is missing on the server.
		else if (encoders.getInteractiveEncoder() == FrameEncoders.Encoders.JPEG &&
				encoders.getStillEncoder() == FrameEncoders.Encoders.JPEG) {
			// JPEG for both is the last proposal; if it is refused as well, the connection is
			// closed and the client cannot connect.
			System.out.println("Error: BraroMex codec libraries are missing.");
			connection.close();
		}
		// Default case, may not happen:
		else {
			// An unmatched pair falls back to JPEG for both, so a further refusal ends in the
			// closing branch.
			encoders.setInteractiveEncoder(FrameEncoders.Encoders.JPEG);
			encoders.setStillEncoder(FrameEncoders.Encoders.JPEG);
		}
	}
}

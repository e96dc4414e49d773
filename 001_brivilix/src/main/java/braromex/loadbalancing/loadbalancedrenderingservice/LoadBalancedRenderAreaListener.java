/*
 * On each initialized client connection, reads the shared Service's settings and sends the render
 * area a text message naming the service's address.
 */
package braromex.loadbalancing.loadbalancedrenderingservice;

import com.calnedor.braromex.rendering.Connection;
import com.calnedor.braromex.rendering.FrameEncoders;
import com.calnedor.braromex.rendering.RenderArea;
import com.calnedor.braromex.rendering.RenderAreaListener;
import com.calnedor.braromex.rendering.Service;
import com.calnedor.braromex.rendering.ServiceSettings;

public class LoadBalancedRenderAreaListener extends RenderAreaListener 
{
	@Override
	public void onInitializedConnection(RenderArea renderArea, Connection connection, FrameEncoders frameEncoders) 
	{
		// Set service address
		ServiceSettings settings = Service.instance().getSettings();
		renderArea.sendMessage(String.format("%s:%d", settings.getIP(), settings.getPort()));
	}
}

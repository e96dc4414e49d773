package medical.web.medicalremotermpr.service;

import com.calnedor.braromex.rendering.Service;
import com.calnedor.braromex.rendering.ServiceSettings;

/**
 * Starts the remote MPR service (MedicalRemoteMprService): a 3D volume view and three slice views,
 * one per render area id (renderArea3D_TOP_LEFT, renderArea2D_TOP_RIGHT, renderArea2D_BOTTOM_LEFT,
 * renderArea2D_BOTTOM_RIGHT). An optional argument of the form 'address port' gives the service
 * address and port, 127.0.0.1 8080 by default.
 */
public class Main {

	private static volatile boolean running = true;
	/**
	 * Set when the class is initialised, which happens on the thread running main; the shutdown
	 * hook waits for it.
	 */
	private final static Thread mainThread = Thread.currentThread();

	public static void main(String[] args) {
		String address = "127.0.0.1";
		int port = 8080;
		// Anything but exactly two arguments keeps the defaults; a port that is not a number
		// throws.
		if (args.length == 2) {
			address = args[0];
			port = Integer.parseInt(args[1]);
		}
		ServiceSettings settings = new ServiceSettings();
		settings.setIP(address);
		settings.setPort(port);
		Service.instance().addListener(new MedicalRemoteMprService());
		// When open fails, main returns without a message.
		if (Service.instance().open(settings)) {
			// On Ctrl + C the hook clears running, then waits for main to leave the loop and close
			// the service before the JVM exits.
			Runtime.getRuntime().addShutdownHook(new Thread() {
				@Override
				public void run() {
					try {
						running = false;
						mainThread.join();
					} catch (InterruptedException e) { }
				}
			});
			System.out.println("The Medical Remote MPR Rendering Service is running. Press Ctrl + C to stop.");
			try {
				while (running) {
					Service.instance().dispatch();
					// The 1 ms sleep keeps the loop from spinning a core between dispatches.
					Thread.sleep(1);
				}
			} catch (InterruptedException e) {
				// The service is closed in the finally block.
			} finally {
				Service.instance().close();
			}
		}
	}
}

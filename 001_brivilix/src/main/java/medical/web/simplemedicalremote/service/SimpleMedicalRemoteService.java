package medical.web.simplemedicalremote.service;

import com.calnedor.braromex.rendering.Service;
import com.calnedor.braromex.rendering.ServiceSettings;

/**
 * Starts the simple medical remote service: each render area shows the medical scene file below
 * (SimpleMedicalRemoteServiceListener). An optional argument of the form 'address port' gives the
 * service address and port, 127.0.0.1 8080 by default.
 */
public class SimpleMedicalRemoteService {

	public static final String SCENE = "$OIVJHOME/data/medical/data/files/simpleMedicalRemote.iv";

	private static volatile boolean running = true;
	/**
	 * Captured on the thread running main, because main is what initialises this class.
	 */
	private final static Thread mainThread = Thread.currentThread();

	public static void main(String[] args) {
		String address = "127.0.0.1";
		int port = 8080;
		// Only exactly two arguments replace the defaults; a port that is not a number throws
		// NumberFormatException.
		if (args.length == 2) {
			address = args[0];
			port = Integer.parseInt(args[1]);
		}
		ServiceSettings settings = new ServiceSettings();
		settings.setIP(address);
		settings.setPort(port);
		// The listener is registered before open, so it is in place when the service starts.
		Service.instance().addListener(new SimpleMedicalRemoteServiceListener(SCENE));
		if (Service.instance().open(settings)) {
			// The hook exists only once open succeeded. It stops the loop and waits until close
			// has run.
			Runtime.getRuntime().addShutdownHook(new Thread() {
				@Override
				public void run() {
					try {
						running = false;
						mainThread.join();
					} catch (InterruptedException e) { }
				}
			});
			System.out.println("The Simple Medical Remote Rendering Service is running. Press Ctrl + C to stop.");
			try {
				while (running) {
					Service.instance().dispatch();
					// Sleeps 1 ms between dispatches so the loop does not busy-wait.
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

package util;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Swing panel for a demo. Subclasses supply start and stop; demoMain calls start before the window
 * exists and stop when the window closes.
 */
public abstract class Example extends JPanel
{
	abstract public void start();
	abstract public void stop();
	
	public void demoMain(String title)
	{
		start();

		final JFrame mainWindow = new JFrame(title);
		// Destroy window and quit when user attempts to close the window
		mainWindow.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent event) {
					// Stop runs before dispose and exit, so subclasses can release resources while
					// the window still exists.
					stop();
					mainWindow.dispose();
					System.exit(0);
				}});
		mainWindow.getContentPane().add(this);
		mainWindow.pack();

		// Request that the mainWindow be displayed
		mainWindow.setVisible(true);
	}

}

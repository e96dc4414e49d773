/*
 * Runs a standalone SWT window that hosts an examiner viewer with a File menu. main() creates the
 * display and a 700x600 shell and places the viewer in the shell. It then builds the menu bar and
 * runs the event loop until the shell is closed, then frees SWT resources and the display. The
 * static viewer field is shared with the menu listeners: Open loads a chosen .iv file into it, and
 * Studio opens a tuning tool on its scene interactor.
 */
package inventor.viewercomponents.swt.glcanvas.renderareaguiintegration;

import com.calnedor.inventor.SoPreferences;
import com.calnedor.inventor.viewercomponents.swt.glcanvas.viewers.ViewerExaminer;
import com.calnedor.inventor.viewercomponents.swt.tools.SWTResourceManager;
import com.calnedor.ivtune.SoIvTune;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;

public class Main {

	/**
	 * Static so the static menu listeners can reach it; assigned in main() before the menu exists.
	 */
	private static ViewerExaminer viewer;
	
	public static void main(String[] args){
		Display display = new Display();
		Shell shell = new Shell(display);
		shell.setSize(700, 600);
		shell.setText("Simple SWT viewer");
		// Two columns whose widths are not forced equal.
		GridLayout layout = new GridLayout(2, false);
		shell.setLayout(layout);
		
		// Created before buildMenu() so that no listener can fire while the field is still unset.
		viewer = new ViewerExaminer(shell);
		buildMenu(shell);
		

		shell.open();
		// Standard SWT loop: dispatch pending events, and sleep when none are waiting.
		while (!shell.isDisposed()) {
            if (!display.readAndDispatch()) {
                display.sleep();
            }
        }
        // Shared SWT resources are released before the display they belong to.
        SWTResourceManager.dispose();
        display.dispose();
	}
	
	private static void buildMenu(final Shell shell){
		final Menu menuBar = new Menu(shell, SWT.BAR);
		shell.setMenuBar(menuBar);
		MenuItem fileMenuItem = new MenuItem(menuBar, SWT.CASCADE);
		fileMenuItem.setText("File");

		Menu fileMenu = new Menu(fileMenuItem);
		fileMenuItem.setMenu(fileMenu);
		
		MenuItem itemOpen = new MenuItem(fileMenu, SWT.NONE);
		itemOpen.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                String[] filterNames = new String[] {"Iv Files"};
                // Only files matching "*.iv" are offered.
                String[] filterExtensions = new String[] {"*.iv"};
                
                FileDialog dialog = new FileDialog(shell, SWT.OPEN);
                dialog.setFilterNames(filterNames);
                dialog.setFilterExtensions(filterExtensions);
				// The dialog starts in the models folder under the OIVJHOME preference.
				dialog.setFilterPath(SoPreferences.getValue("OIVJHOME")+File.separator+"data"+File.separator+"models");

                //default output is null

                String path = dialog.open();
                // A cancelled dialog leaves the current scene untouched.
                if(path!=null){
                	viewer.loadSceneGraph(path);
                }
            }
          });
		itemOpen.setImage(null);
		itemOpen.setText("Open");
		
		MenuItem itemStudio = new MenuItem(fileMenu, SWT.NONE);
		itemStudio.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
            	// Hands the render area's scene interactor to the tuning tool.
            	SoIvTune.start(viewer.getRenderArea().getSceneInteractor());
            }
          });
		itemStudio.setImage(null);
		itemStudio.setText("Run Open Inventor Studio");
		
		// Items appear in creation order, so this separator sits between Studio and Exit.
		new MenuItem(fileMenu, SWT.SEPARATOR);
		MenuItem itemExit = new MenuItem(fileMenu, SWT.NONE);
		itemExit.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
            	// Exits the JVM directly, skipping the disposal steps at the end of main().
            	System.exit(0);
            }
          });
		itemExit.setImage(null);
		itemExit.setText("Exit");
	}
	
}

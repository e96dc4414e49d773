/*
 * Shows a 3D model in an examiner viewer inside a Swing layout, with a File menu above it. start()
 * lays out the menu at the top, reads the chair model, puts it under a separator after a gradient
 * background, hands that root to the viewer, and frames it. stop() disposes the viewer. The menu's
 * Open item loads a chosen file and replaces the whole scene with it, Studio opens a tuning tool
 * on the viewer's scene interactor, and Exit ends the process. The viewer field is written in
 * start() and read later by the menu listeners and by stop().
 */
package inventor.viewercomponents.awt.glcanvas.renderareaguiintegration;

import com.calnedor.inventor.SoDB;
import com.calnedor.inventor.SoInput;
import com.calnedor.inventor.SoPreferences;
import com.calnedor.inventor.nodes.SoGradientBackground;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.viewercomponents.awt.glcanvas.viewers.ViewerExaminer;
import com.calnedor.ivtune.SoIvTune;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.filechooser.FileFilter;

import util.Example;

public class Main extends Example {

	/**
	 * Assigned in start() after buildMenu() runs; the listeners only read it when clicked, by
	 * which time it is set.
	 */
	private ViewerExaminer viewer;
	
	public static void main(String[] args){
		new Main().demoMain("Simple AWT viewer");
	}
	
	@Override
	public void start(){
		
		setLayout(new BorderLayout());
		
		add(buildMenu(), BorderLayout.NORTH);
		
		viewer = new ViewerExaminer();
        
        // Passed to SoInput exactly as written, with the variable prefix left in the path.
        SoNode sceneGraph = readSceneGraph("$OIVJHOME/data/models/chair.iv");

        SoSeparator scene = new SoSeparator();
        // The background is added before the model, so it is traversed and drawn first.
        scene.addChild(new SoGradientBackground());
			
		scene.addChild(sceneGraph);
        
		viewer.setSceneGraph(scene);
		// viewAll() frames the camera on the current graph, so it must come after setSceneGraph().
		viewer.viewAll();
        
        // BorderLayout uses this size when the window is laid out.
        viewer.setPreferredSize(new Dimension(500, 500));
        
        add(viewer, BorderLayout.CENTER);
	}
	
	@Override
	public void stop(){
		viewer.dispose();
	}
	
	private JMenuBar buildMenu(){
		// Makes popups heavyweight so the File menu can drop down over the GL canvas.
		JPopupMenu.setDefaultLightWeightPopupEnabled(false);
		final JMenuBar menuBar;
		JMenu fileMenu;
		JMenuItem item;

		//Create the menu bar.
		menuBar = new JMenuBar();
		
		//Build File Menu
		//Create the menu.
		fileMenu = new JMenu("File");

		//filter iv files
		FileFilter fileFilter = new FileFilter(){

			@Override
			public String getDescription() {
				return "Open-Inventor files";
			}

			@Override
			public boolean accept(File pathname) {
				// A null entry is never shown.
				if (pathname==null) return false;
				// Directories are accepted so the user can browse into them.
				if(pathname.isDirectory()) {
					return true;
				}
				// The match ignores case, so "CHAIR.IV" and "chair.iv" are both listed.
				return pathname.getName().toLowerCase().endsWith(".iv");
			}
			
		};
		
		//promt load IV files
		final JFileChooser ivFileChooser = new JFileChooser(new File(SoPreferences.getValue("OIVJHOME")+File.separator+"data"+File.separator+"models"));
		ivFileChooser.setFileFilter(fileFilter);
		// Removing "All Files" leaves the .iv filter as the only choice.
		ivFileChooser.removeChoosableFileFilter(ivFileChooser.getAcceptAllFileFilter());
		item=new JMenuItem("Open");
		item.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// Cancel or a dialog error leaves the current scene unchanged.
				if(ivFileChooser.showOpenDialog(null) != JFileChooser.APPROVE_OPTION){
					return;
				}
				SoNode sceneGraph = readSceneGraph(ivFileChooser.getSelectedFile().getAbsolutePath());
		        // Replaces the whole scene with the file's root, so the gradient background from
		        // start() is not kept.
		        viewer.setSceneGraph(sceneGraph);
		        viewer.viewAll();
			}
		});
		// The explicit indices fix the order: Open, Studio, separator, Exit.
		fileMenu.insert(item, 0);
		
		//open studio
		item=new JMenuItem("Run Open Inventor Studio");
		item.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				SoIvTune.start(viewer.getRenderArea().getSceneInteractor());
			}
		});
		fileMenu.insert(item, 1);
		
		//add separator
		fileMenu.insertSeparator(2);
		
		//add exit
		item=new JMenuItem("Exit");
		item.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// Ends the JVM directly, without calling stop().
				System.exit(0);
			}
		});
		fileMenu.insert(item, 3);
		
		//add menu in the menu bar
		menuBar.add(fileMenu);
		return menuBar;
		
	}
	
	/**
	 * Returns the file's root separator, or null after printing to stderr when the file cannot be
	 * opened or read. The file is closed on both read paths.
	 */
	private static SoNode readSceneGraph(String fileName){
		SoNode result=null;
        // Open the input file
        SoInput input = new SoInput();
        if (!input.openFile(fileName))
        {
                System.err.println("Cannot open file "+fileName);
                return null;
        }
 
        // Read the whole file into the database
        SoSeparator root = SoDB.readAll(input);
        // readAll returns null when parsing fails; the file is still closed before returning.
        if (root == null)
        {
                System.err.println("Problem reading file");
                input.closeFile();
                return null;
        }
        input.closeFile(); //close file
        result=root;
        return result;
	}
	
}

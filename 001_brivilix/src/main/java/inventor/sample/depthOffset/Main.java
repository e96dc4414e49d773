package inventor.sample.depthOffset;

import com.calnedor.inventor.SoDB;
import com.calnedor.inventor.SoInput;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import util.Example;
import util.ViewerComponentsFactory;

public class Main extends Example
{
	
    private  IViewerExaminer     myViewer;

    public void start() 
    {
                // Create a viewer.
		myViewer = ViewerComponentsFactory.createViewerExaminer();

		// read in a scene graph from disk, as a demo.
		SoSeparator myScene = readSceneGraph("$OIVJHOME/data/models/depthOffset.iv");
		// The loaded graph is put under its own root separator, so other nodes can be added beside
		// it later.
		SoSeparator root = new SoSeparator();
		root.addChild(myScene);
		
		// tell the viewer that this is the root of the
		// graph to display.
		myViewer.setSceneGraph(root);
		// position the camera
		myViewer.viewAll();

                // Set the viewer window preferred size
		Component viewerComponent = myViewer.getComponent();
		viewerComponent.setPreferredSize(new Dimension(600,500));

		setLayout(new BorderLayout());
		add(viewerComponent);

    }

    public void stop()
    {
		myViewer.dispose();
    }
	
    /**
     * Returns null if the file cannot be opened or parsed. Once the file is opened, it is closed
     * on both the failure and the success paths.
     */
    private static SoSeparator readSceneGraph( String fileName)
    {
		SoInput myInput = new SoInput();
		if (!myInput.openFile(fileName))
		{
			System.err.println("Cannot open file "+fileName);
			return null;
		}
		SoSeparator myGraph = SoDB.readAll(myInput);
		if( myGraph == null )
		{
			System.err.println("Problem reading file");
			myInput.closeFile();
			return null;
		}
		myInput.closeFile();
		
		return myGraph;
    }
    	
    public static void main(String[] args)
    {
 		Main me = new Main();
		me.demoMain("Depth offset");
    }
}

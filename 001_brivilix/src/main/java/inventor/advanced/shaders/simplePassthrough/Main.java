/*
 * Shows a scene loaded from an Inventor file in an examiner viewer, with no other nodes or
 * controls. createSceneGraph builds the file path from the class's package and reads the whole
 * file into one separator. start hands that separator to the viewer and frames it with viewAll.
 */
package inventor.advanced.shaders.simplePassthrough;

import com.calnedor.inventor.SoDB;
import com.calnedor.inventor.SoInput;
import com.calnedor.inventor.SoPreferences;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.io.File;

import util.Example;
import util.ViewerComponentsFactory;

public class Main extends Example
{
    private IViewerExaminer myViewer;

    //==============================================================================
    @Override
    public void start()
    {
        // create a scene
        myViewer = ViewerComponentsFactory.createViewerExaminer();
        myViewer.setSceneGraph( createSceneGraph() );
        myViewer.viewAll();

        // add components
        Component viewerComponent = myViewer.getComponent();
        viewerComponent.setPreferredSize(new Dimension(1024, 768));
        setLayout( new BorderLayout() );
        add(viewerComponent);
    }

    @Override
    public void stop()
    {
        myViewer.dispose();
    }

    //==============================================================================
    private SoSeparator createSceneGraph()
    {
        // For this package the relative part is
        // inventor/advanced/shaders/simplePassthrough/simplePassthrough.iv, with the platform
        // separator in place of each dot.
        String fileName = getClass().getPackage().getName().replace('.', File.separatorChar)
                + File.separator + "simplePassthrough.iv";
        // The relative path is placed under the OIVJHOME preference value and an examples folder.
        fileName = SoPreferences.getValue("OIVJHOME") + File.separator + "examples"
                + File.separator + fileName;

        SoInput in = new SoInput();
        if (!in.openFile(fileName))
        {
            System.err.println("Cannot open file " + fileName);
            // On either failure the method returns null, and start passes that null to
            // setSceneGraph.
            return null;
        }
        SoSeparator sceneGraph = SoDB.readAll(in);
        if (sceneGraph == null)
        {
            System.err.println("Problem reading file " + fileName);
            return null;
        }

        in.closeFile();
        return sceneGraph;
    }

    //==============================================================================
    public static void main(String[] args)
    {
        new Main().demoMain("Simple Passthrough Shader");
    }

}

/*
 * Loads the scene file `VolumeTextureCompose.iv` and displays it in an examiner viewer with
 * `NO_SORT` transparency. The file path is built from the `OIVJHOME` preference, an `examples`
 * folder and the package name turned into directories. `readSceneGraph` opens, reads and closes
 * the file and returns null if opening or reading fails. As in the other samples, `stop` disposes
 * the viewer created in `start`.
 */
package velmeto.sample.volumeTextureCompose;

import com.calnedor.inventor.SoDB;
import com.calnedor.inventor.SoInput;
import com.calnedor.inventor.SoPreferences;
import com.calnedor.inventor.actions.SoGLRenderAction;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.io.File;

import util.Example;
import util.ViewerComponentsFactory;

public class Main extends Example {
    // Starts the sample as a standalone application.
    public static void main(String[] arg) {
        new Main().demoMain("VolumeTextureCompose");
    }

    private IViewerExaminer myViewer;

    public void start() {

        myViewer = ViewerComponentsFactory.createViewerExaminer();

	String sep = File.separator;
	// Dots become path separators, so `velmeto.sample.volumeTextureCompose` becomes
	// `velmeto/sample/volumeTextureCompose` on a system using '/'.
	String packagePath =
	    this.getClass().getPackage().getName().replace('.', File.separatorChar);
	StringBuilder sb = new StringBuilder(50);
	sb.append(SoPreferences.getValue("OIVJHOME"));   sb.append(sep);
	sb.append("examples");                           sb.append(sep);
	sb.append(packagePath);
	sb.append(File.separator);
        String oivFilePath = sb.toString();
        String brainPhantomPath =
	    oivFilePath + "VolumeTextureCompose.iv";

        SoNode   volTex1Data ;
	volTex1Data = readSceneGraph(brainPhantomPath);

        SoSeparator  mescene  = new SoSeparator();

	mescene.addChild(volTex1Data);

	myViewer.getRenderArea().setTransparencyType(SoGLRenderAction.TransparencyTypes.NO_SORT);

	myViewer.setSceneGraph(mescene);

    	myViewer.viewAll();

	// Get the UI component of myViewer
	// and set its size and put it in the main panel.
        Component viewerComponent = myViewer.getComponent();
        viewerComponent.setPreferredSize(new Dimension(600, 500));

        setLayout(new BorderLayout());
        add(viewerComponent);
    }

    // Stops the sample.
    public void stop() {
        myViewer.dispose();
    }

    /**
     * The input is closed on both the success path and the read-failure path; when `openFile`
     * fails there is nothing to close.
     */
    private static SoNode readSceneGraph(String filename) {
	SoInput  in = new SoInput();

	if (!in.openFile(filename)) {
	    System.err.println("Cannot open file " + filename);
	    return null;
	}

	SoSeparator sceneGraph = SoDB.readAll(in);

	if (sceneGraph == null) {
	    System.err.println("Problem reading file");
	    in.closeFile();
	    return null;
	}

	in.closeFile();

	return sceneGraph;
    }

}

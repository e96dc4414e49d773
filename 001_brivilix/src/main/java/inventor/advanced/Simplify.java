package inventor.advanced;

import com.calnedor.inventor.SoDB;
import com.calnedor.inventor.SoInput;
import com.calnedor.inventor.nodes.SoGroup;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import util.Example;
import util.ViewerComponentsFactory;

/**
 * Base of the simplification demos: reads a scene file, lets the subclass simplify it, and shows
 * the simplified scene in an examiner viewer.
 */
public abstract class Simplify extends Example {

    /** The simplification levels asked of the simplify actions: the full model, then lighter ones. */
    protected float[] levels = {1.0f, 0.3f, 0.1f};

    private IViewerExaminer myViewer;

    /** Returns the scene to show for the scene read from the file. */
    protected abstract SoGroup getSimplifiedSceneGraph(SoGroup sceneGraph);

    /** Reads the file (the duck model when none is given) and shows its simplified scene. */
    public void start(String filename) {
        // With no file given, the duck model is shown.
        if (filename == null) {
            filename = "$OIVJHOME/data/models/duck.iv";
        }
        myViewer = ViewerComponentsFactory.createViewerExaminer();

        SoInput input = new SoInput();
        // When the file does not open, readAll is never called; both failures leave sceneGraph
        // null.
        SoSeparator sceneGraph = input.openFile(filename) ? SoDB.readAll(input) : null;
        if (sceneGraph == null) {
            System.err.println("Cannot read file " + filename);
        } else {
            myViewer.setSceneGraph(getSimplifiedSceneGraph(sceneGraph));
            myViewer.viewAll();
        }

        // The viewer is added even when reading failed, so the demo then shows an empty view.
        Component c = myViewer.getComponent();
        c.setPreferredSize(new Dimension(600, 500));
        setLayout(new BorderLayout());
        add(c);
    }

    public void stop() {
        // Valid only after start, which creates the viewer; otherwise myViewer is null.
        myViewer.dispose();
    }
}

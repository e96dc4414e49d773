/*
 * Reads a dog dish model, puts an SoMaterial node ahead of it, and attaches a material editor to
 * that node. A render area shows the result. start exits the process if the file cannot be opened
 * or read. stop disposes the editor and then the render area.
 */
package inventor.mentor.attachEditor;

import com.calnedor.inventor.SbViewportRegion;
import com.calnedor.inventor.SoDB;
import com.calnedor.inventor.SoInput;
import com.calnedor.inventor.nodes.SoMaterial;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.viewercomponents.awt.IRenderAreaExaminer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import util.Example;
import util.ViewerComponentsFactory;
import util.editors.MaterialEditor;

public class Main extends Example {

    private IRenderAreaExaminer myRenderArea;
    private MaterialEditor myEditor;

    public static void main(String args[]) {
        new Main().demoMain("Attach Editor");
    }

    public void start() {
        myRenderArea = ViewerComponentsFactory.createRenderAreaExaminer();

        // A Viewer to edit materials
        myEditor = new MaterialEditor();
        // The editor is shown in its own window, apart from the render area added to this panel.
        myEditor.setVisible(true);
        // Create a scene graph containing a material node and a model read from file
        SoMaterial myMtl = new SoMaterial();
        SoInput myIn = new SoInput();
        String filename = "$OIVJHOME/data/models/dogDish.iv";
        // The process stops with status 1 when openFile reports failure.
        if (!myIn.openFile(filename)) {
            System.err.println("Cannot open file " + filename);
            System.exit(1);
        }
        SoSeparator tank = SoDB.readAll(myIn);
        // A null result from readAll means the file contents could not be read, so the process
        // also exits.
        if (tank == null) {
            System.err.println("Cannot read file " + filename);
            System.exit(1);
        }
        // Attach the editor to the material node
        myEditor.attach(myMtl);
        // add the model to the graph
        SoSeparator root = new SoSeparator();
        // The material is added before the model so that it applies to the model's shapes.
        root.addChild(myMtl);
        root.addChild(tank);
        // set up the render area
        Component rendered_area = myRenderArea.getComponent();
        // The size is set before viewAll, so the viewport region built from getSize is 200 by 200.
        rendered_area.setSize(new Dimension(200, 200));
        myRenderArea.setSceneGraph(root);
        myRenderArea.viewAll(new SbViewportRegion(rendered_area.getSize()));

        this.setLayout(new BorderLayout());
        this.add(rendered_area);
    }

    public void stop() {
        // The editor is disposed before the render area.
        myEditor.dispose();
        myRenderArea.dispose();
    }
}

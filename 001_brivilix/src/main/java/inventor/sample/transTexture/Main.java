package inventor.sample.transTexture;

import com.calnedor.inventor.actions.SoGLRenderAction;
import com.calnedor.inventor.nodes.SoCube;
import com.calnedor.inventor.nodes.SoMaterial;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoSphere;
import com.calnedor.inventor.nodes.SoTexture2;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import util.Example;
import util.ViewerComponentsFactory;

public class Main extends Example {
    private IViewerExaminer myViewer;

    public void start() {
        // create the viewer
        myViewer = ViewerComponentsFactory.createViewerExaminer();

        SoSeparator root = new SoSeparator();

        // This separator keeps the texture and the 0.5 transparency off the sphere, whose red
        // material is added straight to root.
        SoSeparator texSeparator = new SoSeparator();
        root.addChild(texSeparator);

        // define the texture
        SoTexture2 brickTex = new SoTexture2();
        texSeparator.addChild(brickTex);
        brickTex.filename.setValue("$OIVJHOME/data/textures/rgb/sillyFace.rgb");

        // define the material
        SoMaterial mat = new SoMaterial();
        mat.diffuseColor.setValue(1f, 1f, 1f);
        mat.transparency.setValue(0.5f);
        texSeparator.addChild(mat);

        // add the box
        texSeparator.addChild(new SoCube());

        // ////////////////////////////
        // now we add a red sphere
        // define the material
        SoMaterial red = new SoMaterial();
        red.diffuseColor.setValue(1f, 0f, 0f);
        root.addChild(red);

        // add the sphere
        SoSphere sphere = new SoSphere();
        sphere.radius.setValue(0.5f);
        root.addChild(sphere);
        // /////////////////////////////

        // set the SceneGraph into the viewer
        myViewer.setSceneGraph(root);
        myViewer.viewAll();
        
        // OPAQUE_FIRST draws the opaque red sphere before the half-transparent cube, so the sphere
        // shows through the cube even though the cube comes first in the graph.
        myViewer.getRenderArea().setTransparencyType(SoGLRenderAction.TransparencyTypes.OPAQUE_FIRST);

        // get the viewer component and set it into this JPanel with a BorderLayout
        Component c = myViewer.getComponent();
        c.setPreferredSize(new Dimension(600, 500));
        setLayout(new BorderLayout());
        add(c);
    }

    public static void main(String[] args) {
        // run the sample
        Main example = new Main();
        example.demoMain("Transparent Texture");
    }

    public void stop() {
        // dispose the viewer
        myViewer.dispose();
    }
}

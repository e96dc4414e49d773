package inventor.mentor.editors;

import com.calnedor.inventor.SbViewportRegion;
import com.calnedor.inventor.SoPath;
import com.calnedor.inventor.actions.SoSearchAction;
import com.calnedor.inventor.nodekits.SoAppearanceKit;
import com.calnedor.inventor.nodekits.SoShapeKit;
import com.calnedor.inventor.nodes.SoDirectionalLight;
import com.calnedor.inventor.nodes.SoMaterial;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoSphere;
import com.calnedor.inventor.viewercomponents.awt.IRenderAreaInteractive;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import util.Example;
import util.ViewerComponentsFactory;
import util.editors.DirectionalLightEditor;
import util.editors.MaterialEditor;

/**
 * Creates a simple scene with one sphere, a
 * default camera, and a single directional
 * light, and then connects a material editor
 * and a directional light editor to it so that you
 * can see how the editor modifies the rendering.
 */
public class Main extends Example {
    private IRenderAreaInteractive myRenderArea;
    MaterialEditor mtlEditor;
    DirectionalLightEditor ltEditor;

    public static void main(String[] args) {
        Example test = new Main();
        test.demoMain("Main Window: Sphere In A Shape Kit");
    }

    public void start() {
        myRenderArea = ViewerComponentsFactory.createRenderAreaInteractive();

        // Create the root of our scene graph.
        SoSeparator root = new SoSeparator();

        // An appearance kit holds the sphere's material and
        // a shape kit holds the sphere itself.
        SoAppearanceKit sphereAp = new SoAppearanceKit();
        // Setting the material here already creates the part that getPart fetches below.
        sphereAp.set("material { diffuseColor .8 .3 .1 }");
        SoShapeKit sphereKit = new SoShapeKit();
        sphereKit.setPart("shape", new SoSphere());

        // Attach the Material editor to the appearance kit's material,
        // creating the material part if needed.
        mtlEditor = new MaterialEditor();
        SoMaterial sphereMtl =
           (SoMaterial) sphereAp.getPart("material", true);
        mtlEditor.setTitle("Material of Sphere");
        mtlEditor.setVisible(true);
        mtlEditor.attach(sphereMtl);

        // find the default directional light
        SoSearchAction sa = new SoSearchAction();
        sa.setNodeClass(SoDirectionalLight.class);
        // The search runs on the scene interactor, which holds the default headlight; the root
        // contains no light.
        sa.apply(myRenderArea.getSceneInteractor());
        SoPath ltpath = sa.getPath();
        // Returning here leaves the scene unattached and ltEditor null, which is why stop() tests
        // it.
        if (ltpath == null) {
            System.err.println("Headlight not found");
            return;
        }

        ltEditor = new DirectionalLightEditor();
        ltEditor.setTitle("Lighting of Sphere");
        ltEditor.setVisible(true);
        ltEditor.attach(ltpath);

        root.addChild(sphereAp);
        root.addChild(sphereKit);

        Component c = myRenderArea.getComponent();
        myRenderArea.setSceneGraph(root);
        // The region comes from the component's current size, which may not match its size after
        // layout.
        myRenderArea.viewAll(new SbViewportRegion(c.getSize()));

        // add viewer to the example's panel
        c.setPreferredSize(new Dimension(600, 500));
        setLayout(new BorderLayout());
        add(c);
    }

    public void stop() {
        // try to get rid of widgets created
        mtlEditor.dispose();
        if (ltEditor != null) {
            ltEditor.dispose();
        }
        myRenderArea.dispose();
    }
}

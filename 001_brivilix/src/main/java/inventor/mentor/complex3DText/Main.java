package inventor.mentor.complex3DText;

import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.SbVec2f;
import com.calnedor.inventor.nodes.SoCamera;
import com.calnedor.inventor.nodes.SoFont;
import com.calnedor.inventor.nodes.SoGroup;
import com.calnedor.inventor.nodes.SoLinearProfile;
import com.calnedor.inventor.nodes.SoMaterial;
import com.calnedor.inventor.nodes.SoMaterialBinding;
import com.calnedor.inventor.nodes.SoProfileCoordinate2;
import com.calnedor.inventor.nodes.SoText3;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import util.Example;
import util.ViewerComponentsFactory;

public class Main extends Example {
    private IViewerExaminer myViewer;

    public static void main(String[] args) {
        Example test = new Main();
        test.demoMain("Complex 3D Text");
    }

    public void start() {
        myViewer = ViewerComponentsFactory.createViewerExaminer();

        // Adjust the camera's near and far distances
        SoCamera myCamera = myViewer.getRenderArea().getSceneInteractor().getCamera();
        // Near 5 and far 15 are clipping planes, so geometry closer than 5 or farther than 15 from
        // the camera is cut off.
        myCamera.nearDistance.setValue(5.0f);
        myCamera.farDistance.setValue(15.0f);

        // Define a white and two yellow color definitions
        // for use by the SOMaterial node
        SoMaterial myMaterial = new SoMaterial();
        // With PER_PART binding, SoText3 takes one color per part: front white, sides yellow, back
        // yellow.
        SbColor [] colors = {   new SbColor(1, 1, 1),
                                new SbColor(1, 1, 0),
                                new SbColor(1, 1, 0), };
        myMaterial.diffuseColor.setValues(0, colors);
        myMaterial.specularColor.setValue(colors[0]);
        myMaterial.shininess.setValue(.1f);

        // Define a font
        SoFont myFont = new SoFont();

        // Define the profile of the text
        SoProfileCoordinate2 myProfileCoord = new SoProfileCoordinate2();
        // Profile across the text depth: up 0.25 over 0.25, flat for 1.0, down 0.25 over the last
        // 0.25. This gives a bevel on each edge and a total depth of 1.5.
        SbVec2f [] profilePts = {new SbVec2f(0.0f, 0.0f),
                                 new SbVec2f(.25f, .25f),
                                 new SbVec2f(1.25f, .25f),
                                 new SbVec2f(1.5f, 0.0f), };
        myProfileCoord.point.setValues(0, profilePts);
        SoLinearProfile myLinearProfile = new SoLinearProfile();
        // All four points are used in order, joined by straight segments.
        int [] index = {0, 1, 2, 3};
        myLinearProfile.index.setValues(0, index);

        // Spread the material definition across the text
        SoMaterialBinding myMatBinding = new SoMaterialBinding();
        // Without PER_PART, only the first color (white) would be used for every part.
        myMatBinding.value.setValue(SoMaterialBinding.Bindings.PER_PART);

        // Define the text to be displayed
        SoText3 myText3 = new SoText3();
        myText3.string.setValue("Beveled Text");
        myText3.justification.setValue(SoText3.Justifications.CENTER);
        // ALL draws the sides and back too; with only the front, the beveled profile and yellow
        // colors would not show.
        myText3.parts.setValue(SoText3.PartType.ALL);

        // Place all of the definitions into a scene graph
        SoGroup myGroup = new SoGroup();
        // Property nodes must come before the text in traversal order, or they would not affect
        // it.
        myGroup.addChild(myMaterial);
        myGroup.addChild(myFont);
        myGroup.addChild(myProfileCoord);
        myGroup.addChild(myLinearProfile);
        myGroup.addChild(myMatBinding);
        myGroup.addChild(myText3);

        // Connect the scene graph to the viewer
        myViewer.setSceneGraph(myGroup);

        // Display the scene
        myViewer.viewAll();

        // add viewer to the example's panel
        Component c = myViewer.getComponent();
        c.setPreferredSize(new Dimension(600, 500));
        setLayout(new BorderLayout());
        add(c);
    }

    public void stop() {
        myViewer.dispose();
    }
}

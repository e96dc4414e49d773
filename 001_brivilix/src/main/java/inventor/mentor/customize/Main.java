package inventor.mentor.customize;

import com.calnedor.inventor.draggers.SoTranslate1Dragger;
import com.calnedor.inventor.engines.SoCalculator;
import com.calnedor.inventor.nodekits.SoShapeKit;
import com.calnedor.inventor.nodes.SoCube;
import com.calnedor.inventor.nodes.SoMaterial;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoText3;
import com.calnedor.inventor.nodes.SoTransform;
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
        test.demoMain("Customized Sliders");
    }

    public void start() {
        myViewer = ViewerComponentsFactory.createViewerExaminer();

        SoSeparator myXAxisRoot = new SoSeparator();
        SoSeparator myYAxisRoot = new SoSeparator();
        SoSeparator myZAxisRoot = new SoSeparator();
        SoTransform myXTransform = new SoTransform();
        SoTransform myYTransform = new SoTransform();
        SoTransform myZTransform = new SoTransform();
        // Each slider sits along one edge of the 16x8x16 box, whose extents are ±8, ±4, ±8. The Y
        // slider is turned 1.57 rad (about 90°) around Z, and the Z slider -90° around Y, so each
        // local x axis follows its world axis.
        myXTransform.set( "translation  0 -4 8");
        myYTransform.set( "translation -8  0 8 rotation 0 0 1  1.57");
        myZTransform.set( "translation -8 -4 0 rotation 0 1 0 -1.57");
        myXAxisRoot.addChild(myXTransform);
        myYAxisRoot.addChild(myYTransform);
        myZAxisRoot.addChild(myZTransform);

        // Define three 1D translation draggers
        SoTranslate1Dragger myXTranslator = new SoTranslate1Dragger();
        SoTranslate1Dragger myYTranslator = new SoTranslate1Dragger();
        SoTranslate1Dragger myZTranslator = new SoTranslate1Dragger();
        // Add the dragger to the draggers' axis root
        myXAxisRoot.addChild(myXTranslator);
        myYAxisRoot.addChild(myYTranslator);
        myZAxisRoot.addChild(myZTranslator);

        // Define parts to be used for non-selected and active translator parts
        SoSeparator myNonSelected = new SoSeparator();
        SoSeparator mySelected = new SoSeparator();
        SoMaterial myMatWhite = new SoMaterial();
        SoMaterial myMatYellow = new SoMaterial();
        myMatWhite.diffuseColor.setValue(1f, 1f, 1f);
        myMatYellow.diffuseColor.setValue(1f, 1f, 0f);

        myNonSelected.addChild( myMatWhite );
        mySelected.addChild( myMatYellow );

        // Define a shared cube shape
        SoCube cube = new SoCube();
        // Width 3 lies along the dragger's local x, its sliding direction.
        cube.set( "width 3 height .4 depth .4");
        myNonSelected.addChild(cube);
        // The same cube and separators are shared by all three draggers, so editing them changes
        // every slider.
        mySelected.addChild(cube);

        // Define the dragger parts for all three translators
        myXTranslator.setPart("translator", myNonSelected);
        myXTranslator.setPart("translatorActive", mySelected);

        myYTranslator.setPart("translator", myNonSelected);
        myYTranslator.setPart("translatorActive", mySelected);

        myZTranslator.setPart("translator", myNonSelected);
        myZTranslator.setPart("translatorActive", mySelected);

        // Define a text string to display near sliders
        SoShapeKit myTextKit = new SoShapeKit();
        SoText3 myText = new SoText3();
        myTextKit.setPart( "shape", myText);
        myText.justification.setValue(SoText3.Justifications.CENTER);
        // Three entries draw as three text lines.
        myText.string.set1Value(0, "Slide Cubes");
        myText.string.set1Value(1, "To");
        myText.string.set1Value(2, "Move Me");
        myTextKit.set( "font { size 2}");
        myTextKit.set( "material { diffuseColor 1 1 0}");

        // Define an SoShapeKit to display the maximum position
        // of the cube within an SoCube shape.
        SoShapeKit myMaximumKit = new SoShapeKit();
        myMaximumKit.setPart( "shape", new SoCube());
        myMaximumKit.set( "drawStyle { style LINES }");
        myMaximumKit.set( "lightModel { model BASE_COLOR }");
        myMaximumKit.set( "pickStyle { style UNPICKABLE }");
        myMaximumKit.set( "material { diffuseColor 1 0 1 }");
        myMaximumKit.set( "shape { width 16 height 8 depth 16 }");

        // An engine is associated with the 3D translation part
        // of the shape kit object to move the object with
        // the three sliders.
        SoCalculator myTransCalc = new SoCalculator();
        // Each dragger reports movement in its own x component.
        myTransCalc.A.connectFrom( myXTranslator.translation);
        myTransCalc.B.connectFrom( myYTranslator.translation);
        myTransCalc.C.connectFrom( myZTranslator.translation);

        // The oA vector is set to the values from the
        // three sliders.
        myTransCalc.expression.setValue( "oA = vec3f(A[0],B[0],C[0])");

        // Get the translation part of the shape kit. The true
        // parameter tells getPart to "create" part if not
        // currently available.
        SoTransform myTrans =
           (SoTransform)myTextKit.getPart( "transform", true);

        // The transform's translation part is set to the
        // calculator's output values
        myTrans.translation.connectFrom( myTransCalc.oA);

        // Define the root for the entire scene graph
        SoSeparator root = new SoSeparator();

        // Add the three translator roots and other shape kits
        root.addChild(myXAxisRoot);
        root.addChild(myYAxisRoot);
        root.addChild(myZAxisRoot);

        root.addChild(myTextKit);
        // The box has no fixed position, so it stays centered at the origin while the text moves.
        root.addChild(myMaximumKit);

        // Connect the scene graph to the viewer
        myViewer.setSceneGraph(root);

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

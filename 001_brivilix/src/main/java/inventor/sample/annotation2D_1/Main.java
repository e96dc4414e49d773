/*
 * Shows a loaded model with three text labels that stay fixed near the corners of the window. The
 * model is read into a root separator. A second separator holds its own orthographic camera, a
 * font, a white material and one small separator per label, each pairing a translation with a text
 * node. No code here moves that annotation camera, so the labels keep their place while the viewer
 * turns the model, and stop disposes of the viewer that start created.
 */
package inventor.sample.annotation2D_1;

import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.SoDB;
import com.calnedor.inventor.SoInput;
import com.calnedor.inventor.nodes.SoFont;
import com.calnedor.inventor.nodes.SoMaterial;
import com.calnedor.inventor.nodes.SoOrthographicCamera;
import com.calnedor.inventor.nodes.SoResetTransform;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoText2;
import com.calnedor.inventor.nodes.SoTranslation;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import util.Example;
import util.ViewerComponentsFactory;

public class Main extends Example {

    private IViewerExaminer myViewer;

    @Override
    public void start() {
        myViewer = ViewerComponentsFactory.createViewerExaminer();
        SoSeparator root = new SoSeparator();


        root.addChild(readSceneGraph("$OIVJHOME/data/models/spongetri4.iv"));


        SoSeparator annotGroup = new SoSeparator();
        // Left at its defaults, this camera looks down the negative z axis from z = 1 with a view
        // height of 2, so x and y from about -1 to 1 fill the view, the range the label
        // translations below use.
        SoOrthographicCamera annotCam = new SoOrthographicCamera();
        SoFont annotFont = new SoFont();
        SoMaterial annotMat = new SoMaterial();

        annotFont.name.setValue("Arial");
        annotFont.size.setValue(20F);
        annotFont.renderStyle.setValue(SoFont.RenderStyles.TEXTURE);

        annotMat.diffuseColor.setValue(new SbColor(1F, 1F, 1F));

        // The font and material sit before every label group in this separator, so each label
        // inherits them.
        root.addChild(annotGroup);
        annotGroup.addChild(annotCam);
        annotGroup.addChild(annotFont);
        annotGroup.addChild(annotMat);


        SoSeparator upperLeftGroup = new SoSeparator();
        SoTranslation upperLeftTransl = new SoTranslation();
        SoText2 upperLeftText = new SoText2();

        // Text is drawn from its baseline upward, so the upper label sits at y = 0.9 rather than
        // 0.99 to keep the 20-point glyphs under the top edge, while x = -0.99 starts it just
        // inside the left edge.
        upperLeftTransl.translation.setValue(new SbVec3f(-0.99F, 0.9F, 0F));
        upperLeftText.string.setValue("Upper Left");
        upperLeftGroup.addChild(upperLeftTransl);
        upperLeftGroup.addChild(upperLeftText);
        annotGroup.addChild(upperLeftGroup);


        SoSeparator lowerLeftGroup = new SoSeparator();
        SoTranslation lowerLeftTransl = new SoTranslation();
        SoText2 lowerLeftText = new SoText2();

        lowerLeftTransl.translation.setValue(new SbVec3f(-0.99F, -0.95F, 0F));
        lowerLeftText.string.setValue("Lower Left");
        lowerLeftGroup.addChild(lowerLeftTransl);
        lowerLeftGroup.addChild(lowerLeftText);
        annotGroup.addChild(lowerLeftGroup);



        SoSeparator lowerRightGroup = new SoSeparator();
        SoTranslation lowerRightTransl = new SoTranslation();
        SoText2 lowerRightText = new SoText2();

        lowerRightTransl.translation.setValue(new SbVec3f(0.99F, -0.95F, 0F));
        lowerRightText.string.setValue("Lower Right");
        // Right justification ends the string at the translation point, so it grows leftward from
        // x = 0.99 and stays inside the right edge.
        lowerRightText.justification.setValue(SoText2.Justifications.RIGHT);
        lowerRightGroup.addChild(lowerRightTransl);
        lowerRightGroup.addChild(lowerRightText);
        annotGroup.addChild(lowerRightGroup);


        // Placed last so the bounding box gathered from the annotation group is reset and the
        // labels do not widen the bounds that viewAll fits to the model.
        SoResetTransform rt=new SoResetTransform();
        rt.whatToReset.setValue(SoResetTransform.ResetTypes.BBOX);
        annotGroup.addChild(rt);


        myViewer.setSceneGraph(root);
        myViewer.viewAll();

        // get the AWT component for this viewer and add it to this container
        Component myViewerComp = myViewer.getComponent();
        myViewerComp.setPreferredSize(new Dimension(600, 500));
        setLayout(new BorderLayout());
        add(myViewerComp);
    }

    @Override
    public void stop() {
        myViewer.dispose();
    }

    /**
     * Returns null when the file cannot be opened and when its contents cannot be read; the input
     * is closed on the read-failure and success paths.
     */
    private static SoSeparator readSceneGraph(String fileName) {
        SoSeparator root;

        final SoInput in = new SoInput();
        if (!in.openFile(fileName)) {
            System.err.println("Cannot open file " + fileName);
            return null;
        }

        root = SoDB.readAll(in);
        if (root == null) {
            System.err.println("Problem reading file");
            in.closeFile();
            return null;
        }
        in.closeFile();
        return root;

    }

    public static void main(String[] args) {

        Example viewerExample = new Main();
        viewerExample.demoMain("2D Annotation");

    }
}

/*
 * Builds a bar chart in which each of ten values is drawn with one of two shapes, a cone or a
 * cylinder, chosen by comparing the value with a threshold. start creates the viewer, the domain,
 * a regular 1D mesh, a font, the axes, a red material and the generalized bar, then adds them in
 * order to one separator for the viewer. stop disposes the viewer.
 */
package brivilix.graph.sample.generalizedBar;

import com.calnedor.inventor.SbVec2f;
import com.calnedor.inventor.nodes.SoCone;
import com.calnedor.inventor.nodes.SoCylinder;
import com.calnedor.inventor.nodes.SoMaterial;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.brivilix.graph.PoGeneralizedBar;
import com.calnedor.brivilix.graph.PoGroup2Axis;
import com.calnedor.brivilix.nodes.PoDomain;
import com.calnedor.brivilix.nodes.PoMiscTextAttr;
import com.calnedor.brivilix.nodes.PoRegularMesh1D;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import util.Example;
import util.ViewerComponentsFactory;

public class Main extends Example {
    private IViewerExaminer myViewer;
    
    /**
     * Begins the sample execution.
     */
    public void start() {
        float values[] =
            new float[] { 0.5f, 3.8f, 1.2f, 7.2f, 9.3f, 7.2f, 6.0f,
                    7.5f, 4.1f, 1.5f };

        myViewer = ViewerComponentsFactory.createViewerExaminer();

        // Common definitions
        PoDomain domain = new PoDomain();
        domain.min.setValue(0, 0, 0);
        domain.max.setValue(10, 10, 10);

        PoMiscTextAttr textAttr = new PoMiscTextAttr();
        textAttr.fontName.setValue("Courier New");

        SoSeparator sceneGraph = new SoSeparator();

        // Data values
        PoRegularMesh1D samples2DData = new PoRegularMesh1D();
        // The ten samples run from 0.5 to 9.5 in steps of one unit, which keeps every bar inside
        // the 0..10 domain.
        samples2DData.setGeometry(values.length, 0.5f, 9.5f);
        samples2DData.addValuesSet(0, values);

        // Generalized Bars
        SoSeparator gBar1 = new SoSeparator();
        gBar1.addChild(new SoCone());

        SoSeparator gBar2 = new SoSeparator();
        gBar2.addChild(new SoCylinder());

        PoGeneralizedBar bar = new PoGeneralizedBar();
        // Values below 5.0 use the shape at index 0 and the others use the shape at index 1. For
        // example, 0.5, 3.8, 1.2, 4.1 and 1.5 give cones, while 7.2, 9.3, 7.2, 6.0 and 7.5 give
        // cylinders.
        bar.threshold.setValue(5.0f);
        // A uniform scale of 0.35 shrinks each shape so that it fits within the one-unit spacing
        // of the samples.
        bar.scaleFactor.setValue(0.35f, 0.35f, 0.35f);
        bar.bars.set1Value(0, gBar1);
        bar.bars.set1Value(1, gBar2);

        // Axis
        PoGroup2Axis axis = new PoGroup2Axis(new SbVec2f(0, 0),
                new SbVec2f(10, 10), PoGroup2Axis.AxisTypes.LINEAR,
                PoGroup2Axis.AxisTypes.LINEAR, "X-Axis", "Y-Axis");

        SoMaterial material = new SoMaterial();
        // The white ambient and specular colours with a shininess of 0.8 give the red shapes
        // bright highlights.
        material.ambientColor.setValue(1.0f, 1.0f, 1.0f);
        material.diffuseColor.setValue(1.0f, 0.0f, 0.0f);
        material.specularColor.setValue(1.0f, 1.0f, 1.0f);
        material.shininess.setValue(0.8f);

        // Add
        sceneGraph.addChild(domain);
        sceneGraph.addChild(samples2DData);
        sceneGraph.addChild(textAttr);
        sceneGraph.addChild(axis);
        sceneGraph.addChild(material);
        sceneGraph.addChild(bar);

        myViewer.setSceneGraph(sceneGraph);
        myViewer.viewAll();

        // Put the viewer inside the layout as usual
        Component component = myViewer.getComponent();
        component.setPreferredSize(new Dimension(600, 500));
        setLayout(new BorderLayout());
        add(component);
    }

    /**
     * The viewer has to be free in <code>stop()</code>.
     */
    public void stop() {
        myViewer.dispose();
    }

    public static void main(String[] args) {
        new Main().demoMain("GeneralizedBar");
    }
};

/*
 * Builds a bar chart of ten values drawn as cones and shows it in an examiner viewer placed inside
 * this component. start creates the viewer and fills one separator with a domain, a regular 1D
 * mesh holding the values, a font, a pair of axes, a red material and the bar node, then gives
 * that graph to the viewer. stop disposes the viewer, so it depends on start having run first.
 */
package brivilix.graph.sample.conicBar;

import com.calnedor.inventor.SbVec2f;
import com.calnedor.inventor.nodes.SoMaterial;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.inventor.viewercomponents.nodes.SceneExaminer;
import com.calnedor.brivilix.graph.PoConicBar;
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
    
    public void start() {
        float values[] =
            new float[] { 0.5f, 3.8f, 1.2f, 7.2f, 9.3f, 7.2f, 6.0f,
                    7.5f, 4.1f, 1.5f };

        myViewer = ViewerComponentsFactory.createViewerExaminer();
        SceneExaminer examiner = myViewer.getRenderArea().getSceneInteractor();
        examiner.setNavigationMode(SceneExaminer.NavigationMode.PLANE);

        // Common definitions
        PoDomain domain = new PoDomain();
        domain.min.setValue(0, 0, 0);
        // The 0..10 range on each axis matches the axis group's corners at (0,0) and (10,10), so
        // the bars and the axes share one frame.
        domain.max.setValue(10, 10, 10);

        PoMiscTextAttr textAttr = new PoMiscTextAttr();
        textAttr.fontName.setValue("Courier New");

        SoSeparator sceneGraph = new SoSeparator();

        // Data values
        PoRegularMesh1D samples2DData = new PoRegularMesh1D();
        // Ten samples spread evenly from 0.5 to 9.5 lie (9.5 - 0.5) / 9 = 1 unit apart, which puts
        // each bar in the middle of its own unit cell inside the 0..10 domain.
        samples2DData.setGeometry(values.length, 0.5f, 9.5f);
        samples2DData.addValuesSet(0, values);

        // Conic Bar
        PoConicBar bar = new PoConicBar();
        // A bottom radius of 0.5 gives each cone a base one unit wide, the same as the sample
        // spacing, so neighbouring bases just touch.
        bar.bottomRadius.setValue(0.5f);

        // Axis
        PoGroup2Axis axis = new PoGroup2Axis(new SbVec2f(0, 0),
                new SbVec2f(10, 10), PoGroup2Axis.AxisTypes.LINEAR,
                PoGroup2Axis.AxisTypes.LINEAR, "X-Axis", "Y-Axis");

        SoMaterial material = new SoMaterial();
        material.diffuseColor.setValue(0.7f, 0.0f, 0.0f);
        material.specularColor.setValue(0.8f, 0.0f, 0.0f);
        material.shininess.setValue(0.4f);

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

    public void stop() {
        // myViewer stays null until start has run, so calling stop first would throw a
        // NullPointerException.
        myViewer.dispose();
    }

    public static void main(String[] args) {
        new Main().demoMain("ConicBar");
    }
};

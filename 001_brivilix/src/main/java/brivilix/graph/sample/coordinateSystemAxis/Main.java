/*
 * Shows one coordinate-system axis node in an examiner viewer, with its arrow colours and font set
 * through part-path strings. start builds the viewer and the scene, and stop disposes the viewer.
 */
package brivilix.graph.sample.coordinateSystemAxis;

import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.brivilix.graph.PoCoordinateSystemAxis;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import util.Example;
import util.ViewerComponentsFactory;

public class Main extends Example {
    private IViewerExaminer myViewer;

    public void start() {
        myViewer = ViewerComponentsFactory.createViewerExaminer();

        PoCoordinateSystemAxis axis = new PoCoordinateSystemAxis();
        // This factor sets how far each axis title is moved; here it is 0.1.
        axis.titleTranslationFactor.setValue(0.1f);
        // set takes a part path and a field string and is checked only at run time, so the
        // compiler does not catch a mistyped path. Here the x arrow is made red and the y arrow
        // green.
        axis.set("xArrow.appearance.material", "diffuseColor 1 0 0");
        axis.set("yArrow.appearance.material", "diffuseColor 0 1 0");
        axis.set("appearance.font", "name Arial size 10");
        SoSeparator sceneGraph = new SoSeparator();
        sceneGraph.addChild(axis);

        myViewer.setSceneGraph(sceneGraph);
        myViewer.viewAll();

        // Put the viewer inside the layout as usual
        Component component = myViewer.getComponent();
        component.setPreferredSize(new Dimension(600, 500));
        setLayout(new BorderLayout());
        add(component);
    }

    public void stop() {
        myViewer.dispose();
    }

    public static void main(String[] args) {
        new Main().demoMain("Coordinate System Axis");
    }
};

/*
 * Shows nine points as bars in a 3D examiner viewer, colored by one scalar per point, inside a
 * labeled three-axis frame. start() sets up a color mapping, a data domain and a font. It adds
 * them to one separator ahead of the axis group and the bars, so traversal applies them, and then
 * embeds the viewer. stop() disposes of that viewer.
 */
package brivilix.graph.sample.pointsFieldBars;

import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.brivilix.graph.PoGroup6Axis3;
import com.calnedor.brivilix.graph.PoPointsFieldBars;
import com.calnedor.brivilix.nodes.PoDomain;
import com.calnedor.brivilix.nodes.PoLinearDataMapping;
import com.calnedor.brivilix.nodes.PoMiscTextAttr;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import util.Example;
import util.ViewerComponentsFactory;

public class Main extends Example {

    /**
     * Assigned in start() and used by stop(), which throws a NullPointerException if start() never
     * ran.
     */
    private IViewerExaminer    myViewer;

    public Main() {
            super();
    }

    public void start() {

            myViewer = ViewerComponentsFactory.createViewerExaminer();

            SbVec3f[] coordinates = {
                    new SbVec3f(10.0f, 10.0f, 12.0f),
                    new SbVec3f(20.0f, 60.0f, 60.0f),
                    new SbVec3f(60.0f, 20.0f, 90.0f),
                    new SbVec3f(50.0f, 40.0f, 50.0f),
                    new SbVec3f(80.0f, 70.0f, 30.0f),
                    new SbVec3f(80.0f, 30.0f, 20.0f),
                    new SbVec3f(30.0f, 50.0f, 40.0f),
                    new SbVec3f(30.0f, 20.0f, 60.0f),
                    new SbVec3f(30.0f, 80.0f, 30.0f) };


            // One scalar per coordinate, matched by index; each equals the z value of its point,
            // for example 90 for (60, 20, 90).
            float[] scalars = { 12.0f, 60.0f, 90.0f, 50.0f, 30.0f, 20.0f, 40.0f, 60.0f, 30.0f, };

            PoLinearDataMapping mapping = new PoLinearDataMapping();
            // Ends of the color ramp: value1 0 pairs with white and value2 100 with red, so a
            // scalar of 90 lies at 0.9 of that range.
            mapping.color1.setValue(new SbColor(1.0f, 1.0f, 1.0f));
            mapping.color2.setValue(new SbColor(1.0f, 0.0f, 0.0f));
            mapping.value1.setValue(0.0f);
            mapping.value2.setValue(100.0f);

            PoDomain domain = new PoDomain();
            // Spans 0 to 90 on each axis, the same box given to the axis group; every coordinate
            // and scalar above falls within 0 to 90.
            domain.min.setValue(0.0f,0.0f,0.0f);
            domain.max.setValue(90.0f,90.0f,90.0f);

            PoMiscTextAttr miscTextAttr = new PoMiscTextAttr();
            miscTextAttr.fontName.setValue("Courier New");

            PoGroup6Axis3 group  = new PoGroup6Axis3(new SbVec3f(0.0f, 0.0f, 0.0f),
                            new SbVec3f(90.0f, 90.0f, 90.0f),
                            PoGroup6Axis3.AxisTypes.LINEAR,
                            PoGroup6Axis3.AxisTypes.LINEAR,
                            PoGroup6Axis3.AxisTypes.LINEAR,
                            "X",
                            "Y",
                            "Z");

            SoSeparator root = new SoSeparator();
            root.addChild(mapping);
            root.addChild(domain);
            root.addChild(miscTextAttr);
            root.addChild(group);
            // Coordinates and scalars are kept the same length, nine each; the bars are added last
            // so every property node comes before them.
            PoPointsFieldBars utilDemo = new PoPointsFieldBars(coordinates, scalars, 6.0f, 6.0f);
            root.addChild(utilDemo);
            myViewer.setSceneGraph(root);
            myViewer.viewAll();
            Component comp = (Component) myViewer.getComponent();
            comp.setPreferredSize(new Dimension(600, 500));
            this.setLayout(new BorderLayout());
            this.add(comp);

    }

    public void stop() {
            myViewer.dispose();
    }

    public static void main(String[] args) {
            new Main().demoMain("Points Field Bars");
    }
}

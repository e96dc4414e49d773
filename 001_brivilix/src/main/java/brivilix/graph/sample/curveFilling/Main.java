/*
 * Draws a smooth filled curve through fourteen unevenly spaced points, with a 2D axis group and a
 * separate z axis, in an examiner viewer. start loads the x positions and the y values into an
 * irregular 1D mesh, adds a smoothing hint and three fill colours, and puts everything into one
 * separator whose child order decides what each chart node sees. stop disposes the viewer.
 */
package brivilix.graph.sample.curveFilling;

import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.SbVec2f;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.nodes.SoMaterial;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.brivilix.graph.PoCartesianAxis;
import com.calnedor.brivilix.graph.PoChart;
import com.calnedor.brivilix.graph.PoCurveFilling;
import com.calnedor.brivilix.graph.PoGroup2Axis;
import com.calnedor.brivilix.graph.PoLinearAxis;
import com.calnedor.brivilix.nodes.PoDomain;
import com.calnedor.brivilix.nodes.PoIrregularMesh1D;
import com.calnedor.brivilix.nodes.PoMesh1DHints;
import com.calnedor.brivilix.nodes.PoMiscTextAttr;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import util.Example;
import util.ViewerComponentsFactory;

public class Main extends Example {
    private IViewerExaminer myViewer;
    
    /**
     * Begins the application execution.
     */
    public void start() {
        // Both arrays hold fourteen entries. setGeometry takes its count from valuesX, so valuesY
        // needs the same length to give one value for each x position.
        float valuesX[] =
            new float[] { 0.5f, 1.5f, 1.8f, 2.4f, 3.2f, 4.5f, 6.3f,
                    6.9f, 8.0f, 8.5f, 9.0f, 9.5f, 9.8f, 10.0f };
        float valuesY[] =
            new float[] { 0.5f, 3.8f, 1.2f, 1.9f, 6.3f, 7.2f, 9.3f,
                    7.2f, 6.0f, 6.3f, 7.5f, 4.1f, 3.5f, 1.5f };
        SbColor valueColors[] =
            { new SbColor(1, 0, 0), new SbColor(0, 1, 0),
                    new SbColor(0, 0, 1) };

        myViewer = ViewerComponentsFactory.createViewerExaminer();

        // Common definitions
        PoDomain domain = new PoDomain();
        // The z range of -1 to 1 gives the flat chart some depth, and the z axis below spans that
        // range.
        domain.min.setValue(0, 0, -1);
        domain.max.setValue(10, 10, 1);

        PoMiscTextAttr textAttr = new PoMiscTextAttr();
        textAttr.fontName.setValue("Courier New");

        SoSeparator sceneGraph = new SoSeparator();

        // Data values
        PoIrregularMesh1D values1DDataX = new PoIrregularMesh1D();
        values1DDataX.setGeometry(valuesX.length, valuesX);
        values1DDataX.addValuesSet(0, valuesY);

        PoMesh1DHints samples1DHints = new PoMesh1DHints();
        // SMOOTH asks for the curve to be drawn as an interpolation between the samples rather
        // than as straight segments. Like the other property nodes, the hint has to come before
        // the filling node to reach it.
        samples1DHints.geomInterpretation
            .setValue(PoMesh1DHints.GeomInterpretations.SMOOTH);

        // Curve Filling
        SoMaterial mat = new SoMaterial();
        mat.diffuseColor.setValues(0, valueColors);

        PoCurveFilling curveFilling = new PoCurveFilling();
        curveFilling.material.setValue(mat);
        // With PER_PART binding, the three diffuse colours in mat are used part by part rather
        // than as one colour for the whole fill.
        curveFilling.colorBinding.setValue(PoChart.ColorBindings.PER_PART);
        // This width sets the thickness of the filling; here it is 0.1.
        curveFilling.width.setValue(.1f);

        // Axis
        PoGroup2Axis axisX = new PoGroup2Axis(new SbVec2f(0, 0),
                new SbVec2f(10, 10), PoGroup2Axis.AxisTypes.LINEAR,
                PoGroup2Axis.AxisTypes.LINEAR, "X-Axis", "Y-Axis");

        // The z axis starts at (0, 0, -1) and ends at 1, which covers the domain's full z range
        // from -1 to 1.
        PoLinearAxis axisZ = new PoLinearAxis(new SbVec3f(0, 0, -1), 1,
                PoCartesianAxis.Types.ZY);

        // Add
        sceneGraph.addChild(values1DDataX);
        sceneGraph.addChild(domain);
        sceneGraph.addChild(textAttr);
        sceneGraph.addChild(samples1DHints);
        sceneGraph.addChild(curveFilling);
        sceneGraph.addChild(axisZ);
        sceneGraph.addChild(axisX);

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
        new Main().demoMain("CurveFilling");
    }
};

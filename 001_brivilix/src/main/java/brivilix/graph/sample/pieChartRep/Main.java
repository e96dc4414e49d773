/*
 * Builds a tilted pie chart of six named values in a 3D examiner viewer and places it in the
 * example panel. start() keeps parallel arrays in which index i gives slice i its name, value and
 * colors. It feeds the names and values into a one-dimensional mesh and adds the property nodes to
 * one separator ahead of the chart, so traversal applies them to it. The viewer made in start() is
 * kept in a field and released by stop().
 */
package brivilix.graph.sample.pieChartRep;

import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.nodes.SoAnnoText3Property;
import com.calnedor.inventor.nodes.SoMaterial;
import com.calnedor.inventor.nodes.SoRotationXYZ;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.brivilix.graph.PoChart;
import com.calnedor.brivilix.graph.PoPieChartRep;
import com.calnedor.brivilix.nodes.PoBevelEdge;
import com.calnedor.brivilix.nodes.PoIrregularMesh1D;
import com.calnedor.brivilix.nodes.PoLabelHints;
import com.calnedor.brivilix.nodes.PoMiscTextAttr;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import util.Example;
import util.ViewerComponentsFactory;

public class Main extends Example {

    /**
     * Set only in start(); stop() dereferences it, so calling stop() before start() throws a
     * NullPointerException.
     */
    private IViewerExaminer myViewer;

    public Main() {
        super();
    }

    public void start() {

        // Names, values and both color arrays below each hold six entries matched by index; the
        // values total 1000, so the first value, 350, is 35 percent of that total.
        String[] sliceToTranslateNames = {"Post-Processing", "Oil&Gaz", "Aerospace", "Chemistry", "CAO", "Meterology"};
        float[] slicevalues = { 350.0f, 150.0f, 160.0f, 200.0f, 100.0f, 40.0f };


        // Slice diffuse colors.
        SbColor[] sliceDiffuseColors = {
            new SbColor(0.2f, 0.2f, 0.6f),
            new SbColor(0.2f, 0.6f, 0.6f),
            new SbColor(0.6f, 0.6f, 0.3f),
            new SbColor(0.6f, 0.0f, 0.0f),
            new SbColor(0.6f, 0.3f, 0.3f),
            new SbColor(0.6f, 0.2f, 0.2f) };

        // Slice specular colors.
        SbColor[] sliceSpecularColors = {
            new SbColor(0.2f, 0.2f, 0.8f),
            new SbColor(0.5f, 0.8f, 0.8f),
            new SbColor(0.8f, 0.8f, 0.4f),
            new SbColor(0.8f, 0.0f, 0.0f),
            new SbColor(0.8f, 0.4f, 0.4f),
            new SbColor(0.8f, 0.4f, 0.4f) };


        // Slice to translate.
        float[] sliceToTranslateRadius = { 0.2f, 0.2f, 0.2f };

        // Paired by index with sliceToTranslateRadius, so slices 0, 1 and 2 each get 0.2; the two
        // arrays are kept the same length.
        short[] sliceToTranslateNumber = { 0, 1, 2 };

        myViewer = ViewerComponentsFactory.createViewerExaminer();
        PoMiscTextAttr miscTextAttr = new PoMiscTextAttr();
        miscTextAttr.fontName.setValue("Courier New");


        SoSeparator root = new SoSeparator();


        PoIrregularMesh1D mesh1 = new PoIrregularMesh1D();
        mesh1.setGeometry(slicevalues.length, slicevalues);
        // Adds the six names as string set 0, in the same order as the values, which isNameVisible
        // on the chart later switches on.
        mesh1.addStringsSet(0,sliceToTranslateNames);

        SoAnnoText3Property annoProperty = new SoAnnoText3Property();
        annoProperty.renderPrintType.setValue(SoAnnoText3Property.RenderPrintTypes.RENDER2D_PRINT_RASTER);
        annoProperty.fontSizeHint.setValue(SoAnnoText3Property.FontSizeHints.ANNOTATION);

        PoLabelHints labelHints = new PoLabelHints();
        labelHints.isLabelLineVisible.setValue(true);

        SoMaterial sliceMaterial = new SoMaterial();
        // Both color arrays are written from index 0, so entry i lines up with slice i under the
        // PER_PART binding set on the chart.
        sliceMaterial.diffuseColor.setValues(0, sliceDiffuseColors);
        sliceMaterial.specularColor.setValues(0, sliceSpecularColors);
        sliceMaterial.emissiveColor.setValue(0.0f, 0.0f, 0.0f);
        sliceMaterial.shininess.setValue(0.8f);
        sliceMaterial.transparency.setValue(0.0f);

        PoBevelEdge bevel = new PoBevelEdge();
        bevel.radius.setValue(0.2f);

        // Declared as PoChart for the shared colorBinding field; the pie-specific fields below
        // need a cast, which always succeeds because the object is a PoPieChartRep.
        PoChart chart = new PoPieChartRep();
        chart.set("annotationLineApp.drawStyle", "linePattern 0xF0F0");
        chart.colorBinding.setValue(PoChart.ColorBindings.PER_PART);

        ((PoPieChartRep) chart).sliceToTranslateNumber.setValues(0, sliceToTranslateNumber);;
        ((PoPieChartRep) chart).sliceToTranslateRadius.setValues(0, sliceToTranslateRadius);;

        ((PoPieChartRep) chart).material.setValue(sliceMaterial);

        ((PoPieChartRep) chart).isAnnoSliceColor.setValue(true);
        ((PoPieChartRep) chart).isNameVisible.setValue(true);
        ((PoPieChartRep) chart).annoDistToCenter.setValue(0.9f);
        ((PoPieChartRep) chart).radiusMin.setValue(0.4f);

        // Tilts the chart about the X axis; it is added first so it applies to every later child
        // of root, including the chart.
        SoRotationXYZ rot = new SoRotationXYZ();
        rot.axis.setValue(SoRotationXYZ.AxisType.X);
        rot.angle.setValue(-1.0f);
        root.addChild(rot);
        root.addChild(annoProperty);
        root.addChild(labelHints);
        root.addChild(miscTextAttr);
        root.addChild(bevel);
        root.addChild(mesh1);
        root.addChild(chart);

        // viewAll() comes after setSceneGraph() so the camera is fitted to this scene.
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
        new Main().demoMain("PieChartRep");
    }
}

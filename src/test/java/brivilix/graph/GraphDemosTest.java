/*
 * Drives the graph demos end to end through DemoHarness: each test starts a demo's Main, looks up
 * its scene nodes or Swing components, acts on them and checks the resulting field values. Text
 * edits and button clicks go through DemoHarness.onEdt, and node fields are read only after that
 * call returns. Every harness sits in try-with-resources, so it is closed even when an assertion
 * fails, before the next demo in the same test starts.
 */
package brivilix.graph;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calnedor.brivilix.graph.PoCoordinateSystemAxis;
import com.calnedor.brivilix.graph.PoCurve;
import com.calnedor.brivilix.graph.PoPieChart2D;
import com.calnedor.brivilix.graph.PoPieChartRep;
import com.calnedor.brivilix.graph.PoRectangle;
import com.calnedor.inventor.SoPath;
import com.calnedor.inventor.nodes.SoCoordinate3;
import com.calnedor.inventor.nodes.SoDrawStyle;
import com.calnedor.inventor.nodes.SoFont;
import com.calnedor.inventor.nodes.SoMaterial;
import com.calnedor.inventor.nodes.SoSelection;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.inventor.viewercomponents.nodes.SceneExaminer;

import java.awt.Container;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import util.DemoHarness;

class GraphDemosTest {

    /**
     * Runs once per name, and each name is joined into brivilix.graph.<name>.Main, so a name must
     * match a demo package exactly.
     */
    @ParameterizedTest
    @ValueSource(strings = {"advanced.Grapher", "advanced.Surfacer", "advanced.multipleHistogram", "advanced.pieChart2D",
            "mentor.domainExample1", "mentor.domainExample2", "mentor.domainExample3", "mentor.domainExample4",
            "mentor.domainExample5", "mentor.legendExample1", "mentor.legendExample2", "mentor.legendExample3",
            "mentor.multipleAxisExample", "sample.conicBar", "sample.coordinateSystemAxis", "sample.curveFilling",
            "sample.cylindricalBar", "sample.generalizedBar", "sample.pieChartRep", "sample.pointsFieldBars",
            "sample.polarLinAxis", "sample.polarLogAxis", "sample.sceneView", "sample.tube", "sample.valuedMarkerField",
            "sample.view"})
    void demoShowsItsSceneAndStops(String demo) throws Exception {
        try (DemoHarness h = DemoHarness.start("brivilix.graph." + demo + ".Main")) {
            assertNotNull(h.scene(), "the demo's scene is in its viewer");
        }
    }

    @Test
    void partTextsSetTheFieldsTheyName() throws Exception {
        try (DemoHarness h = DemoHarness.start("brivilix.graph.sample.coordinateSystemAxis.Main")) {
            PoCoordinateSystemAxis axis = h.node(PoCoordinateSystemAxis.class);
            // Parts are looked up by dotted paths, with false as the second argument to getPart.
            // The x arrow's material is expected to be pure red, diffuse colour (1, 0, 0).
            SoMaterial x = (SoMaterial) axis.getPart("xArrow.appearance.material", false);
            assertArrayEquals(new float[] {1, 0, 0}, x.diffuseColor.getValueAt(0).array);
            SoFont font = (SoFont) axis.getPart("appearance.font", false);
            assertEquals("Arial", font.name.getValue());
            assertEquals(10f, font.size.getValue());
            // set returns false when the value text cannot be read: size needs a number, and
            // diffuseColor gets only two values where a colour takes three.
            assertFalse(axis.set("appearance.font", "size big"), "a value that does not read is refused");
            assertFalse(axis.set("appearance.material", "diffuseColor 1 0"));
        }
        try (DemoHarness h = DemoHarness.start("brivilix.graph.mentor.legendExample1.Main")) {
            SoMaterial sin = (SoMaterial) h.node(PoCurve.class).getPart("curvePointApp.material", false);
            assertArrayEquals(new float[] {1, 0, 0}, sin.diffuseColor.getValueAt(0).array);
        }
        try (DemoHarness h = DemoHarness.start("brivilix.graph.mentor.domainExample1.Main")) {
            // Index 1 picks the second PoRectangle found in the scene, whose look is expected to
            // be green lines.
            PoRectangle lines = h.nodes(PoRectangle.class).get(1);
            assertArrayEquals(new float[] {0, 1, 0},
                    ((SoMaterial) lines.getPart("appearance.material", false)).diffuseColor.getValueAt(0).array);
            assertEquals(SoDrawStyle.Styles.LINES, ((SoDrawStyle) lines.getPart("appearance.drawStyle", false)).style
                    .getValue(SoDrawStyle.Styles.class));
        }
        try (DemoHarness h = DemoHarness.start("brivilix.graph.sample.pieChartRep.Main")) {
            SoDrawStyle annotation = (SoDrawStyle) h.node(PoPieChartRep.class).getPart("annotationLineApp.drawStyle", false);
            // The literal is cast to short so that it compares equal to the value of the
            // linePattern field.
            assertEquals((short) 0xF0F0, annotation.linePattern.getValue());
        }
    }

    @Test
    void selectingASliceMovesItOutThenBack() throws Exception {
        try (DemoHarness h = DemoHarness.start("brivilix.graph.advanced.pieChart2D.Main")) {
            // The root is cast to SoSelection, so this demo's root must be a selection node for
            // select and deselect to stand in for picks.
            SoSelection root = (SoSelection) h.scene();
            PoPieChart2D chart = h.node(PoPieChart2D.class);
            IViewerExaminer viewer = h.components(IViewerExaminer.class).get(0);
            // Starting state: slice 4 is already moved out by 0.75 and slice 7 sits at 0.
            assertEquals(0.75f, chart.getSliceToTranslate(4));
            assertEquals(0f, chart.getSliceToTranslate(7));

            // The viewer is still in its starting navigation mode here, so this pick must leave
            // slice 7 where it is.
            root.select(slice(root, chart, 7));
            assertEquals(0f, chart.getSliceToTranslate(7), "in navigation mode a pick changes nothing");

            viewer.getRenderArea().setInteractionMode(SceneExaminer.InteractionMode.SELECTION);
            // Slice 7 stays in the selection list from the earlier pick, so it is deselected first
            // and then picked again, now in selection mode.
            root.deselect(slice(root, chart, 7));
            root.select(slice(root, chart, 7));
            assertEquals(0.75f, chart.getSliceToTranslate(7));
            // Picking slice 4 after 7 checks the toggle back: a slice that is out returns to 0
            // when picked.
            root.select(slice(root, chart, 4));
            assertEquals(0f, chart.getSliceToTranslate(4), "a slice out goes back");
        }
    }

    /**
     * Builds a path from the root to the chart and then to the chart's child at that index, which
     * stands for a pick of that slice.
     */
    private static SoPath slice(SoSelection root, PoPieChart2D chart, int index) {
        SoPath path = new SoPath(root);
        path.regular.append(chart);
        path.regular.append(index);
        return path;
    }

    @Test
    void grapherPlotsTheExpressionOverItsRange() throws Exception {
        try (DemoHarness h = DemoHarness.start("brivilix.graph.advanced.Grapher.Main")) {
            List<JTextField> fields = h.components(JTextField.class);
            JButton go = h.components(JButton.class).stream().filter(b -> "Go".equals(b.getText())).findFirst().get();
            // Fields are used by position: 0 holds the expression in a, 2 and 3 the range 0 to 2,
            // and 4 the point count, while field 1 is cleared.
            DemoHarness.onEdt(() -> {
                fields.get(0).setText("a*a");
                fields.get(1).setText("");
                fields.get(2).setText("0");
                fields.get(3).setText("2");
                fields.get(4).setText("5");
                go.doClick();
            });
            SoCoordinate3 curve = h.node(SoCoordinate3.class);
            // Five points over 0..2 step by (2 − 0) / (5 − 1) = 0.5, so point 1 is x = 0.5, y =
            // 0.25 and point 4 is x = 2, y = 4, with z 0.
            assertEquals(5, curve.point.getNum());
            assertArrayEquals(new float[] {0.5f, 0.25f, 0}, curve.point.getValueAt(1).array, 1e-5f);
            assertArrayEquals(new float[] {2, 4, 0}, curve.point.getValueAt(4).array, 1e-5f);

            DemoHarness.onEdt(() -> {
                // A point count that does not parse must leave the previous five points in place.
                fields.get(4).setText("five");
                go.doClick();
            });
            assertEquals(5, curve.point.getNum(), "points that are not a number change nothing");
        }
    }

    @Test
    void surfacerShowsGoWholeAndDrawsTheGrid() throws Exception {
        try (DemoHarness h = DemoHarness.start("brivilix.graph.advanced.Surfacer.Main")) {
            List<JTextField> fields = h.components(JTextField.class);
            JButton go = h.components(JButton.class).stream().filter(b -> "Go".equals(b.getText())).findFirst().get();
            Container form = go.getParent();
            // The button's right edge must fit within the form's width minus its right inset, so
            // Go is not clipped.
            assertTrue(go.getX() + go.getWidth() <= form.getWidth() - form.getInsets().right, "Go is shown whole");

            // Fields 3 and 6 set the grid counts to 3 and 2, and a+b gives each point's height.
            DemoHarness.onEdt(() -> {
                fields.get(0).setText("a+b");
                fields.get(3).setText("3");
                fields.get(6).setText("2");
                go.doClick();
            });
            SoCoordinate3 surface = h.node(SoCoordinate3.class);
            // A 3 × 2 grid gives 6 points, and the last, at a = 1, b = 1, has height 1 + 1 = 2.
            assertEquals(6, surface.point.getNum());
            assertArrayEquals(new float[] {1, 1, 2}, surface.point.getValueAt(5).array, 1e-5f);
        }
    }
}

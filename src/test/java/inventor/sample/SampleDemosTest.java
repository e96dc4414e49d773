/*
 * Starts the sample demos by class name through DemoHarness and checks their scenes and a few
 * interactions: a key press that throws a dart, sliders that set a polygon offset, and combos that
 * configure a colour map. Events and Swing calls go through DemoHarness.onEdt, and an empty onEdt
 * after a wait lets queued EDT work run before the scene is read. Controls are found either by
 * their order or by their contents, as with the combos matched on a known item.
 */
package inventor.sample;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.calnedor.inventor.nodes.SoColorMap;
import com.calnedor.inventor.nodes.SoPolygonOffset;
import com.calnedor.inventor.nodes.SoTransform;
import com.calnedor.inventor.viewercomponents.awt.IRenderArea;
import com.calnedor.inventor.viewercomponents.awt.tools.SliderPanel;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import util.DemoHarness;

class SampleDemosTest {

    /**
     * Each name becomes a class as "inventor.sample." + name + ".Main".
     */
    @ParameterizedTest
    @ValueSource(strings = {"annotation2D_1", "annotation2D_2", "annotation3D_BBox", "clipPlaneManip",
            "collisionManager", "dart", "depthBuffer", "depthOffset", "extSelection", "faceSetHole",
            "indexedTexture", "linePatternScale", "markerSet", "polygonOffset", "transTexture", "wellBore"})
    void demoShowsItsSceneAndStops(String demo) throws Exception {
        try (DemoHarness h = DemoHarness.start("inventor.sample." + demo + ".Main")) {
            assertNotNull(h.scene(), "the demo's scene is in its viewer");
        }
    }

    @Test
    void spaceKeyThrowsTheDart() throws Exception {
        try (DemoHarness h = DemoHarness.start("inventor.sample.dart.Main")) {
            List<String> before = translations(h);
            // The key event is posted straight to the render area's AWT component, on the EDT, as
            // a space key press.
            Component area = h.components(IRenderArea.class).get(0).getComponent();
            DemoHarness.onEdt(() -> area.dispatchEvent(new KeyEvent(area, KeyEvent.KEY_PRESSED,
                    System.currentTimeMillis(), 0, KeyEvent.VK_SPACE, ' ')));
            // Half a second lets the dart fly, then the empty onEdt call lets pending EDT work
            // finish before the translations are read.
            Thread.sleep(500);
            DemoHarness.onEdt(() -> { });
            // Passes if any SoTransform moved, since the two lists are compared position by
            // position.
            assertFalse(before.equals(translations(h)), "a dart flies after the key press");
        }
    }

    /**
     * One string per SoTransform translation, in nodes() order, so two calls can be compared with
     * List.equals.
     */
    private static List<String> translations(DemoHarness h) {
        List<String> list = new ArrayList<>();
        for (SoTransform t : h.nodes(SoTransform.class)) {
            list.add(java.util.Arrays.toString(t.translation.getValue().array));
        }
        return list;
    }

    @Test
    void slidersSetThePolygonOffset() throws Exception {
        try (DemoHarness h = DemoHarness.start("inventor.sample.polygonOffset.Main")) {
            List<SliderPanel> sliders = h.components(SliderPanel.class);
            DemoHarness.onEdt(() -> {
                // The first slider drives units (300) and the second drives factor (2.5); the
                // asserts read both back from the scene's SoPolygonOffset.
                sliders.get(0).setSliderValue(300);
                sliders.get(1).setSliderValue(2.5f);
            });
            SoPolygonOffset offset = h.node(SoPolygonOffset.class);
            assertEquals(300f, offset.units.getValue());
            assertEquals(2.5f, offset.factor.getValue(), 1e-4f);
        }
    }

    @Test
    void predefinedColormapComboSelectsTheMap() throws Exception {
        try (DemoHarness h = DemoHarness.start("inventor.sample.indexedTexture.Main")) {
            @SuppressWarnings("unchecked")
            JComboBox<String> combo = h.components(JComboBox.class).stream()
                    .filter(c -> "GRAY".equals(c.getItemAt(1))).findFirst().get();
            // Index 6 must reach the node unchanged as predefinedColorMap 6.
            DemoHarness.onEdt(() -> combo.setSelectedIndex(6));
            assertEquals(6, h.node(SoColorMap.class).predefinedColorMap.getValue());
            // with no predefined map, the chosen type is the map's format
            @SuppressWarnings("unchecked")
            JComboBox<String> type = h.components(JComboBox.class).stream()
                    .filter(c -> "LUMINANCE".equals(c.getItemAt(0))).findFirst().get();
            // Index 0 of the first combo clears the predefined map first, so that type index 3
            // then sets the map's format to RGB.
            DemoHarness.onEdt(() -> combo.setSelectedIndex(0));
            DemoHarness.onEdt(() -> type.setSelectedIndex(3));
            assertEquals(SoColorMap.ColorMapFormats.RGB.getValue(), h.node(SoColorMap.class).colorMapFormat.getValue());
        }
    }
}

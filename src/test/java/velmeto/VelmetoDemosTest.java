/*
 * Runs the velmeto demo programs under DemoHarness and checks that their scenes and controls
 * behave as expected. Each demo test starts a demo by class name inside try-with-resources, so the
 * harness is closed when the test ends. It then finds Swing components and scene nodes through the
 * harness, drives controls on the event dispatch thread with onEdt, and reads node fields
 * afterwards. The last test calls the volume converter directly, checking its return codes and
 * that a disposed converter can be garbage collected.
 */
package velmeto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calnedor.inventor.actions.SoSearchAction;
import com.calnedor.inventor.nodes.SoSwitch;
import com.calnedor.inventor.nodes.SoText2;
import com.calnedor.inventor.viewercomponents.awt.IRenderArea;
import com.calnedor.inventor.viewercomponents.awt.tools.SliderPanel;
import com.calnedor.ldm.converters.SoConverterParameters;
import com.calnedor.ldm.manips.SoROIManip;
import com.calnedor.ldm.nodes.SoLDMResourceParameters;
import com.calnedor.velmeto.converters.SoVolumeConverter;
import com.calnedor.velmeto.nodes.SoVolumeData;
import com.calnedor.velmeto.nodes.SoVolumeRender;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JSlider;
import javax.swing.JTree;
import javax.swing.text.Position;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import util.DemoHarness;
import velmeto.advanced.volRend.VolTextControlPanel;

class VelmetoDemosTest {

    /**
     * Each name is relative to the velmeto package, because the test prefixes "velmeto." before
     * starting it.
     */
    @ParameterizedTest
    @ValueSource(strings = {"sample.amplitudeVelocity.Main", "sample.horizonIsolines.Main",
            "sample.horizonShiftProjection.Main", "sample.renderModes.Main", "sample.simpleVolume.Main",
            "sample.undefinedVoxel.Main", "sample.uniformTiles.Main", "sample.volumeGeometry.Main",
            "sample.volumeSkin.Main", "sample.volumeTextureCompose.Main"})
    void demoShowsItsSceneAndStops(String demo) throws Exception {
        // Leaving this block closes the harness, which is what stops the demo.
        try (DemoHarness h = DemoHarness.start("velmeto." + demo)) {
            assertNotNull(h.scene(), "the demo's scene is in its viewer");
        }
    }

    /** The texturing panel's two listeners set each other's slider: each move ends and keeps both values. */
    @Test
    void volRendTexturingSlidersKeepTheValuesMovedTo() throws Exception {
        try (DemoHarness h = DemoHarness.start("velmeto.advanced.volRend.VolRend")) {
            assertNotNull(h.scene());
            JTree tree = h.components(JTree.class).get(0);
            // getNextMatch searches the rows from row 0 forward for one whose text starts with the
            // given prefix, and that row is selected before the texturing panel is looked up.
            DemoHarness.onEdt(() -> tree.setSelectionPath(tree.getNextMatch("Volume Texturing", 0, Position.Bias.Forward)));
            List<SliderPanel> sliders = DemoHarness.components(h.components(VolTextControlPanel.class).get(0), SliderPanel.class);
            // The parameters object is fetched once, and the assertions below read its live
            // fields, so they see whatever the sliders changed.
            SoLDMResourceParameters parameters = h.node(SoVolumeData.class).ldmResourceParameters.getValue();
            // Going by the assertions, the first slider drives maxTexMemory and the second drives
            // tex3LoadRate.
            DemoHarness.onEdt(() -> DemoHarness.components(sliders.get(0), JSlider.class).get(0).setValue(87));
            DemoHarness.onEdt(() -> DemoHarness.components(sliders.get(1), JSlider.class).get(0).setValue(5));
            assertEquals(87, parameters.maxTexMemory.getValue());
            assertEquals(5, parameters.tex3LoadRate.getValue());
            // Reading the sliders back shows that each listener's update of the other slider did
            // not overwrite the value just set.
            assertEquals(87f, sliders.get(0).getSliderValue());
            assertEquals(5f, sliders.get(1).getSliderValue());
        }
    }

    @Test
    void volRendRoiManipIsUnderItsDraggerSwitch() throws Exception {
        try (DemoHarness h = DemoHarness.start("velmeto.advanced.volRend.VolRend")) {
            // The switch is found by its node name, and get() fails the test if no switch carries
            // that name.
            SoSwitch draggers = h.nodes(SoSwitch.class).stream().filter(s -> "SwitchForROI".equals(s.getName())).findFirst().get();
            SoSearchAction search = new SoSearchAction();
            search.setNodeClass(SoROIManip.class);
            // The search starts at the switch itself, so a non-null path means the manip lies
            // somewhere beneath it.
            search.apply(draggers);
            assertNotNull(search.getPath());
        }
    }

    @Test
    void undefinedValueBoxSwitchesBetweenNaNAndTheValue() throws Exception {
        try (DemoHarness h = DemoHarness.start("velmeto.sample.undefinedVoxel.Main")) {
            JCheckBox box = h.components(JCheckBox.class).stream()
                    .filter(b -> "Undefined value".equals(b.getText())).findFirst().get();
            SoVolumeData data = h.node(SoVolumeData.class);
            // The first click is expected to make the undefined value NaN, and the second to
            // restore 0.0.
            DemoHarness.onEdt(box::doClick);
            assertTrue(Double.isNaN(data.undefinedValue.getValue()));
            DemoHarness.onEdt(box::doClick);
            assertEquals(0.0, data.undefinedValue.getValue());
        }
    }

    @Test
    void arrowKeysCycleTheRenderModes() throws Exception {
        try (DemoHarness h = DemoHarness.start("velmeto.sample.renderModes.Main")) {
            SoVolumeRender render = h.node(SoVolumeRender.class);
            Component area = h.components(IRenderArea.class).get(0).getComponent();
            // A synthetic up-arrow press is sent to the render area's AWT component; one step
            // should move to INTENSITY_DIFFERENCE_ACCUMULATION and put that mode's name into the
            // text node.
            DemoHarness.onEdt(() -> area.dispatchEvent(new KeyEvent(area, KeyEvent.KEY_PRESSED,
                    System.currentTimeMillis(), 0, KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED)));
            assertEquals(SoVolumeRender.RenderModes.INTENSITY_DIFFERENCE_ACCUMULATION,
                    render.renderMode.getValue(SoVolumeRender.RenderModes.class));
            assertEquals("INTENSITY_DIFFERENCE_ACCUMULATION", h.node(SoText2.class).string.getValueAt(0));
        }
    }

    @Test
    void curvatureMovesTheSphereOrHidesItAtZero() throws Exception {
        try (DemoHarness h = DemoHarness.start("velmeto.sample.horizonShiftProjection.Main")) {
            SliderPanel curvature = h.components(SliderPanel.class).get(0);
            // The sphere's switch is taken to be the first one showing all children at start, so
            // this relies on the sphere being visible initially.
            SoSwitch sphere = h.nodes(SoSwitch.class).stream()
                    .filter(s -> s.whichChild.getValue() == SoSwitch.SO_SWITCH_ALL).findFirst().get();
            // A curvature of 0 should hide the sphere, and 0.25 should show it again.
            DemoHarness.onEdt(() -> curvature.setSliderValue(0f));
            assertEquals(SoSwitch.SO_SWITCH_NONE, sphere.whichChild.getValue());
            DemoHarness.onEdt(() -> curvature.setSliderValue(0.25f));
            assertEquals(SoSwitch.SO_SWITCH_ALL, sphere.whichChild.getValue());
        }
    }

    @Test
    void converterAnswersWithItsCode() throws Exception {
        String input = new File(System.getenv("OIVJHOME"), "data/velmeto/SYN_64.VOL").getPath();
        // A return code of 0 means the sample volume was converted into the temp directory, while
        // an input that does not exist must give a non-zero code.
        assertEquals(0, new SoVolumeConverter().convert(SoConverterParameters.create(
                new String[] {input, "-o", System.getProperty("java.io.tmpdir") + "/syn.ldm"})));
        assertNotEquals(0, new SoVolumeConverter().convert(SoConverterParameters.create(
                new String[] {"/no/such/input.vol"})));

        SoVolumeConverter disposed = new SoVolumeConverter();
        disposed.dispose();
        // Only a weak reference remains once the local is cleared, so the object can be collected
        // unless something else still holds it.
        WeakReference<SoVolumeConverter> collected = new WeakReference<>(disposed);
        disposed = null;
        // At most 50 rounds of gc plus a 20 ms sleep, about one second in all, stopping as soon as
        // the reference clears.
        for (int i = 0; i < 50 && collected.get() != null; i++) {
            System.gc();
            Thread.sleep(20);
        }
        assertNull(collected.get(), "the converters' table does not keep a converter");
    }
}

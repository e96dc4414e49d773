package velmeto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calnedor.inventor.nodes.SoSwitch;
import com.calnedor.inventor.nodes.SoText2;
import com.calnedor.inventor.viewercomponents.awt.IRenderArea;
import com.calnedor.inventor.viewercomponents.awt.tools.SliderPanel;
import com.calnedor.ldm.converters.SoConverterParameters;
import com.calnedor.velmeto.converters.SoVolumeConverter;
import com.calnedor.velmeto.nodes.SoVolumeData;
import com.calnedor.velmeto.nodes.SoVolumeRender;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JCheckBox;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import util.DemoHarness;

class VelmetoDemosTest {

    @ParameterizedTest
    @ValueSource(strings = {"sample.amplitudeVelocity.Main", "sample.horizonIsolines.Main",
            "sample.horizonShiftProjection.Main", "sample.renderModes.Main", "sample.simpleVolume.Main",
            "sample.undefinedVoxel.Main", "sample.uniformTiles.Main", "sample.volumeGeometry.Main",
            "sample.volumeSkin.Main", "sample.volumeTextureCompose.Main", "advanced.volRend.VolRend"})
    void demoShowsItsSceneAndStops(String demo) throws Exception {
        try (DemoHarness h = DemoHarness.start("velmeto." + demo)) {
            assertNotNull(h.scene(), "the demo's scene is in its viewer");
        }
    }

    @Test
    void undefinedValueBoxSwitchesBetweenNaNAndTheValue() throws Exception {
        try (DemoHarness h = DemoHarness.start("velmeto.sample.undefinedVoxel.Main")) {
            JCheckBox box = h.components(JCheckBox.class).stream()
                    .filter(b -> "Undefined value".equals(b.getText())).findFirst().get();
            SoVolumeData data = h.node(SoVolumeData.class);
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
            SoSwitch sphere = h.nodes(SoSwitch.class).stream()
                    .filter(s -> s.whichChild.getValue() == SoSwitch.SO_SWITCH_ALL).findFirst().get();
            DemoHarness.onEdt(() -> curvature.setSliderValue(0f));
            assertEquals(SoSwitch.SO_SWITCH_NONE, sphere.whichChild.getValue());
            DemoHarness.onEdt(() -> curvature.setSliderValue(0.25f));
            assertEquals(SoSwitch.SO_SWITCH_ALL, sphere.whichChild.getValue());
        }
    }

    @Test
    void converterAnswersWithItsCode() {
        String input = new File(System.getenv("OIVJHOME"), "data/velmeto/SYN_64.VOL").getPath();
        assertEquals(0, new SoVolumeConverter().convert(SoConverterParameters.create(
                new String[] {input, "-o", System.getProperty("java.io.tmpdir") + "/syn.ldm"})));
        assertNotEquals(0, new SoVolumeConverter().convert(SoConverterParameters.create(
                new String[] {"/no/such/input.vol"})));
    }
}

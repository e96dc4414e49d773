package briberio;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.calnedor.inventor.nodes.SoMaterial;
import com.calnedor.inventor.nodes.SoMultiSwitch;
import com.calnedor.inventor.nodes.SoText3;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSlider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import util.DemoHarness;

class BriberioDemosTest {

    @ParameterizedTest
    @ValueSource(strings = {"algorithms.centerLine", "algorithms.iterativeMorphoLut2D", "algorithms.iterativeMorphoLut3D",
            "gettingstarted.batchProcessing", "gettingstarted.createImage2D", "gettingstarted.createImage3D",
            "gettingstarted.customAttribute", "gettingstarted.customMeasure", "gettingstarted.denoisingImage2D",
            "gettingstarted.denoisingImage3D", "gettingstarted.extractingROI", "gettingstarted.floodFillSegmentation",
            "gettingstarted.labelAnalysis", "gettingstarted.thresholdingSegmentation"})
    void demoShowsItsSceneAndStops(String demo) throws Exception {
        try (DemoHarness h = DemoHarness.start("briberio." + demo + ".Main")) {
            assertNotNull(h.scene(), "the demo's scene is in its viewer");
        }
    }

    @Test
    void sliderSetsTheVolumeTransparencyAndItsLabel() throws Exception {
        try (DemoHarness h = DemoHarness.start("briberio.algorithms.centerLine.Main")) {
            JSlider slider = h.components(JSlider.class).get(0);
            JLabel label = h.components(JLabel.class).stream()
                    .filter(l -> l.getText().startsWith("Transparency")).findFirst().get();
            assertEquals("Transparency: 0.95", label.getText());
            DemoHarness.onEdt(() -> slider.setValue(37));
            assertEquals("Transparency: 0.937", label.getText());
            assertEquals(0.937f, h.node(SoMaterial.class).transparency.getValueAt(0), 1e-6f);
        }
    }

    @Test
    void operationComboChoosesTheImagesShown() throws Exception {
        try (DemoHarness h = DemoHarness.start("briberio.algorithms.iterativeMorphoLut2D.Main")) {
            @SuppressWarnings("unchecked")
            JComboBox<String> operation = h.components(JComboBox.class).get(0);
            SoMultiSwitch root = (SoMultiSwitch) h.scene();
            DemoHarness.onEdt(() -> operation.setSelectedIndex(0));
            assertArrayEquals(new int[] {0, 1, 2}, values(root));
            DemoHarness.onEdt(() -> operation.setSelectedIndex(2));
            assertArrayEquals(new int[] {1, 2}, values(root));
        }
    }

    private static int[] values(SoMultiSwitch root) {
        int[] values = new int[root.whichChildren.getNum()];
        for (int i = 0; i < values.length; i++) {
            values[i] = root.whichChildren.getValueAt(i);
        }
        return values;
    }

    @Test
    void batchProcessingReportsEachFile() throws Exception {
        try (DemoHarness h = DemoHarness.start("briberio.gettingstarted.batchProcessing.Main")) {
            SoText3 report = h.node(SoText3.class);
            assertEquals(4, report.string.getNum());
            assertEquals("autorad.tif: Sobel gradient performed", report.string.getValueAt(0));
        }
    }
}

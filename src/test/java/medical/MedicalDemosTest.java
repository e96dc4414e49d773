/*
 * Runs each listed medical demo through DemoHarness to check that it puts a scene under its viewer
 * and stops cleanly. It also checks that volume picking reports the nodes it misses on the error
 * stream. The remaining tests check MedicalHelper's window and camera conversions, its bounding
 * box and file reading, and how TextBox counts its lines.
 */
package medical;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calnedor.inventor.SbBox3f;
import com.calnedor.inventor.SbVec2f;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.nodes.SoOrthographicCamera;
import com.calnedor.ldm.nodes.SoDataRange;
import com.calnedor.medical.helpers.MedicalHelper;
import com.calnedor.medical.nodes.TextBox;
import com.calnedor.velmeto.nodes.SoVolumeData;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import util.DemoHarness;

class MedicalDemosTest {

    @ParameterizedTest
    @ValueSource(strings = {"input.medicalDicomImageViewer", "input.medicalDicomReader",
            "rendering.techniques.simpleshader", "rendering.visualization.simpleIsosurface", "tools.medicalMagnifier",
            "tools.rotateroi", "tools.volumePickingGPU"})
    void demoShowsItsSceneAndStops(String demo) throws Exception {
        // The demo name gets "medical." in front and ".Main" after it, so "tools.rotateroi" loads
        // medical.tools.rotateroi.Main. Try-with-resources stops the demo and disposes its frame
        // even when the assertion fails.
        try (DemoHarness h = DemoHarness.start("medical." + demo + ".Main")) {
            // scene() is the first child of the last child of the viewer's scene interactor, so
            // null means the demo gave its viewer nothing.
            assertNotNull(h.scene(), "the demo's scene is in its viewer");
        }
    }

    @Test
    void volumePickingTellsOfTheNodesItMisses() throws Exception {
        // The real stream is kept so the finally block can restore it; without that, every later
        // test would write into this buffer.
        PrintStream err = System.err;
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        System.setErr(new PrintStream(console, true));
        try (DemoHarness h = DemoHarness.start("medical.tools.volumePickingGPU.Main")) {
            // The captured text is also the failure message, so a failed assertion shows what the
            // demo did print.
            assertTrue(console.toString().contains("SoVolumeData node not found"), console.toString());
        } finally {
            System.setErr(err);
        }
    }

    @Test
    void windowCenterAndWidthGiveTheDataRangeAndBack() {
        SoDataRange range = new SoDataRange();
        // Center 40 and width 400 give min = 40 - 400/2 = -160 and max = 40 + 400/2 = 240, and
        // reading the range back returns the same pair.
        assertTrue(MedicalHelper.dicomSetWindowCenterWidth(range, new SbVec2f(40, 400)));
        assertEquals(-160.0, range.min.getValue(), 1e-6);
        assertEquals(240.0, range.max.getValue(), 1e-6);
        assertArrayEquals(new float[] {40, 400}, MedicalHelper.dicomGetWindowCenterWidth(range).array, 1e-6f);
        // A null range is rejected with false rather than an exception.
        assertFalse(MedicalHelper.dicomSetWindowCenterWidth(null, new SbVec2f(40, 400)));
    }

    @Test
    void orientViewFramesTheVolumeOnEachAxis() {
        SoVolumeData volume = new SoVolumeData();
        volume.extent.setValue(new SbVec3f(0, 0, 0), new SbVec3f(300, 200, 100));
        SoOrthographicCamera camera = new SoOrthographicCamera();
        // The axial view sets the camera height to the 300 extent times the 1.01 factor, 303; the
        // sagittal view uses the 200 extent, giving 202.
        assertTrue(MedicalHelper.orientView(MedicalHelper.Axis.AXIAL, camera, volume, 1.01f));
        assertEquals(303f, camera.height.getValue(), 1e-3f);
        assertTrue(MedicalHelper.orientView(MedicalHelper.Axis.SAGITTAL, camera, volume, 1.01f));
        assertEquals(202f, camera.height.getValue(), 1e-3f);
        assertArrayEquals(new float[] {0.5f, 0.5f, 0.5f, 0.5f}, camera.orientation.getValue().array, 1e-5f);
        // A null camera makes orientView return false.
        assertFalse(MedicalHelper.orientView(MedicalHelper.Axis.AXIAL, null, volume, 1.01f));
    }

    @Test
    void boundingBoxesAndMissingFiles() {
        SbBox3f box = new SbBox3f();
        box.setBounds(new SbVec3f(0, 0, 0), new SbVec3f(2, 4, 6));
        // A box from (0, 0, 0) to (2, 4, 6) with a null second argument still gives a group of six
        // children.
        assertEquals(6, MedicalHelper.createBoundingBox(box, null).getNumChildren());
        // A path to a file that does not exist gives null rather than throwing.
        assertNull(MedicalHelper.readFile("$OIVJHOME/data/medical/no/such/file.iv"));
    }

    @Test
    void textBoxKeepsItsLines() {
        TextBox box = new TextBox();
        box.addLine("a");
        box.addLine("");
        // Setting index 4 after two lines grows the box to five lines.
        box.setLine("c", 4);
        assertEquals(5, box.getNumLines());
    }
}

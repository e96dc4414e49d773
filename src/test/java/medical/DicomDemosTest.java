/*
 * Runs the DICOM demos on their shipped sample and reads the text they show by collecting every
 * SoText2 string under the scene. Other tests write small DICOM files of their own into a fresh
 * temporary directory and load them through SoVolumeData and MedicalHelper, to check dimensions,
 * extent, window values, orientation and header text. writeImplicitVr builds each file from
 * element, which encodes every element as group, element, 4-byte length and value, all little
 * endian. The same tags appear again inside a nested sequence with different values, so the header
 * read must take the data set's own elements.
 */
package medical;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calnedor.inventor.Axis;
import com.calnedor.inventor.SbMatrix;
import com.calnedor.inventor.nodes.SoGroup;
import com.calnedor.inventor.nodes.SoMatrixTransform;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoText2;
import com.calnedor.inventor.viewercomponents.awt.IRenderArea;
import com.calnedor.ldm.nodes.SoTransferFunction;
import com.calnedor.medical.helpers.MedicalHelper;
import com.calnedor.medical.nodes.Magnifier;
import com.calnedor.velmeto.nodes.SoVolumeData;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.MouseWheelEvent;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import util.DemoHarness;

/** The DICOM demos on the shipped files (dicomSample: two slices of 32 x 24), and the headers' rules on files of the test's own. */
class DicomDemosTest {

    /**
     * JUnit injects a new empty directory for each test method and deletes it afterwards.
     */
    @TempDir
    Path dir;

    @Test
    void dicomReaderShowsTheFilesHeader() throws Exception {
        try (DemoHarness h = DemoHarness.start("medical.input.medicalDicomReader.Main")) {
            // The full list is the assert's message, so a failure shows every line the demo
            // displayed.
            List<String> lines = lines(h.scene());
            assertTrue(lines.contains("Patient Name : CVH^Male"), lines.toString());
            // In Java each \\ is one backslash, so the text expected is 1\0\0\0\1\0.
            assertTrue(lines.contains("Image Orientation : 1\\0\\0\\0\\1\\0"));
            assertTrue(lines.contains("Image columns (width) : 32"));
            assertTrue(lines.contains("kVp : 120"));
        }
    }

    @Test
    void imageViewerNumbersTheSlicesAndTheWheelAndKeysMoveThroughThem() throws Exception {
        try (DemoHarness h = DemoHarness.start("medical.input.medicalDicomImageViewer.Main")) {
            assertTrue(lines(h.scene()).containsAll(List.of("CVH^Male", "Head sample", "mA: 200", "Image  2  /  2", "WL: 40  WW: 400")));
            // the extent from the headers (32 x 24 pixels of 7.5, slices 5 apart), shifted by half a voxel
            assertArrayEquals(new float[] {-3.75f, -3.75f, -1.25f, 236.25f, 176.25f, 3.75f}, h.node(SoVolumeData.class).extent.getValue().array);
            Component area = h.components(IRenderArea.class).get(0).getComponent();
            // One unit of wheel rotation -1 must move from image 2 of 2 to image 1.
            DemoHarness.onEdt(() -> area.dispatchEvent(new MouseWheelEvent(area, MouseWheelEvent.MOUSE_WHEEL,
                    System.currentTimeMillis(), 0, 100, 100, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, -1)));
            assertTrue(lines(h.scene()).contains("Image  1  /  2"));
            // After the "c" key the total becomes 24, the image height, so the key changes the
            // axis the images are taken along.
            DemoHarness.onEdt(() -> area.dispatchEvent(new KeyEvent(area, KeyEvent.KEY_PRESSED,
                    System.currentTimeMillis(), 0, KeyEvent.VK_C, 'c')));
            assertTrue(lines(h.scene()).contains("Image  1  /  24"));
        }
    }

    @Test
    void magnifierShowsTheFilesHeaderAndItsMiddleImage() throws Exception {
        try (DemoHarness h = DemoHarness.start("medical.tools.medicalMagnifier.Main")) {
            assertTrue(lines(h.scene()).containsAll(List.of("CVH^Male", "Sample Imaging Center", "kV: 120", "Image: 1")));
            // left of the volume's center, at its maximum Z: the second slice (z -495) and half its spacing
            assertArrayEquals(new float[] {-63.75f, -3.75f, -492.5f}, h.node(Magnifier.class).translation.getValue().array);
        }
    }

    /**
     * Three slices of 20 x 10 in implicit VR, whose rows are along +Y and columns along -Z (a
     * sagittal image), with a sequence holding elements of the same tags as the data set's.
     */
    @Test
    void implicitVrFilesGiveTheirHeaderAndVolume() throws Exception {
        // The x position is 10 + 3.5 n, giving 13.5, 17.0 and 20.5, so the images are 3.5 apart,
        // equal to the slice thickness.
        for (int n = 1; n <= 3; n++) {
            writeImplicitVr(dir.resolve("s" + n + ".dcm"), 10 + 3.5 * n);
        }
        // The list names two files relative to it and the third by absolute path, so both kinds of
        // entry must load.
        Files.writeString(dir.resolve("list.dcm"), "s1.dcm\ns2.dcm\n" + dir.resolve("s3.dcm") + "\n");
        SoVolumeData volume = new SoVolumeData();
        volume.fileName.setValue(dir.resolve("list.dcm").toString());
        assertArrayEquals(new int[] {20, 10, 3}, volume.getDimension().array);
        assertArrayEquals(new int[] {20, 10, 3}, volume.data.getSize().array);
        // from the first image's position: 20 columns 0.8 apart, 10 rows 0.5 apart, 7 to the last image
        assertArrayEquals(new float[] {13.5f, -30, 80, 29.5f, -25, 87}, volume.extent.getValue().array);
        assertArrayEquals(new float[] {300, 1500}, MedicalHelper.dicomGetWindowCenterWidth(volume).array);
        assertArrayEquals(new float[] {13.5f, -30, 80}, MedicalHelper.dicomGetImagePosition(volume).array);
        assertEquals(MedicalHelper.Axis.SAGITTAL, MedicalHelper.MedicalAxisFromViewAxis(Axis.Z, volume));
        assertEquals(MedicalHelper.Axis.AXIAL, MedicalHelper.MedicalAxisFromViewAxis(Axis.Y, volume));
        assertEquals(Axis.X, MedicalHelper.ViewAxisFromMedicalAxis(MedicalHelper.Axis.CORONAL, volume));
        // The files declare MONOCHROME1, so this check must answer true.
        assertTrue(MedicalHelper.dicomCheckMonochrome1(new SoTransferFunction(), volume, false));
        // pixel spacing is "row spacing\column spacing": 0.5 between rows, 0.8 between columns
        assertFalse(MedicalHelper.dicomAdjustVolume(volume, true), "not axis aligned");
        // After the adjustment each size is count times spacing: 20 x 0.8 = 16, 10 x 0.5 = 5, and
        // 3 x 3.5 = 10.5.
        assertEquals(16f, volume.extent.getValue().getSize().getX(), 1e-4f);
        assertEquals(5f, volume.extent.getValue().getSize().getY(), 1e-4f);
        assertEquals(10.5f, volume.extent.getValue().getSize().getZ(), 1e-4f);
        SoVolumeData single = new SoVolumeData();
        single.fileName.setValue(dir.resolve("s2.dcm").toString());
        assertEquals(3.5f, single.extent.getValue().getSize().getZ(), "one image: its slice thickness");
        // The header text must come from the data set's own elements, not from Nested^Name or the
        // 999 rows inside the sequence.
        List<String> lines = lines(MedicalHelper.exampleDicomAnnotation(dir.resolve("s2.dcm").toString()));
        assertTrue(lines.containsAll(List.of("Patient Name : Test^Other", "Image rows (height) : 10",
                "samples per pixel : 1", "Thickness : 3.5")), lines.toString());
    }

    @Test
    void missingOrUnreadableFilesGiveAnEmptyHeaderAndNoVolume() throws Exception {
        // 64 zero bytes end before the 128-byte preamble does, so the file has no DICM marker and
        // cannot be read as DICOM.
        Files.write(dir.resolve("zeros.dcm"), new byte[64]);
        for (String name : new String[] {"missing.dcm", "zeros.dcm"}) {
            String file = dir.resolve(name).toString();
            List<String> lines = lines(MedicalHelper.exampleDicomAnnotation(file));
            assertTrue(lines.containsAll(List.of("Patient Name : ", "Image rows (height) : ")), lines.toString());
            SoVolumeData volume = new SoVolumeData();
            volume.fileName.setValue(file);
            assertArrayEquals(new int[] {0, 0, 0}, volume.getDimension().array);
            SoMatrixTransform transform = new SoMatrixTransform();
            // A file that gives no volume must make dicomAdjustVolume return false and leave the
            // transform at identity.
            assertFalse(MedicalHelper.dicomAdjustVolume(volume, transform));
            assertEquals(SbMatrix.identity(), transform.matrix.getValue());
        }
    }

    /** The lines of the texts below that node, depth first. */
    private static List<String> lines(SoNode node) {
        List<String> lines = new ArrayList<>();
        // A node's own strings come before those of its children, which gives depth-first order.
        if (node instanceof SoText2) {
            for (int i = 0; i < ((SoText2) node).string.getNum(); i++) {
                lines.add(((SoText2) node).string.getValueAt(i));
            }
        }
        // The instanceof test inside the loop condition makes the loop run zero times for nodes
        // that are not groups.
        for (int i = 0; node instanceof SoGroup && i < ((SoGroup) node).getNumChildren(); i++) {
            lines.addAll(lines(((SoGroup) node).getChild(i)));
        }
        return lines;
    }

    /** A DICOM file in implicit VR little endian (its file meta elements in explicit VR). */
    private static void writeImplicitVr(Path file, double x) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A 128-byte zero preamble followed by "DICM", where a DICOM reader looks for its file
        // marker.
        out.write(new byte[128]);
        out.write("DICM".getBytes(StandardCharsets.US_ASCII));
        // The meta element (0002,0010) in explicit VR: group, element, VR "UI" and a 2-byte length
        // of 18.
        out.write(new byte[] {2, 0, 0x10, 0, 'U', 'I', 18, 0});
        // 17 characters plus a NUL give the declared 18 bytes, which is also an even length.
        out.write("1.2.840.10008.1.2\0".getBytes(StandardCharsets.US_ASCII));
        element(out, 0x0010, 0x0010, "Test^Other");
        element(out, 0x0018, 0x0050, "3.5");
        // A double prints with its fraction, so n = 2 gives "17.0\-30\80".
        element(out, 0x0020, 0x0032, x + "\\-30\\80");
        element(out, 0x0020, 0x0037, "0\\1\\0\\0\\0\\-1");
        // Numeric elements pass a Short so that element writes two little-endian bytes.
        element(out, 0x0028, 0x0002, (short) 1);
        element(out, 0x0028, 0x0004, "MONOCHROME1");
        element(out, 0x0028, 0x0010, (short) 10);
        element(out, 0x0028, 0x0011, (short) 20);
        element(out, 0x0028, 0x0030, "0.5\\0.8");
        element(out, 0x0028, 0x1050, "300");
        element(out, 0x0028, 0x1051, "1500");
        // A null value writes an undefined length; the sequence and its item open here and hold
        // elements with the same tags as the data set's.
        element(out, 0x0040, 0x0275, null);
        element(out, 0xfffe, 0xe000, null);
        element(out, 0x0010, 0x0010, "Nested^Name");
        element(out, 0x0028, 0x0010, (short) 999);
        // Zero-length elements that close the item, then the sequence.
        element(out, 0xfffe, 0xe00d, "");
        element(out, 0xfffe, 0xe0dd, "");
        // 400 NUL characters become 400 zero bytes in ISO-8859-1: 20 x 10 pixels of 2 bytes each.
        element(out, 0x7fe0, 0x0010, new String(new char[20 * 10 * 2]));
        Files.write(file, out.toByteArray());
    }

    /** An element: a text (padded to an even length), an unsigned short, or null for a sequence or item of undefined length. */
    private static void element(ByteArrayOutputStream out, int group, int element, Object value) {
        // A text of odd length gets one trailing space, so "3.5" is written as 4 bytes, while
        // "Test^Other" stays at 10.
        byte[] bytes = value instanceof String ? (value + (((String) value).length() % 2 == 1 ? " " : "")).getBytes(StandardCharsets.ISO_8859_1)
                : value instanceof Short ? new byte[] {(byte) (short) (Short) value, (byte) ((Short) value >> 8)} : null;
        ByteBuffer b = ByteBuffer.allocate(8 + (bytes != null ? bytes.length : 0)).order(ByteOrder.LITTLE_ENDIAN);
        // Length -1 is written as 0xFFFFFFFF, the undefined length used for the sequence and item;
        // a null value adds no bytes after the 8-byte header.
        b.putShort((short) group).putShort((short) element).putInt(bytes != null ? bytes.length : -1);
        // The buffer was sized exactly to header plus value, so its whole backing array is the
        // element.
        out.writeBytes(b.put(bytes != null ? bytes : new byte[0]).array());
    }
}

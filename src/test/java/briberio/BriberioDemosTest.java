/*
 * Writes small input images with hand-worked answers under a temporary home, points the OIVJHOME
 * property at it, starts a demo through DemoHarness, and reads back the images of the scene's
 * volume readers, the nodes and widgets of the scene, or the numbers the demo printed. Input files
 * must be written before start(), because the demo reads them as it starts. The last tests drive
 * the processing engines directly on images built in memory, with no demo. restore() puts
 * System.out back and clears the property after each test.
 */
package briberio;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import briberio.algorithms.iterativeMorphoLut2D.SoIterativeMorphoLutProcessing2D;
import briberio.algorithms.iterativeMorphoLut3D.SoIterativeMorphoLutProcessing3D;

import com.calnedor.briberio.SbImageDataType;
import com.calnedor.briberio.SbKernel2i32;
import com.calnedor.briberio.SbKernel3i32;
import com.calnedor.briberio.engines.imageanalysis.individualmeasures.SoLabelAnalysisQuantification;
import com.calnedor.briberio.engines.imagesegmentation.labeling.SoLabelingProcessing;
import com.calnedor.briberio.nodes.analysis.SoLabelAnalysisResult;
import com.calnedor.briberio.nodes.images.SoImageDataAdapter;
import com.calnedor.briberio.nodes.images.SoMemoryDataAdapter;
import com.calnedor.briberio.nodes.images.SoVRImageDataReader;
import com.calnedor.briberio.nodes.measures.SoDataMeasureCustom;
import com.calnedor.briberio.nodes.measures.SoDataMeasurePredefined;
import com.calnedor.inventor.SbDataType;
import com.calnedor.inventor.SbVec3i32;
import com.calnedor.inventor.SbVec4i32;
import com.calnedor.inventor.devices.SoBufferObject;
import com.calnedor.inventor.devices.SoCpuBufferObject;
import com.calnedor.inventor.fields.SoSField;
import com.calnedor.inventor.nodes.SoImageBackground;
import com.calnedor.inventor.nodes.SoIndexedLineSet;
import com.calnedor.inventor.nodes.SoMaterial;
import com.calnedor.inventor.nodes.SoMultiSwitch;
import com.calnedor.inventor.nodes.SoText3;
import com.calnedor.velmeto.nodes.SoVolumeData;

import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.PixelInterleavedSampleModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.ToIntFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSlider;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import util.DemoHarness;

/**
 * Each briberio demo started as the launcher starts it, on images of a home of the test's own
 * ($OIVJHOME) with known answers; then the rules its results rest on.
 */
class BriberioDemosTest {

    /**
     * JUnit gives each test its own empty directory, so one test's files never reach another
     * test's demo.
     */
    @TempDir
    Path home;

    /**
     * The real standard output is kept for restore(); printed collects everything the demo prints,
     * which printed(label) then searches.
     */
    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    @AfterEach
    void restore() {
        System.setOut(stdout);
        // Without this, a later demo started without start() would still resolve its paths under a
        // deleted directory.
        System.clearProperty("OIVJHOME");
    }

    /** Starts a demo with $OIVJHOME at the test's home, what it prints kept in printed. */
    private DemoHarness start(String demo) throws Exception {
        // The batch and ROI demos write their results here, and the tests read them back from
        // these paths.
        Files.createDirectories(home.resolve("examples/briberio/gettingstarted/batchProcessing"));
        Files.createDirectories(home.resolve("examples/briberio/gettingstarted/extractingROI"));
        // Set before the demo starts, so that every path the demo builds from OIVJHOME lands under
        // home.
        System.setProperty("OIVJHOME", home.toString());
        // Autoflush makes each println reach the buffer at once, so printed(label) sees it while
        // the demo is still running.
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        return DemoHarness.start("briberio." + demo + ".Main");
    }

    /** Writes data/briberio/name, a TIFF image of 1 (grey) or 4 (RGBA) bands of bytes, value(x, y, band). */
    private void tif(String name, int width, int height, int bands, ToIntFunction<int[]> value) throws Exception {
        // Pixels are interleaved: a row takes width * bands bytes, and the band offsets are 0, or
        // 0 to 3 for RGBA; a 110-wide RGBA image has 440-byte rows.
        WritableRaster raster = Raster.createWritableRaster(new PixelInterleavedSampleModel(DataBuffer.TYPE_BYTE,
                width, height, bands, width * bands, bands == 1 ? new int[] {0} : new int[] {0, 1, 2, 3}), null);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                for (int b = 0; b < bands; b++) {
                    // The lambda gets {x, y, band}; the raster stores bytes, so the values used
                    // here stay within 0..255.
                    raster.setSample(x, y, b, value.applyAsInt(new int[] {x, y, b}));
                }
            }
        }
        // Grey for one band, and sRGB with a non-premultiplied alpha for four, which matches the
        // raster's layout.
        ComponentColorModel model = new ComponentColorModel(ColorSpace.getInstance(bands == 1 ? ColorSpace.CS_GRAY
                : ColorSpace.CS_sRGB), bands == 4, false, bands == 4 ? Transparency.TRANSLUCENT : Transparency.OPAQUE,
                DataBuffer.TYPE_BYTE);
        File file = data(name);
        // ImageIO.write returns false when it finds no TIFF writer, and the assertion stops the
        // test there rather than letting the demo fail on a missing file.
        assertTrue(ImageIO.write(new BufferedImage(model, raster, false, null), "tiff", file));
    }

    /** Writes data/briberio/name, a ".am" lattice of bytes, value(x, y, z). */
    private void am(String name, int nx, int ny, int nz, ToIntFunction<int[]> value) throws Exception {
        // The header states the lattice size; the voxel bytes follow it directly after the "@1"
        // line.
        byte[] header = ("# AmiraMesh BINARY-LITTLE-ENDIAN 2.1\n\ndefine Lattice " + nx + " " + ny + " " + nz
                + "\n\nLattice { byte Data } @1\n\n# Data section follows\n@1\n").getBytes(StandardCharsets.US_ASCII);
        byte[] bytes = new byte[header.length + nx * ny * nz];
        System.arraycopy(header, 0, bytes, 0, header.length);
        for (int i = 0; i < nx * ny * nz; i++) {
            // x runs fastest, then y, then z: with nx 6 and ny 5, i = 37 gives x = 1, y = 6 % 5 =
            // 1, z = 37 / 30 = 1.
            bytes[header.length + i] = (byte) value.applyAsInt(new int[] {i % nx, i / nx % ny, i / (nx * ny)});
        }
        Files.write(data(name).toPath(), bytes);
    }

    private File data(String name) throws Exception {
        File file = home.resolve("data/briberio/" + name).toFile();
        // The parent folders are made here, so tif() and am() can write any name under
        // data/briberio.
        Files.createDirectories(file.getParentFile().toPath());
        return file;
    }

    /** The values of an image in memory (bytes or unsigned 32-bit values, channel 0). */
    private static int[] values(SoImageDataAdapter image) {
        // Only images held in memory can be read; the cast fails on any other adapter.
        SoMemoryDataAdapter memory = (SoMemoryDataAdapter) image;
        SbVec3i32 size = memory.getSize();
        SbImageDataType type = memory.getImageDataType();
        ByteBuffer bytes = ((SoCpuBufferObject) memory.getBufferObject()).map(SoBufferObject.AccessModes.READ_ONLY);
        int[] values = new int[size.getX() * size.getY() * size.getZ()];
        for (int i = 0; i < values.length; i++) {
            // Bytes are read from channel 0 of each interleaved pixel and masked to 0..255; other
            // types are read as 4-byte ints at 4 * i * channels.
            values[i] = type.getDataType().getType() == SbDataType.DataTypes.UNSIGNED_BYTE
                    ? bytes.get(i * type.getNumChannel()) & 0xFF : bytes.getInt(4 * i * type.getNumChannel());
        }
        return values;
    }

    private static int count(int[] values, int value) {
        int n = 0;
        for (int v : values) {
            n += v == value ? 1 : 0;
        }
        return n;
    }

    /** The image that the reader of the volume data of that index in the demo's scene gives. */
    private static SoImageDataAdapter volume(DemoHarness h, int index) {
        // index counts the SoVolumeData nodes in the order the harness lists them; the tests use 0
        // for the input and 1 or 2 for results.
        return ((SoVRImageDataReader) h.nodes(SoVolumeData.class).get(index).getReader()).imageData.getValue();
    }

    /** The numbers that the demo printed after that text, in order. */
    private double[] printed(String label) {
        // Finds every "label = token" in the printed text, with optional spaces around '=';
        // "Diameter = 4.51" gives 4.51, and a token that is not a number makes parseDouble throw.
        Matcher m = Pattern.compile(Pattern.quote(label) + "\\s*=\\s*(\\S+)").matcher(printed.toString(StandardCharsets.UTF_8));
        return m.results().mapToDouble(r -> Double.parseDouble(r.group(1))).toArray();
    }

    @Test
    void thresholdingMakesObjectsOfThePixelsFrom0To210() throws Exception {
        // Eight by two pixels: row 0 comes from indices 0 to 7 and row 1 from 8 to 15.
        int[] pixels = {0, 100, 209, 210, 211, 255, 30, 240, 220, 210, 5, 250, 250, 250, 250, 250};
        tif("autorad.tif", 8, 2, 1, p -> pixels[p[1] * 8 + p[0]]);
        try (DemoHarness h = start("gettingstarted.thresholdingSegmentation")) {
            int[] object = values(volume(h, 1));
            // Pixels up to 210 inclusive become 1: index 3 (210) gives 1 and index 4 (211) gives
            // 0.
            assertArrayEquals(new int[] {1, 1, 1, 1, 0, 0, 1, 0, 0, 1, 1, 0, 0, 0, 0, 0}, object);
        }
    }

    @Test
    void floodFillOutlinesTheDarkRegionOfTheCentreOnly() throws Exception {
        // a 5x5 dark square round the centre (10, 5) and a 3x3 one apart from it
        tif("autorad.tif", 21, 11, 1, p -> p[0] >= 8 && p[0] <= 12 && p[1] >= 3 && p[1] <= 7
                || p[0] >= 1 && p[0] <= 3 && p[1] >= 1 && p[1] <= 3 ? 100 : 230);
        try (DemoHarness h = start("gettingstarted.floodFillSegmentation")) {
            int[] boundary = values(volume(h, 1));
            // The outline of a 5x5 square is 25 - 9 = 16 pixels, so a nonzero outline of the 3x3
            // square would raise the count.
            assertEquals(16, count(boundary, 1));
            // (8, 3) is the square's top left corner and lies on the outline; (10, 5) is its
            // centre; (1, 1) belongs to the other square.
            assertEquals(1, boundary[3 * 21 + 8]);
            assertEquals(0, boundary[5 * 21 + 10]);
            assertEquals(0, boundary[21 + 1]);
        }
    }

    @Test
    void medianFilterRemovesTheSpecksOfTheBackgroundImage() throws Exception {
        // A uniform 150 background with three single bright pixels and one dark one; a median over
        // any neighbourhood takes each of them back to 150.
        tif("autorad.tif", 9, 9, 1, p -> p[0] == 2 && p[1] == 2 || p[0] == 6 && p[1] == 4 || p[0] == 4 && p[1] == 7 ? 255
                : p[0] == 7 && p[1] == 7 ? 0 : 150);
        try (DemoHarness h = start("gettingstarted.denoisingImage2D")) {
            // The background's image is read through the field's non-public read method, and
            // element 3 of the array it returns is taken as the pixel buffer.
            Method read = SoSField.class.getDeclaredMethod("read");
            read.setAccessible(true);
            Object[] image = (Object[]) read.invoke(h.node(SoImageBackground.class).image);
            ByteBuffer pixels = ((SoCpuBufferObject) image[3]).map(SoBufferObject.AccessModes.READ_ONLY);
            // 81 bytes is 9 by 9 pixels of one byte each.
            assertEquals(81, pixels.capacity());
            for (int i = 0; i < 81; i++) {
                assertEquals(150, pixels.get(i) & 0xFF, "pixel " + i);
            }
        }
    }

    @Test
    void bilateralFilterSmoothsTheNoiseAndKeepsTheEdge() throws Exception {
        // 40 and 200 halves, each with noise of +-10 in a 3D checkerboard
        am("eagleFordShale.am", 8, 8, 8, p -> (p[0] < 4 ? 40 : 200) + ((p[0] + p[1] + p[2]) % 2 == 0 ? 10 : -10));
        try (DemoHarness h = start("gettingstarted.denoisingImage3D")) {
            int[] out = values(volume(h, 0));
            for (int i = 0; i < out.length; i++) {
                // x runs fastest, so i % 8 is x; the tolerance of 5 allows some of the ±10 noise
                // to remain, while an edge blurred across the halves would put middle voxels far
                // from 40 or 200.
                assertEquals(i % 8 < 4 ? 40 : 200, out[i], 5, "voxel " + i);
            }
        }
    }

    @Test
    void batchWritesTheGradientOfEachFileThatReadsAndReportsTheOthers() throws Exception {
        tif("autorad.tif", 10, 6, 1, p -> p[0] < 5 ? 0 : 100);
        tif("polystyrene.tif", 4, 4, 1, p -> 7);
        try (DemoHarness h = start("gettingstarted.batchProcessing")) {
            SoText3 report = h.node(SoText3.class);
            // The reports are in file-name order; the two files that the test never wrote are
            // reported as failed.
            assertEquals("autorad.tif: Sobel gradient performed", report.string.getValueAt(0));
            assertEquals("objects-skeleton.tif: Sobel gradient failed", report.string.getValueAt(1));
            assertEquals("polystyrene.separated.tif: Sobel gradient failed", report.string.getValueAt(2));
            assertEquals("polystyrene.tif: Sobel gradient performed", report.string.getValueAt(3));
        }
        // The output files are read after the harness is closed.
        File out = home.resolve("examples/briberio/gettingstarted/batchProcessing").toFile();
        BufferedImage gradient = ImageIO.read(new File(out, "Gradient_autorad.tif"));
        assertEquals(10, gradient.getWidth());
        assertEquals(6, gradient.getHeight());
        // the step of 100 gives 400 on both sides of it, converted to 255
        assertArrayEquals(new int[] {0, 0, 0, 0, 255, 255, 0, 0, 0, 0},
                gradient.getRaster().getSamples(0, 5, 10, 1, 0, (int[]) null));
        // A file that fails gets no output.
        assertFalse(new File(out, "Gradient_objects-skeleton.tif").exists());
    }

    @Test
    void extractingRoiSavesChannel3OfTheBox() throws Exception {
        // Channel 3 holds (x + y) % 256 and the other channels 0, so each value in the saved
        // region tells where in the source it came from.
        tif("polystyrene.tif", 110, 105, 4, p -> p[2] == 3 ? (p[0] + p[1]) % 256 : 0);
        try (DemoHarness h = start("gettingstarted.extractingROI")) {
            // Checked inside the try, while the harness still holds the demo.
            assertTrue(printed.toString(StandardCharsets.UTF_8).contains("Output saved to"));
        }
        BufferedImage roi = ImageIO.read(home.resolve("examples/briberio/gettingstarted/extractingROI/polystyreneROI.tif").toFile());
        assertEquals(71, roi.getWidth());
        assertEquals(71, roi.getHeight());
        assertEquals(1, roi.getRaster().getNumBands());
        // Values grow by one per step in x or y: 60 at (0, 0), 60 + 13 = 73 at (10, 3) and 60 +
        // 140 = 200 at (70, 70), so the region is 71 pixels wide and starts where x + y = 60.
        assertEquals(60, roi.getRaster().getSample(0, 0, 0));
        assertEquals(73, roi.getRaster().getSample(10, 3, 0));
        assertEquals(200, roi.getRaster().getSample(70, 70, 0));
    }

    @Test
    void labelAnalysisPrintsTheDiameterAndFeretRatioOfEachParticle() throws Exception {
        // a 4x4 square, a 8x1 bar, a pixel
        tif("polystyrene.separated.tif", 20, 12, 1, p -> p[0] >= 1 && p[0] <= 4 && p[1] >= 1 && p[1] <= 4
                || p[1] == 2 && p[0] >= 8 && p[0] <= 15 || p[0] == 18 && p[1] == 10 ? 1 : 0);
        try (DemoHarness h = start("gettingstarted.labelAnalysis")) {
            // Equivalent diameter is 2 sqrt(area / pi): the areas are 16, 8 and 1, so the pixel
            // gives 2 / sqrt(pi).
            assertArrayEquals(new double[] {2 * Math.sqrt(16 / Math.PI), 2 * Math.sqrt(8 / Math.PI), 2 / Math.sqrt(Math.PI)},
                    printed("Diameter"), 1e-9);
            // the square's (and the pixel's) Feret diameters: 4 (1) across, 4 (1) (cos 40 + sin 40) at 40 degrees
            double square = 1 / (Math.cos(Math.toRadians(40)) + Math.sin(Math.toRadians(40)));
            // The bar's expected ratio is 1 over 8 cos 10° + sin 10°, about 1 / 8.05.
            assertArrayEquals(new double[] {square, 1 / (8 * Math.cos(Math.toRadians(10)) + Math.sin(Math.toRadians(10))), square},
                    printed("Feret Ratio"), 1e-9);
        }
    }

    @Test
    void customAttributeMeasuresTheFeretRatioOfTheElongatedParticleAtItsAngles() throws Exception {
        // ten 2x2 squares, then a 10x1 bar: particle 11
        tif("polystyrene.separated.tif", 40, 8, 1, p -> p[1] <= 2 && p[1] >= 1 && p[0] % 4 < 2 && p[0] < 40
                || p[1] == 6 && p[0] >= 5 && p[0] < 15 ? 1 : 0);
        try (DemoHarness h = start("gettingstarted.customAttribute")) {
            // its largest Feret diameter 10 cos a + sin a: at 10 degrees by default, at 6 with every 2 degrees
            assertArrayEquals(new double[] {1 / (10 * Math.cos(Math.toRadians(10)) + Math.sin(Math.toRadians(10)))},
                    printed("Default ratio"), 1e-9);
            assertArrayEquals(new double[] {1 / (10 * Math.cos(Math.toRadians(6)) + Math.sin(Math.toRadians(6)))},
                    printed("Custom ratio"), 1e-9);
        }
    }

    @Test
    void customMeasureGivesTheCircularityOfEachParticle() throws Exception {
        // a 40x2 bar, then a disc of radius 15
        tif("polystyrene.separated.tif", 50, 40, 1, p -> p[1] >= 1 && p[1] <= 2 && p[0] >= 4 && p[0] < 44
                || Math.hypot(p[0] - 25, p[1] - 22) <= 15 ? 1 : 0);
        try (DemoHarness h = start("gettingstarted.customMeasure")) {
            double[] circularity = printed("Custom factor");
            // The bar and the disc are the only two particles.
            assertEquals(2, circularity.length);
            // The tolerances only separate the long bar (near 0.4) from the disc (near 1).
            assertEquals(0.4, circularity[0], 0.05);
            assertEquals(1, circularity[1], 0.03);
        }
    }

    @Test
    void createdImagesHoldTheirSquareAndBox() throws Exception {
        try (DemoHarness h = start("gettingstarted.createImage2D")) {
            SoImageDataAdapter image = volume(h, 0);
            assertEquals(new SbVec3i32(512, 512, 1), image.getSize());
            int[] values = values(image);
            // Index y * 512 + x: the centre (256, 256) holds 0xFF and (10, 10) holds 0x80.
            assertEquals(0xFF, values[256 * 512 + 256]);
            assertEquals(0x80, values[10 * 512 + 10]);
        }
        try (DemoHarness h = start("gettingstarted.createImage3D")) {
            SoImageDataAdapter image = volume(h, 0);
            assertEquals(new SbVec3i32(256, 256, 32), image.getSize());
            int[] values = values(image);
            // Index (z * 256 + y) * 256 + x: in the last slice, z = 31, the centre holds 0xC8 and
            // (10, 10) holds 0x80.
            assertEquals(0xC8, values[(31 * 256 + 128) * 256 + 128]);
            assertEquals(0x80, values[(31 * 256 + 10) * 256 + 10]);
        }
    }

    @Test
    void centerLineReadsTheBinaryVolumeAndGivesAnEmptyLineSet() throws Exception {
        // A slab two voxels thick, at x = 2 and 3, through the whole 6x5x4 volume.
        am("medicalFoot.binary.am", 6, 5, 4, p -> p[0] > 1 && p[0] < 4 ? 1 : 0);
        try (DemoHarness h = start("algorithms.centerLine")) {
            assertEquals(new SbVec3i32(6, 5, 4), volume(h, 0).getSize());
            // The line set has no indices at all.
            assertEquals(0, h.node(SoIndexedLineSet.class).coordIndex.getNum());
        }
    }

    @Test
    void iterativeLut2DShortensTheLineBy5PixelsAtEachEndAndThickensIt() throws Exception {
        // A 12-pixel line on row 2, from x = 2 to 13, in a 16x5 image.
        tif("objects-skeleton.tif", 16, 5, 1, p -> p[1] == 2 && p[0] >= 2 && p[0] <= 13 ? 255 : 0);
        try (DemoHarness h = start("algorithms.iterativeMorphoLut2D")) {
            int[] thinned = values(volume(h, 2));
            assertEquals(2, count(thinned, 1));
            // 12 - 2 * 5 = 2 pixels remain, x = 7 and 8 on row 2.
            assertEquals(1, thinned[2 * 16 + 7]);
            assertEquals(1, thinned[2 * 16 + 8]);
            // Volume 0 holds the thickened line, which has more pixels than the 12 it started
            // from.
            assertTrue(count(values(volume(h, 0)), 1) > 12);
        }
    }

    @Test
    void iterativeLut3DReadsNoImageFromTheVolumeEnginesLdmFile() throws Exception {
        // The file comes from the OIVJHOME environment variable, not from the test's home, so this
        // test needs that variable set to a directory holding the file.
        Files.copy(new File(System.getenv("OIVJHOME"), "data/briberio/foam.ldm").toPath(), data("foam.ldm").toPath());
        try (DemoHarness h = start("algorithms.iterativeMorphoLut3D")) {
            // The reader gives a zero-size image, and the third volume has none.
            assertEquals(new SbVec3i32(0, 0, 0), volume(h, 0).getSize());
            assertNull(volume(h, 2));
        }
    }

    @Test
    void labelingJoinsVoxelsTouchingByAFaceAnEdgeOrACorner() {
        // 2D: (0,0)-(1,1) touch by a corner; (3,1) is one pixel away. 3D: (0,0,0) and (1,1,1).
        assertArrayEquals(new int[] {1, 0, 0, 0, 0, 1, 0, 2}, values(labels(4, 2, 1, 1, 0, 0, 0, 0, 1, 0, 1)));
        // In the 2x2x2 cube, index 0 is (0,0,0) and index 7 is (1,1,1); they meet only at a corner
        // and still share label 1.
        assertArrayEquals(new int[] {1, 0, 0, 0, 0, 0, 0, 1}, values(labels(2, 2, 2, 1, 0, 0, 0, 0, 0, 0, 1)));
    }

    /** The label image of a binary image of that size made of those bytes. */
    private static SoImageDataAdapter labels(int nx, int ny, int nz, int... voxels) {
        SoLabelingProcessing labeling = new SoLabelingProcessing();
        labeling.inObjectImage.setValue(memory(nx, ny, nz, voxels));
        // The label image is read straight from the engine's output field, with no scene or
        // harness.
        return labeling.outLabelImage.getValue();
    }

    private static SoMemoryDataAdapter memory(int nx, int ny, int nz, int... voxels) {
        SoCpuBufferObject buffer = new SoCpuBufferObject();
        // One byte per voxel, one channel, for a buffer of exactly voxels.length bytes.
        buffer.setSize(voxels.length);
        for (int i = 0; i < voxels.length; i++) {
            // The buffer is mapped again for each byte, and each value is cast to a byte.
            buffer.map(SoBufferObject.AccessModes.READ_WRITE).put(i, (byte) voxels[i]);
        }
        return SoMemoryDataAdapter.createMemoryDataAdapter(new SbVec4i32(nx, ny, nz, 1),
                new SbImageDataType(1, new SbDataType(SbDataType.DataTypes.UNSIGNED_BYTE)),
                SoMemoryDataAdapter.LayerOrganizations.CONTIGUOUS_PER_PIXEL, buffer);
    }

    @Test
    void equivalentDiameterOfAVolumeIsThatOfTheBallOfItsVolume() {
        int[] cube = new int[27];
        java.util.Arrays.fill(cube, 1);
        SoLabelAnalysisQuantification analysis = new SoLabelAnalysisQuantification();
        analysis.inLabelImage.setValue(labels(3, 3, 3, cube));
        analysis.measureList.set1Value(0,
                new SoDataMeasurePredefined(SoDataMeasurePredefined.PredefinedMeasures.EQUIVALENT_DIAMETER));
        SoLabelAnalysisResult result = analysis.outAnalysis.getValue();
        assertEquals(1, result.getNumLabels());
        // The cube of 27 voxels is one label; a ball of volume V has diameter cbrt(6V / pi), here
        // cbrt(162 / pi), about 3.72.
        assertEquals(Math.cbrt(6 * 27 / Math.PI), Double.parseDouble(result.getValueAsString(0, 0, 0)), 1e-9);
        // Asking for a label past the last one gives an empty string rather than an exception.
        assertEquals("", result.getValueAsString(1, 0, 0));
    }

    @Test
    void customFormulaReadsArithmeticFunctionsAndMeasureNames() {
        // a label of one pixel: equivalent diameter 2 / sqrt(pi)
        assertEquals(8, formula("2+3*4^2/8"), 1e-12);
        assertEquals(-8, formula("-(1 + 1) * Sqrt(16)"), 1e-12);
        // A one-pixel label's equivalent diameter squared is 4 / pi, and 4 / pi * pi / 4 = 1.
        assertEquals(1, formula("EQUIVALENT_DIAMETER^2 * Abs(-3.141592653589793) / 4"), 1e-12);
        assertEquals(2 * Math.exp(1), formula("2*exp(1)"), 1e-12);
        // An unknown measure name and an unbalanced parenthesis are both rejected with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> formula("1.0/Sqrt(NO_SUCH_MEASURE)"));
        assertThrows(IllegalArgumentException.class, () -> formula("(1+2"));
    }

    private static double formula(String text) {
        SoDataMeasureCustom measure = new SoDataMeasureCustom();
        measure.formula.setValue(text);
        SoLabelAnalysisQuantification analysis = new SoLabelAnalysisQuantification();
        // One label of one pixel, so row 0 of the result holds the formula's value.
        analysis.inLabelImage.setValue(labels(1, 1, 1, 1));
        analysis.measureList.set1Value(0, measure);
        return Double.parseDouble(analysis.outAnalysis.getValue().getValueAsString(0, 0, 0));
    }

    /**
     * The timeout runs the test in its own thread, so a loop that never stops fails after 60
     * seconds instead of hanging the build.
     */
    @Test
    @Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void lutLoopsStopWhenAPassChangesNothingOrAtTheirCount() {
        // 2D, until nothing changes: a line of 11 pixels loses its ends down to its middle pixel
        int[] line = new int[13];
        // Indices 1 to 11 are set and 0 and 12 stay 0, so the line has a background pixel at each
        // end.
        java.util.Arrays.fill(line, 1, 12, 1);
        SoIterativeMorphoLutProcessing2D thinning2D = new SoIterativeMorphoLutProcessing2D();
        thinning2D.inBinaryImage.setValue(memory(13, 1, 1, line));
        // A count of 0 runs passes until one changes nothing.
        thinning2D.inIterations.setValue(0);
        thinning2D.inRotationMode.setValue(SoIterativeMorphoLutProcessing2D.RotationMode.ROTATE_VERTICES);
        SbKernel2i32 kernel2D = new SbKernel2i32(3, 3);
        kernel2D.setValue(1, 1, 1);
        kernel2D.setValue(2, 2, 1);
        thinning2D.inKernel2D.setValue(kernel2D);
        int[] thinned = values(thinning2D.outBinaryImage.getValue());
        assertEquals(1, count(thinned, 1));
        // Only index 6, the middle of the 11 pixels, is left.
        assertEquals(1, thinned[6]);

        // 3D, a line of 9 voxels along z: 2 passes leave 5, no count leaves 1
        SbKernel3i32 kernel3D = new SbKernel3i32(3, 3, 3);
        kernel3D.setValue(1, 1, 1, 1);
        kernel3D.setValue(2, 1, 1, 1);
        int[] counts = new int[2];
        for (int iterations : new int[] {2, 0}) {
            SoIterativeMorphoLutProcessing3D thinning3D = new SoIterativeMorphoLutProcessing3D();
            int[] column = new int[3 * 3 * 11];
            for (int z = 1; z <= 9; z++) {
                // z * 9 + 4 is the centre (1, 1) of slice z; slices 0 and 10 stay empty, so the
                // column has background at both ends.
                column[z * 9 + 4] = 1;
            }
            thinning3D.inBinaryImage.setValue(memory(3, 3, 11, column));
            thinning3D.inIterations.setValue(iterations);
            thinning3D.inRotationMode.setValue(SoIterativeMorphoLutProcessing3D.RotationMode.ROTATE_VERTICES);
            thinning3D.inKernel3D.setValue(kernel3D);
            // counts[0] is for 2 passes and counts[1] for no count.
            counts[iterations == 0 ? 1 : 0] = count(values(thinning3D.outBinaryImage.getValue()), 1);
        }
        // Each pass takes one voxel from each end: 9 - 2 * 2 = 5, and running until nothing
        // changes leaves 1.
        assertArrayEquals(new int[] {5, 1}, counts);
    }

    @Test
    void sliderSetsTheVolumeTransparencyAndItsLabel() throws Exception {
        try (DemoHarness h = DemoHarness.start("briberio.algorithms.centerLine.Main")) {
            JSlider slider = h.components(JSlider.class).get(0);
            JLabel label = h.components(JLabel.class).stream()
                    .filter(l -> l.getText().startsWith("Transparency")).findFirst().get();
            assertEquals("Transparency: 0.95", label.getText());
            // onEdt sets the slider on the Swing event thread, and both the label and the material
            // must follow.
            DemoHarness.onEdt(() -> slider.setValue(37));
            assertEquals("Transparency: 0.937", label.getText());
            // The material's transparency takes the value shown on the label.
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
            // whichChildren lists the children the multi-switch shows: operation 0 shows all
            // three, operation 2 only 1 and 2.
            assertArrayEquals(new int[] {0, 1, 2}, values(root));
            DemoHarness.onEdt(() -> operation.setSelectedIndex(2));
            assertArrayEquals(new int[] {1, 2}, values(root));
        }
    }

    /**
     * Copies the multi-switch's whichChildren in order, for comparison as an array.
     */
    private static int[] values(SoMultiSwitch root) {
        int[] values = new int[root.whichChildren.getNum()];
        for (int i = 0; i < values.length; i++) {
            values[i] = root.whichChildren.getValueAt(i);
        }
        return values;
    }
}

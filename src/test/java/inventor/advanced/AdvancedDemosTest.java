/*
 * Starts demo programs by class name through DemoHarness and checks the scene and the controls
 * each one shows. Each harness is opened in try-with-resources, so the demo is stopped when the
 * test ends, even if an assert fails. The harness exposes the demo's nodes and Swing components by
 * type, and every Swing interaction goes through DemoHarness.onEdt. The offscreen and file menu
 * tests resolve their files under the directory named by the OIVJHOME environment variable. The
 * SWT test runs the demo's main on a thread of its own and reaches its widgets through the Display
 * that thread creates.
 */
package inventor.advanced;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calnedor.inventor.nodes.SoDrawStyle;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoRotationXYZ;
import com.calnedor.inventor.nodes.SoSwitch;
import com.calnedor.inventor.viewercomponents.awt.tools.SliderPanel;
import com.calnedor.inventor.viewercomponents.swt.glcanvas.viewers.ViewerExaminer;

import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import util.DemoHarness;

class AdvancedDemosTest {

    /**
     * Each name becomes a class as "inventor." + name + ".Main", for example "advanced.pointcloud"
     * gives inventor.advanced.pointcloud.Main.
     */
    @ParameterizedTest
    @ValueSource(strings = {"advanced.MultiTexturing", "advanced.MultipleRenderToTexture3D",
            "advanced.algebraicshape.customcomputecolor", "advanced.multiInstancing.algebraicshape",
            "advanced.multiInstancing.bufferedshape", "advanced.offscreenRendering", "advanced.pointcloud",
            "advanced.reorganizeSimplify", "advanced.sceneViewer", "advanced.shaders.AnimatedFlag",
            "advanced.shaders.simplePassthrough", "advanced.shaders.tessellationShader", "advanced.shapeSimplify",
            "advanced.timerSensor", "advanced.transformManip",
            "viewercomponents.awt.glcanvas.renderareaguiintegration", "viewercomponents.awt.glcanvas.renderareaorbiter",
            "viewercomponents.awt.newt.renderareaguiintegration", "viewercomponents.awt.newt.renderareaorbiter"})
    void demoShowsItsSceneAndStops(String demo) throws Exception {
        try (DemoHarness h = DemoHarness.start("inventor." + demo + ".Main")) {
            assertNotNull(h.scene(), "the demo's scene is in its viewer");
        }
    }

    @Test
    void pointCloudStartsWithThePointSizeItsSliderShows() throws Exception {
        try (DemoHarness h = DemoHarness.start("inventor.advanced.pointcloud.Main")) {
            // The first slider panel and the scene's SoDrawStyle must both read 2 at start, so the
            // control and the scene agree before any change is made.
            assertEquals(2f, h.components(SliderPanel.class).get(0).getSliderValue());
            assertEquals(2f, h.node(SoDrawStyle.class).pointSize.getValue());
        }
    }

    @Test
    void multiTexturingControlsDriveTheSpotAndTheProjectedTexture() throws Exception {
        try (DemoHarness h = DemoHarness.start("inventor.advanced.MultiTexturing.Main")) {
            SoRotationXYZ spot = h.node(SoRotationXYZ.class);
            // The angle is sampled, then read again 300 ms later; it has to grow with no input,
            // because the spot animates by itself.
            float angle = spot.angle.getValue();
            Thread.sleep(300);
            assertTrue(spot.angle.getValue() > angle, "the spot turns");

            JCheckBox blink = checkBox(h, "Anim texture");
            @SuppressWarnings("unchecked")
            JComboBox<String> textures = h.components(JComboBox.class).get(0);
            assertFalse(textures.isEnabled());
            DemoHarness.onEdt(blink::doClick);
            assertTrue(textures.isEnabled(), "a single texture can be chosen once blinking stops");
            // Choosing "sillyFace" must select child 2 of the scene's first SoSwitch, while index
            // 0 must turn the switch to SO_SWITCH_NONE.
            DemoHarness.onEdt(() -> textures.setSelectedItem("sillyFace"));
            SoSwitch projected = h.node(SoSwitch.class);
            assertEquals(2, projected.whichChild.getValue());
            DemoHarness.onEdt(() -> textures.setSelectedIndex(0));
            assertEquals(SoSwitch.SO_SWITCH_NONE, projected.whichChild.getValue());

            // The angle is read only after the click has run, so a value unchanged 300 ms later
            // shows the animation has stopped.
            DemoHarness.onEdt(checkBox(h, "Spot animation")::doClick);
            angle = spot.angle.getValue();
            Thread.sleep(300);
            assertEquals(angle, spot.angle.getValue(), "the spot stops");
        }
    }

    /**
     * Matches on the exact button text; get throws NoSuchElementException if no such check box
     * exists.
     */
    private static JCheckBox checkBox(DemoHarness h, String text) {
        return h.components(JCheckBox.class).stream().filter(b -> text.equals(b.getText())).findFirst().get();
    }

    @Test
    void offscreenRenderingWritesAnImageOfTheAskedSize() throws Exception {
        File out = new File(System.getenv("OIVJHOME"), "examples/inventor/advanced/offscreenRendering/offscreen_out.png");
        // The output is deleted before the run so a file left by an earlier run cannot pass the
        // size checks, and it is deleted again in finally.
        out.delete();
        try (DemoHarness h = DemoHarness.start("inventor.advanced.offscreenRendering.Main")) {
            List<SliderPanel> sliders = h.components(SliderPanel.class);
            DemoHarness.onEdt(() -> {
                // The first slider sets the width (320) and the second the height (200), as the
                // asserts on the written image expect.
                sliders.get(0).setSliderValue(320);
                sliders.get(1).setSliderValue(200);
            });
            AbstractButton generate = h.components(AbstractButton.class).stream()
                    .filter(b -> "Generate file".equals(b.getText())).findFirst().get();
            DemoHarness.onEdt(generate::doClick);
            // The image is read straight after the click with no wait, so the click's handler must
            // already have written the file.
            BufferedImage image = ImageIO.read(out);
            assertEquals(320, image.getWidth());
            assertEquals(200, image.getHeight());
        } finally {
            out.delete();
        }
    }

    @Test
    void fileMenuOpensASceneFile() throws Exception {
        try (DemoHarness h = DemoHarness.start("inventor.viewercomponents.awt.glcanvas.renderareaguiintegration.Main")) {
            SoNode before = h.scene();
            // The first item of the first menu is checked to be "Open" before it is clicked.
            JMenuItem open = h.components(JMenu.class).get(0).getItem(0);
            assertEquals("Open", open.getText());
            // A helper thread answers the file dialog, because the test thread is busy in the
            // click that opens it; it polls every 100 ms for up to 10 s for a showing JDialog.
            Thread chooser = new Thread(() -> {
                try {
                    for (int i = 0; i < 100; i++) {
                        Thread.sleep(100);
                        for (Window w : Window.getWindows()) {
                            if (w instanceof JDialog && w.isShowing()) {
                                JFileChooser c = DemoHarness.components((JDialog) w, JFileChooser.class).get(0);
                                // The chooser is changed on the EDT, and approveSelection closes
                                // the dialog with duck.iv as the chosen file.
                                SwingUtilities.invokeLater(() -> {
                                    c.setSelectedFile(new File(System.getenv("OIVJHOME"), "data/models/duck.iv"));
                                    c.approveSelection();
                                });
                                // Stops after the first dialog it finds; if none appears within 10
                                // s the thread just ends and the final assert fails.
                                return;
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    // Restores the interrupt flag that catching InterruptedException cleared.
                    Thread.currentThread().interrupt();
                }
            });
            chooser.start();
            DemoHarness.onEdt(open::doClick);
            // Waits for the helper thread so the scene is compared only after the dialog has been
            // answered.
            chooser.join();
            assertNotSame(before, h.scene(), "the viewer shows the file opened");
        }
    }

    @Test
    void swtViewerShowsItsRenderAreaAndCloses() throws Exception {
        // Any Throwable from the demo's main is kept here and must still be null at the end.
        AtomicReference<Throwable> failure = new AtomicReference<>();
        Thread demo = new Thread(() -> {
            try {
                inventor.viewercomponents.swt.glcanvas.renderareaguiintegration.Main.main(new String[0]);
            } catch (Throwable t) {
                failure.set(t);
            }
        });
        demo.start();
        Display display = null;
        // Display.findDisplay returns null until the demo thread has created its Display, so this
        // polls for up to 10 s; if none is found, d is null and syncExec fails.
        for (int i = 0; i < 100 && display == null; i++) {
            Thread.sleep(100);
            display = Display.findDisplay(demo);
        }
        // Gives the demo time to open its shell and build its viewer before the widgets are
        // inspected.
        Thread.sleep(1500);
        AtomicReference<Boolean> hasViewer = new AtomicReference<>(false);
        Display d = display;
        // SWT widgets may only be touched on their Display's thread, so the check and the close
        // run there through syncExec.
        d.syncExec(() -> {
            Shell shell = d.getShells()[0];
            hasViewer.set(shell.getChildren()[0] instanceof ViewerExaminer);
            shell.close();
        });
        // Waits up to 10 s for main to return, since closing its only shell should end its event
        // loop.
        demo.join(10000);
        assertTrue(hasViewer.get());
        assertFalse(demo.isAlive(), "the demo ends when its shell closes");
        assertEquals(null, failure.get());
    }
}

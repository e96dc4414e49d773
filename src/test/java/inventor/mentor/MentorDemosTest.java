/*
 * Starts each tutorial demo by class name through DemoHarness and checks that its controls,
 * sensors, engines and editors change the scene as intended. Each test reads nodes by type from
 * the running demo, and drives Swing only through DemoHarness.onEdt. An empty onEdt call, made
 * after a wait, lets EDT work queued before it run before the scene is read. Editor windows are
 * found among all open AWT windows by their type, which requires them to be showing. The Newt test
 * changes a JVM-wide system property and restores it in finally, so tests that start later see the
 * default toolkit.
 */
package inventor.mentor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.draggers.SoTranslate1Dragger;
import com.calnedor.inventor.nodekits.SoAppearanceKit;
import com.calnedor.inventor.nodekits.SoShapeKit;
import com.calnedor.inventor.nodes.SoCone;
import com.calnedor.inventor.nodes.SoCube;
import com.calnedor.inventor.nodes.SoDrawStyle;
import com.calnedor.inventor.nodes.SoFont;
import com.calnedor.inventor.nodes.SoPickStyle;
import com.calnedor.inventor.nodes.SoTransform;
import com.calnedor.inventor.nodes.SoTranslation;

import com.calnedor.inventor.actions.SoSearchAction;
import com.calnedor.inventor.nodes.SoDirectionalLight;
import com.calnedor.inventor.nodes.SoMaterial;
import com.calnedor.inventor.viewercomponents.awt.IRenderAreaInteractive;
import com.calnedor.inventor.viewercomponents.awt.tools.SliderPanel;

import java.awt.Window;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import util.DemoHarness;
import util.editors.DirectionalLightEditor;
import util.editors.MaterialEditor;

class MentorDemosTest {

    /**
     * Each name becomes a class as "inventor.mentor." + name + ".Main".
     */
    @ParameterizedTest
    @ValueSource(strings = {"alarmSensor", "attachEditor", "complex3DText", "coneRadius", "customize", "editors",
            "elapsedTime", "pickFilterManip", "pickFilterNodeKit", "pickFilterTopLevel", "sliderBox", "text",
            "texture", "textureCoordinates", "textureFunctions", "timeCounter", "trackball", "transformOrdering",
            "triangleStripSet"})
    void demoShowsItsSceneAndStops(String demo) throws Exception {
        try (DemoHarness h = DemoHarness.start("inventor.mentor." + demo + ".Main")) {
            assertNotNull(h.scene(), "the demo's scene is in its viewer");
        }
    }

    @Test
    void newtToolkitShowsTheSceneToo() throws Exception {
        // The property is set before the demo starts so the viewer is built with the Newt toolkit;
        // exactly one NewtCanvasAWT must then be among the components.
        System.setProperty("OIV_JAVA_VIEWER_TOOLKIT_TYPE", "Newt");
        try (DemoHarness h = DemoHarness.start("inventor.mentor.coneRadius.Main")) {
            assertEquals(1, h.components(com.jogamp.newt.awt.NewtCanvasAWT.class).size());
            assertNotNull(h.node(SoCone.class));
        } finally {
            System.clearProperty("OIV_JAVA_VIEWER_TOOLKIT_TYPE");
        }
    }

    @Test
    void alarmRaisesTheFlagAfterFourSeconds() throws Exception {
        try (DemoHarness h = DemoHarness.start("inventor.mentor.alarmSensor.Main")) {
            SoTransform flag = h.node(SoTransform.class);
            // The rotation's array is x, y, z, w, and 0, 0, 0, 1 is no rotation at start.
            assertArrayEquals(new float[] {0, 0, 0, 1}, flag.rotation.getValue().array, 1e-6f);
            // Waits longer than the 4 s alarm, then an empty onEdt call lets the alarm's queued
            // work run before the rotation is read.
            Thread.sleep(4500);
            DemoHarness.onEdt(() -> { });
            // A quarter turn about Z: half the angle is pi/4, so z = sin(pi/4) and w = cos(pi/4),
            // both about 0.7071.
            assertArrayEquals(new float[] {0, 0, (float) Math.sin(Math.PI / 4), (float) Math.cos(Math.PI / 4)},
                    flag.rotation.getValue().array, 1e-5f);
        }
    }

    @Test
    void draggerSetsTheConeRadius() throws Exception {
        try (DemoHarness h = DemoHarness.start("inventor.mentor.coneRadius.Main")) {
            SoCone cone = h.node(SoCone.class);
            assertEquals(1f, cone.bottomRadius.getValue());
            // Only x of the dragger's translation is set, and the radius must follow it at once,
            // with no wait, from 1 to 2.5.
            h.node(SoTranslate1Dragger.class).translation.setValue(2.5f, 0f, 0f);
            assertEquals(2.5f, cone.bottomRadius.getValue());
        }
    }

    @Test
    void calculatorMovesTheTextWithTheThreeSliders() throws Exception {
        try (DemoHarness h = DemoHarness.start("inventor.mentor.customize.Main")) {
            // The three draggers are taken in the order nodes() returns them; the x of each must
            // become x, y and z of the text's translation, here 1, 2 and -3.
            List<SoTranslate1Dragger> sliders = h.nodes(SoTranslate1Dragger.class);
            sliders.get(0).translation.setValue(1f, 0f, 0f);
            sliders.get(1).translation.setValue(2f, 0f, 0f);
            sliders.get(2).translation.setValue(-3f, 0f, 0f);
            // With false as its second argument, getPart returns the kit's existing part.
            SoTransform textTransform = (SoTransform) h.node(SoShapeKit.class).getPart("transform", false);
            assertArrayEquals(new float[] {1, 2, -3}, textTransform.translation.getValue().array);
        }
    }

    @Test
    void kitTextsMakeAndSetTheirParts() throws Exception {
        try (DemoHarness h = DemoHarness.start("inventor.mentor.sliderBox.Main")) {
            // The text kit and the box kit are told apart only by their order in nodes().
            SoShapeKit text = h.nodes(SoShapeKit.class).get(0);
            SoShapeKit box = h.nodes(SoShapeKit.class).get(1);
            // Each part must hold the value set on it: font size 2, a yellow diffuse colour,
            // outline drawing, no picking, magenta emission and a 16 x 8 x 16 cube.
            assertEquals(2f, ((SoFont) text.getPart("font", false)).size.getValue());
            assertArrayEquals(new float[] {1, 1, 0},
                    ((SoMaterial) text.getPart("material", false)).diffuseColor.getValueAt(0).array);
            assertEquals(SoDrawStyle.Styles.LINES,
                    ((SoDrawStyle) box.getPart("drawStyle", false)).style.getValue(SoDrawStyle.Styles.class));
            assertEquals(SoPickStyle.Styles.UNPICKABLE,
                    ((SoPickStyle) box.getPart("pickStyle", false)).style.getValue(SoPickStyle.Styles.class));
            assertArrayEquals(new float[] {1, 0, 1},
                    ((SoMaterial) box.getPart("material", false)).emissiveColor.getValueAt(0).array);
            SoCube cube = (SoCube) box.getPart("shape", false);
            assertArrayEquals(new float[] {16, 8, 16},
                    new float[] {cube.width.getValue(), cube.height.getValue(), cube.depth.getValue()});
            // A text with an unbalanced brace, and a part name the kit does not have, must both
            // make set return false.
            assertFalse(box.set("material { diffuseColor 1 0 1"), "a text that does not read is refused");
            assertFalse(box.set("noSuchPart { width 1 }"));
        }
    }

    @Test
    void materialEditorFollowsAColourChangedElsewhere() throws Exception {
        try (DemoHarness h = DemoHarness.start("inventor.mentor.editors.Main")) {
            SoMaterial sphere = (SoMaterial) h.node(SoAppearanceKit.class).getPart("material", false);
            assertArrayEquals(new float[] {.8f, .3f, .1f}, sphere.diffuseColor.getValueAt(0).array);
            // Slider 1 of the showing MaterialEditor is taken to be the diffuse colour's.
            SliderPanel diffuse = DemoHarness.components(window(MaterialEditor.class), SliderPanel.class).get(1);
            // The colour is changed from outside the editor; after a 200 ms wait and an empty
            // onEdt call the slider must read .5, the largest component of .5, .2, .1.
            DemoHarness.onEdt(() -> sphere.diffuseColor.setValue(.5f, .2f, .1f));
            Thread.sleep(200);
            DemoHarness.onEdt(() -> { });
            assertEquals(.5f, diffuse.getSliderValue(), 1e-6f, "the editor shows the new colour's intensity");
            // The editor's update must not write a different colour back into the material.
            assertArrayEquals(new float[] {.5f, .2f, .1f}, sphere.diffuseColor.getValueAt(0).array, 1e-6f);
        }
    }

    @Test
    void materialEditorEditsTheAttachedMaterial() throws Exception {
        try (DemoHarness h = DemoHarness.start("inventor.mentor.attachEditor.Main")) {
            MaterialEditor editor = window(MaterialEditor.class);
            List<SliderPanel> sliders = DemoHarness.components(editor, SliderPanel.class);
            // The editor's last slider is taken to be transparency; the material must read 0.5
            // straight after the EDT call returns.
            DemoHarness.onEdt(() -> sliders.get(sliders.size() - 1).setSliderValue(0.5f));
            assertEquals(0.5f, h.node(SoMaterial.class).transparency.getValueAt(0), 1e-6f);
        }
    }

    @Test
    void lightEditorEditsTheHeadlight() throws Exception {
        try (DemoHarness h = DemoHarness.start("inventor.mentor.editors.Main")) {
            // The headlight is found by searching the render area's scene interactor; the tail of
            // the found path is that SoDirectionalLight.
            SoSearchAction search = new SoSearchAction();
            search.setNodeClass(SoDirectionalLight.class);
            search.apply(h.components(IRenderAreaInteractive.class).get(0).getSceneInteractor());
            SoDirectionalLight headlight = (SoDirectionalLight) search.getPath().regular.getTail();
            List<SliderPanel> sliders = DemoHarness.components(window(DirectionalLightEditor.class), SliderPanel.class);
            // Slider 3 of the light editor is taken to be intensity, and 0.25 must reach the
            // headlight.
            DemoHarness.onEdt(() -> sliders.get(3).setSliderValue(0.25f));
            assertEquals(0.25f, headlight.intensity.getValue(), 1e-6f);
        }
    }

    /**
     * Returns the first showing window of the given type; getWindows can also list windows that
     * are not showing, which is why isShowing is checked.
     */
    private static <T extends Window> T window(Class<T> type) {
        for (Window w : Window.getWindows()) {
            if (type.isInstance(w) && w.isShowing()) {
                return type.cast(w);
            }
        }
        // Fails the test when no such editor is on screen, naming the type that was looked for.
        throw new AssertionError("no " + type.getSimpleName() + " is shown");
    }

    @Test
    void elapsedTimeSlidesTheMan() throws Exception {
        try (DemoHarness h = DemoHarness.start("inventor.mentor.elapsedTime.Main")) {
            SoTranslation slide = h.node(SoTranslation.class);
            // x must grow within 300 ms with no input, so the translation is driven by elapsed
            // time.
            float before = slide.translation.getValue().getX();
            Thread.sleep(300);
            assertTrue(slide.translation.getValue().getX() > before, "the translation follows the elapsed time");
        }
    }

    @Test
    void timeCounterMakesTheManJump() throws Exception {
        try (DemoHarness h = DemoHarness.start("inventor.mentor.timeCounter.Main")) {
            SoTranslation jump = h.node(SoTranslation.class);
            Set<Float> heights = new HashSet<>();
            // Reads the height ten times, 100 ms apart, about one second in all; each must lie in
            // [0, 4], and more than one distinct value shows the counter moves.
            for (int i = 0; i < 10; i++) {
                SbVec3f t = jump.translation.getValue();
                assertTrue(t.getY() >= 0 && t.getY() <= 4, "the counter stays between 0 and its max");
                heights.add(t.getY());
                Thread.sleep(100);
            }
            assertNotEquals(1, heights.size(), "the counter advances");
        }
    }
}

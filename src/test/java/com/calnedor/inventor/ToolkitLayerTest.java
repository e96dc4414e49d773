/*
 * Checks the toolkit's core calls one area at a time: a separator's child list and the global name
 * lookup, field values and field-to-field connections, reading an Inventor file through SoInput
 * and SoDB, a scene manager rendering its graph, refusal of an extension setting, and an SWT
 * examiner render area driven by a real event loop. Each test builds its own nodes, so no state
 * passes between tests except the name registry behind SoNode.getByName. The SWT test must run its
 * own dispatch loop on the thread that created the Display, and it reads widget state only from
 * inside that loop.
 */
package com.calnedor.inventor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calnedor.braromex.rendering.ServiceSettings;
import com.calnedor.inventor.actions.SoGLRenderAction;
import com.calnedor.inventor.nodes.SoCamera;
import com.calnedor.inventor.nodes.SoCone;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoOrthographicCamera;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.viewercomponents.nodes.SceneExaminer;
import com.calnedor.inventor.viewercomponents.swt.glcanvas.renderareas.RenderAreaExaminer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.EnumSet;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The toolkit's public calls that every demo rests on, on the native stand-in. */
class ToolkitLayerTest {

    @Test
    void sceneGraphGivesBackTheSameNodes() {
        // The cone is inserted at index 0 after the separator was added, so the order becomes cone
        // then separator; the next asserts depend on that order.
        SoSeparator root = new SoSeparator();
        SoCone cone = new SoCone();
        root.addChild(new SoSeparator());
        root.insertChild(cone, 0);
        assertEquals(2, root.getNumChildren());
        assertSame(cone, root.getChild(0));
        assertInstanceOf(SoSeparator.class, root.getChild(1));
        // findChild returns the child's index, and returns -1 once the child has been removed.
        assertEquals(0, root.findChild(cone));
        root.removeChild(cone);
        assertEquals(1, root.getNumChildren());
        assertEquals(-1, root.findChild(cone));

        // setName registers the node so it can be found anywhere by name, while an unknown name
        // yields null.
        cone.setName("theCone");
        assertSame(cone, SoNode.getByName("theCone"));
        assertNull(SoNode.getByName("noSuchNode"));
    }

    @Test
    void fieldsHoldAndFollowTheirConnections() {
        SoCone cone = new SoCone();
        SoCone other = new SoCone();
        // The int 2 is stored as the float 2, and a second, fresh cone is unaffected and still
        // reads 0.
        cone.bottomRadius.setValue(2);
        assertEquals(2f, cone.bottomRadius.getValue());
        assertEquals(0f, other.bottomRadius.getValue());

        // After connectFrom, height takes each later value of the source field, so setting 5 shows
        // up on the other cone without any further call.
        other.height.connectFrom(cone.bottomRadius);
        cone.bottomRadius.setValue(5);
        assertEquals(5f, other.height.getValue());
        // After disconnect, height keeps the last value it received (5) and no longer follows the
        // source when it changes to 7.
        other.height.disconnect();
        cone.bottomRadius.setValue(7);
        assertEquals(5f, other.height.getValue(), "a disconnected field keeps no link");

        SoOrthographicCamera camera = new SoOrthographicCamera();
        // An enum field is set with the enum constant and read back by passing the enum class to
        // getValue.
        camera.viewportMapping.setValue(SoCamera.ViewportMappings.LEAVE_ALONE);
        assertEquals(SoCamera.ViewportMappings.LEAVE_ALONE,
                camera.viewportMapping.getValue(SoCamera.ViewportMappings.class));
        assertNotSame(SoCamera.ViewportMappings.ADJUST_CAMERA.getValue(), SoCamera.ViewportMappings.LEAVE_ALONE.getValue());
    }

    @Test
    void dbReadsAFileThatExistsOnly(@TempDir Path dir) throws Exception {
        // A minimal ASCII Inventor file holding one empty Separator, so readAll must return that
        // Separator as the root.
        Path scene = Files.writeString(dir.resolve("scene.iv"), "#Inventor V2.1 ascii\n\nSeparator {\n}\n");
        SoInput input = new SoInput();
        assertTrue(input.openFile(scene.toString()));
        assertInstanceOf(SoSeparator.class, SoDB.readAll(input));

        // If openFile fails because the file is missing, readAll on that unopened input must
        // return null rather than throw.
        SoInput missing = new SoInput();
        assertFalse(missing.openFile(dir.resolve("none.iv").toString()));
        assertNull(SoDB.readAll(missing));
    }

    @Test
    void sceneManagerRendersItsScene() {
        SoSceneManager manager = new SoSceneManager();
        SoSeparator root = new SoSeparator();
        root.addChild(new SoCone());
        manager.setSceneGraph(root);
        // The scene graph and a 100 x 100 viewport are set before render; the test passes if
        // render returns normally and the graph is the same object afterwards.
        manager.setViewportRegion(new SbViewportRegion((short) 100, (short) 100));
        manager.render();
        assertSame(root, manager.getSceneGraph());
    }

    @Test
    void licenceCheckRefuses() {
        ServiceSettings settings = new ServiceSettings();
        // Asking for this extension must fail at once with a SecurityException.
        assertThrows(SecurityException.class,
                () -> settings.setOivUsedExtensions(EnumSet.of(ServiceSettings.Extensions.OBVANIX)));
    }

    @Test
    void swtRenderAreaShowsASceneExaminer() {
        // getDefault binds the Display to this thread, so this thread must run the event loop
        // below.
        Display display = Display.getDefault();
        Shell shell = new Shell(display);
        shell.setLayout(new FillLayout());
        RenderAreaExaminer area = new RenderAreaExaminer(shell, SWT.NONE);
        SoSeparator root = new SoSeparator();
        root.addChild(new SoCone());
        area.setSceneGraph(root);
        shell.setSize(200, 200);
        shell.open();
        // A one-element array lets the timer lambda hand its result back out of the closure.
        SoGLRenderAction[] action = new SoGLRenderAction[1];
        // After 1.5 s, on the UI thread, the render action is read and the shell is closed, which
        // ends the dispatch loop below.
        display.timerExec(1500, () -> {
            action[0] = area.getGLRenderAction();
            shell.close();
        });
        // Dispatches events until the shell is disposed, and sleeps whenever no event is pending
        // so the loop does not spin.
        while (!shell.isDisposed()) {
            if (!display.readAndDispatch()) {
                display.sleep();
            }
        }
        display.dispose();
        assertNotNull(action[0], "the GL area was initialised with its render action");
        SceneExaminer examiner = area.getSceneInteractor();
        // The root is not a direct child of the examiner, which findChild reports as a negative
        // index.
        assertTrue(examiner.findChild(root) < 0, "the application's scene sits below the examiner");
    }
}

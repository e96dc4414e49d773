package util;

import com.calnedor.inventor.nodes.SoGroup;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.viewercomponents.awt.IRenderAreaInteractive;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.inventor.viewercomponents.nodes.SceneInteractor;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Starts a demo as the launcher does (its class loaded by name, setPrefix with its folder, in a
 * frame, started, packed, shown) and gives the test what it built: its components and the scene
 * below its viewer's interactor.
 */
public final class DemoHarness implements AutoCloseable {

    public final Example example;
    public final JFrame frame;

    private DemoHarness(Example example, JFrame frame) {
        this.example = example;
        this.frame = frame;
    }

    public static DemoHarness start(String className) throws Exception {
        // The class must have a public no-argument constructor and extend Example, or this throws.
        Example example = (Example) ClassLoader.getSystemClassLoader().loadClass(className)
                .getDeclaredConstructor().newInstance();
        // For medical.tools.rotateroi.Main this gives the folder
        // $OIVJHOME/examples/medical/tools/rotateroi/, with a trailing separator.
        String pkg = className.substring(0, className.lastIndexOf('.'));
        String dir = System.getenv("OIVJHOME") + File.separator + "examples" + File.separator
                + pkg.replace('.', File.separatorChar) + File.separator;
        try {
            // getMethod finds only public methods, so a non-public setPrefix is skipped like a
            // missing one.
            example.getClass().getMethod("setPrefix", String.class).invoke(example, dir);
        } catch (NoSuchMethodException e) {
            // as the launcher: examples without setPrefix keep their own resource folder
        }
        // A one-element array lets the lambda hand the frame it builds back out of the event
        // thread.
        JFrame[] frame = new JFrame[1];
        // The frame is built, started and shown on the event thread. invokeAndWait blocks until
        // this has run.
        onEdt(() -> {
            frame[0] = new JFrame(className);
            frame[0].add(example);
            example.start();
            frame[0].pack();
            frame[0].setVisible(true);
        });
        // The pause gives the demo time to queue its own work. The empty call then waits until the
        // event thread has run what was already queued.
        Thread.sleep(500);
        onEdt(() -> { });
        return new DemoHarness(example, frame[0]);
    }

    /** The scene that the demo gave to its viewer (the first one found), or null. */
    public SoNode scene() {
        for (Component c : components(Component.class)) {
            SceneInteractor interactor = c instanceof IViewerExaminer
                    ? ((IViewerExaminer) c).getRenderArea().getSceneInteractor()
                    : c instanceof IRenderAreaInteractive ? ((IRenderAreaInteractive) c).getSceneInteractor() : null;
            if (interactor != null) {
                // The interactor's last child is taken as the group that holds the application's
                // scene, and that group's first child is the scene. A last child that is not an
                // SoGroup throws ClassCastException.
                SoGroup app = (SoGroup) interactor.getChild(interactor.getNumChildren() - 1);
                return app.getNumChildren() > 0 ? app.getChild(0) : null;
            }
        }
        return null;
    }

    /** The nodes of that class in the demo's scene, depth first. */
    public <T extends SoNode> List<T> nodes(Class<T> type) {
        List<T> found = new ArrayList<>();
        // scene() may be null. collect then finds nothing, since null is no instance of any class.
        collect(scene(), type, found);
        return found;
    }

    public <T extends SoNode> T node(Class<T> type) {
        List<T> found = nodes(type);
        // This is the first node in depth-first order, or null when there is none.
        return found.isEmpty() ? null : found.get(0);
    }

    private static <T extends SoNode> void collect(SoNode node, Class<T> type, List<T> found) {
        if (type.isInstance(node)) {
            found.add(type.cast(node));
        }
        if (node instanceof SoGroup) {
            SoGroup group = (SoGroup) node;
            for (int i = 0; i < group.getNumChildren(); i++) {
                collect(group.getChild(i), type, found);
            }
        }
    }

    /** The components of that class in the demo's panel, depth first. */
    public <T> List<T> components(Class<T> type) {
        return components(example, type);
    }

    public static <T> List<T> components(Container parent, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(parent, type, found);
        return found;
    }

    private static <T> void collect(Container parent, Class<T> type, List<T> found) {
        // A parent is listed before its children, so the order is depth first.
        for (Component c : parent.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                collect((Container) c, type, found);
            }
        }
    }

    public static void onEdt(Runnable action) throws Exception {
        SwingUtilities.invokeAndWait(action);
    }

    @Override
    public void close() throws Exception {
        // The demo is stopped before its frame is disposed, both on the event thread.
        onEdt(() -> {
            example.stop();
            frame.dispose();
        });
    }
}

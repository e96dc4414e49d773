/*
 * Tests the demos launcher against a temporary examples tree that openLauncher writes, with
 * OIVJHOME pointing at its parent. Every Swing access runs through invokeAndWait. select picks a
 * top folder in the launcher's tree and fetches the JList again, listed reads that list's model,
 * click sends synthetic MOUSE_CLICKED events, and capture collects System.out and System.err while
 * an action runs. All tests share one launcher, so each starts by selecting the folder it needs.
 * Launches are checked through the class names and paths found in the captured text.
 */
package launcher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JTree;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The launcher on an examples tree of its own: folder a holds demos x and y, b holds z, c none
 * (its folder d holds s and t, Examples through a superclass, and v, whose Main is no Example).
 * The demos' classes are not on the class path, so a launch shows up as the class-loading error
 * that names the class.
 */
class DemosLauncherTest {

    /**
     * Shared by all tests, and set once in openLauncher.
     */
    private static Path examples;
    private static DemosLauncher launcher;
    private static JTree tree;
    private static JList<?> list;

    @BeforeAll
    static void openLauncher() throws Exception {
        Path home = Files.createTempDirectory("oivjhome");
        examples = home.resolve("examples");
        // x's Main names util.Example in full, while the other demo classes write it unqualified.
        demo("a/x/Main.java", "package a.x;\npublic class Main extends util.Example {}\n");
        demo("a/y/YDemo.java", "package a.y;\nclass YDemo extends Example {}\n");
        // Helper extends nothing, so folder y counts as a demo only through YDemo.
        demo("a/y/Helper.java", "package a.y;\nclass Helper {}\n");
        demo("a/w/Base.java", "package a.w;\npublic abstract class Base extends Example {}\n");
        demo("b/z/Main.java", "package b.z;\npublic class Main extends Example {}\n");
        demo("c/d/s/S_Abstract.java", "package c.d.s;\nabstract class S_Abstract extends Example {}\n");
        demo("c/d/s/Main.java", "package c.d.s;\npublic class Main extends S_Abstract {}\n");
        demo("c/d/t/Main.java", "package c.d.t;\nimport a.w.Base;\npublic class Main extends Base {}\n");
        demo("c/d/v/Main.java", "package c.d.v;\npublic class Main {}\n");
        // Set only after every file is written and before the launcher is created. It is cleared
        // only after the launcher is disposed.
        System.setProperty("OIVJHOME", home.toString());
        SwingUtilities.invokeAndWait(() -> {
            launcher = new DemosLauncher();
            launcher.setVisible(true);
            tree = find(launcher, JTree.class, null);
            // Stays null until select looks up the list.
            list = null;
        });
    }

    @AfterAll
    static void closeLauncher() throws Exception {
        SwingUtilities.invokeAndWait(() -> launcher.dispose());
        System.clearProperty("OIVJHOME");
    }

    private static void demo(String path, String text) throws IOException {
        Path file = examples.resolve(path);
        // Missing parent folders are created, so demos can be written in any order.
        Files.createDirectories(file.getParent());
        Files.writeString(file, text);
    }

    @Test
    void foldersWithoutAStartingClassAreNotDemos() {
        DirTreeNode a = new DirTreeNode(examples.resolve("a").toFile());
        assertEquals(List.of("x", "y"), a.getExamplesNameList());
        // Index 1 picks y, and its class is YDemo, not a class named Main.
        a.setCurrentExampleIndex(1);
        assertEquals("a.y.YDemo", a.getCurrentExampleClass());
        // v is left out because its Main does not extend Example.
        assertEquals(List.of("s", "t"), new DirTreeNode(examples.resolve("c/d").toFile()).getExamplesNameList());

        DefaultMutableTreeNode node = new DefaultMutableTreeNode(new DirTreeNode(examples.toFile()));
        // A Boolean.TRUE child sits under the node before it is expanded.
        node.add(new DefaultMutableTreeNode(Boolean.TRUE));
        // The first expand returns true and puts a, b and c in place of that child. A second
        // expand returns false.
        assertTrue(((DirTreeNode) node.getUserObject()).expand(node));
        assertEquals("[a, b, c]", childNames(node).toString());
        assertFalse(((DirTreeNode) node.getUserObject()).expand(node));
        // a holds only demos and the abstract one's folder, so it has a child but no placeholder
        DefaultMutableTreeNode a2 = (DefaultMutableTreeNode) node.getChildAt(0);
        assertEquals(1, a2.getChildCount());
        // b holds only a demo folder, so nothing is listed below it.
        assertEquals(0, ((DefaultMutableTreeNode) node.getChildAt(1)).getChildCount());
    }

    @Test
    void selectingAFolderListsItsDemos() throws Exception {
        select("c");
        // c has no demo directly inside it, so the list shows a single message line instead.
        assertEquals(List.of("No available demo in this directory"), listed());
        select("a");
        assertEquals(List.of("x", "y"), listed());
    }

    @Test
    void nextAndPreviousCrossFolders() throws Exception {
        select("a");
        // Launching y and then "next" runs z in b and switches the list to b. "previous" returns
        // to a with y selected again.
        String err = capture(() -> {
            list.setSelectedIndex(1);
            click(button("Launch demo"), 1);
            click(button("Launch next demo"), 1);
        });
        assertTrue(err.contains("a.y.YDemo"), err);
        assertTrue(err.contains("b.z.Main"), err);
        assertEquals(List.of("z"), listed());

        err = capture(() -> click(button("Launch previous demo"), 1));
        assertTrue(err.contains("a.y.YDemo"), err);
        assertEquals(List.of("x", "y"), listed());
        assertEquals(1, list.getSelectedIndex());

        err = capture(() -> {
            click(button("Stop demo(s)"), 1);
            // After stop, "Launch next demo" is disabled. A double-click on x then launches it.
            assertFalse(button("Launch next demo").isEnabled());
            list.setSelectedIndex(0);
            click(list, 2);
        });
        assertTrue(err.contains("a.x.Main"), err);
    }

    @Test
    void expandingAnotherFolderKeepsTheSelectedOne() throws Exception {
        select("a");
        String out = capture(() -> {
            // Child 2 of the root is c. Expanding it must not change the selection of a.
            DefaultMutableTreeNode c = (DefaultMutableTreeNode) ((DefaultMutableTreeNode) tree.getModel().getRoot()).getChildAt(2);
            tree.expandPath(new TreePath(c.getPath()));
            list.setSelectedIndex(0);
            click(list, 2);
            click(button("Stop demo(s)"), 1);
        });
        // The launch line holds the full path of a's x folder.
        assertTrue(out.contains("Launch " + examples.resolve("a") + File.separator + "x"), out);
    }

    private static List<String> childNames(DefaultMutableTreeNode node) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < node.getChildCount(); i++) {
            names.add(node.getChildAt(i).toString());
        }
        return names;
    }

    private static void select(String folder) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
            // Every root child is checked. The one whose name equals folder becomes the selection,
            // and when none matches the selection is left as it was.
            for (int i = 0; i < root.getChildCount(); i++) {
                DefaultMutableTreeNode child = (DefaultMutableTreeNode) root.getChildAt(i);
                if (child.toString().equals(folder)) {
                    tree.setSelectionPath(new TreePath(child.getPath()));
                }
            }
            // Looked up again after each selection, because tests read the list through this
            // field.
            list = find(launcher, JList.class, null);
        });
    }

    private static List<String> listed() throws Exception {
        List<String> items = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            ListModel<?> model = list.getModel();
            for (int i = 0; i < model.getSize(); i++) {
                items.add(model.getElementAt(i).toString());
            }
        });
        return items;
    }

    private static AbstractButton button(String tooltip) {
        return find(launcher, AbstractButton.class, tooltip);
    }

    private static void click(Component c, int count) {
        // The click is at (1,1), with no modifiers and count clicks. dispatchEvent delivers it
        // directly, so the callers run it on the event thread through capture.
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 1, 1, count, false));
    }

    private static String capture(Runnable action) throws Exception {
        PrintStream err = System.err;
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // out is pointed at the same autoflushing stream, so both outputs land in bytes in the
        // order they were written.
        System.setErr(new PrintStream(bytes, true));
        System.setOut(System.err);
        try {
            SwingUtilities.invokeAndWait(action);
        } finally {
            System.setErr(err);
            System.setOut(out);
        }
        return bytes.toString();
    }

    private static <T> T find(Container parent, Class<T> type, String tooltip) {
        // Depth-first search that returns the first match in component order. A null tooltip
        // matches any component of the type; otherwise the component must be a JComponent.
        for (Component c : parent.getComponents()) {
            if (type.isInstance(c) && (tooltip == null
                    || tooltip.equals(((javax.swing.JComponent) c).getToolTipText()))) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T found = find((Container) c, type, tooltip);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

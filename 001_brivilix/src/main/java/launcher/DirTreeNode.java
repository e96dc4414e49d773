package launcher;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A folder of the examples tree. Its examples are its subfolders that hold the class starting a
 * demo: a Main class, or else another concrete class, that extends util.Example. Its other
 * subfolders are the children shown in the tree; they are listed only when the folder is expanded.
 */
class DirTreeNode {

    /**
     * MULTILINE lets ^ match at each line start; group 1 is the package name, e.g. "package
     * launcher;" gives "launcher".
     */
    private static final Pattern PACKAGE = Pattern.compile("^\\s*package\\s+([\\w.]+)\\s*;", Pattern.MULTILINE);

    private final File m_file;
    private Vector<String> m_examplesNames;
    private Vector<String> m_examplesClasses;
    /**
     * Index into both vectors, which are filled in step.
     */
    private int m_currentExampleIndex = 0;

    DirTreeNode(File file) {
        m_file = file;
    }

    public File getFile() {
        return m_file;
    }

    /**
     * Replaces the placeholder child of the given tree node by one node per subfolder that is not
     * an example. Returns false when the node was already expanded.
     */
    public boolean expand(DefaultMutableTreeNode parent) {
        // Locked on the tree node so that two threads cannot both rebuild its children.
        synchronized (parent) {
            // A Boolean first child is the placeholder of an unexpanded node; any other child
            // means it was expanded already, and no child means there is nothing to expand.
            if (parent.getChildCount() == 0
                    || !(((DefaultMutableTreeNode) parent.getFirstChild()).getUserObject() instanceof Boolean)) {
                return false;
            }
            parent.removeAllChildren();
            for (File dir : subFolders(m_file)) {
                // Example folders go to the examples list, not to the tree.
                if (exampleClass(dir) == null) {
                    DefaultMutableTreeNode child = new DefaultMutableTreeNode(new DirTreeNode(dir));
                    // The placeholder makes the tree show an expand handle without scanning deeper
                    // until the node is opened.
                    if (hasFolderChildren(dir)) {
                        child.add(new DefaultMutableTreeNode(Boolean.TRUE));
                    }
                    parent.add(child);
                }
            }
            return true;
        }
    }

    public int getExamplesCount() {
        return examplesNames().size();
    }

    public Vector<String> getExamplesNameList() {
        return examplesNames();
    }

    public int getCurrentExampleIndex() {
        return m_currentExampleIndex;
    }

    public void setCurrentExampleIndex(int index) {
        m_currentExampleIndex = index;
    }

    public String getCurrentExampleName() {
        return examplesNames().get(m_currentExampleIndex);
    }

    /** The fully qualified name of the class that starts the current example. */
    public String getCurrentExampleClass() {
        // Called for its side effect: it fills m_examplesClasses on first use.
        examplesNames();
        return m_examplesClasses.get(m_currentExampleIndex);
    }

    @Override
    public String toString() {
        return m_file.getName();
    }

    /**
     * Built once, on first use, and never refreshed. The lock keeps both vectors filled together.
     */
    private synchronized Vector<String> examplesNames() {
        if (m_examplesNames == null) {
            m_examplesNames = new Vector<>();
            m_examplesClasses = new Vector<>();
            for (File dir : subFolders(m_file)) {
                String className = exampleClass(dir);
                if (className != null) {
                    m_examplesNames.add(dir.getName());
                    m_examplesClasses.add(className);
                }
            }
        }
        return m_examplesNames;
    }

    private static boolean hasFolderChildren(File dir) {
        for (File sub : subFolders(dir)) {
            if (exampleClass(sub) == null) {
                return true;
            }
        }
        return false;
    }

    private static File[] subFolders(File dir) {
        // listFiles returns null when dir is not a folder or cannot be read.
        File[] dirs = dir.listFiles(File::isDirectory);
        if (dirs == null) {
            return new File[0];
        }
        // Case-insensitive name order, so the tree does not follow the file system's listing
        // order.
        Arrays.sort(dirs, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
        return dirs;
    }

    /** The class that starts the example held by this folder, or null if it holds none. */
    private static String exampleClass(File dir) {
        File main = new File(dir, "Main.java");
        // Main.java wins; the other sources are tried in sorted order, and the first example found
        // is used.
        if (main.isFile() && isExample(main, false)) {
            return qualifiedName(main, read(main));
        }
        File[] sources = dir.listFiles((d, name) -> name.endsWith(".java"));
        if (sources != null) {
            Arrays.sort(sources);
            for (File source : sources) {
                if (isExample(source, false)) {
                    return qualifiedName(source, read(source));
                }
            }
        }
        return null;
    }

    /**
     * Whether the class of this source extends util.Example, directly or through superclasses whose
     * sources are in the examples tree (same folder, or imported); only a superclass may be abstract.
     */
    private static boolean isExample(File source, boolean isSuperclass) {
        String text = read(source);
        String simpleName = source.getName().replace(".java", "");
        // The declaration must start a line, e.g. "public class Main extends Example"; only a
        // superclass may be abstract.
        Matcher m = Pattern.compile("^(public\\s+)?" + (isSuperclass ? "(abstract\\s+)?" : "")
                + "(final\\s+)?class\\s+" + simpleName + "\\s+extends\\s+([\\w.]+)", Pattern.MULTILINE).matcher(text);
        if (!m.find()) {
            return false;
        }
        // The last group is the superclass whatever optional groups precede it: there are three
        // groups, or four when abstract is allowed.
        String superclass = m.group(m.groupCount());
        if (superclass.equals("Example") || superclass.equals("util.Example")) {
            return true;
        }
        Matcher imported = Pattern.compile("^\\s*import\\s+([\\w.]+\\." + superclass + ")\\s*;",
                Pattern.MULTILINE).matcher(text);
        // An unqualified name that is not imported is looked for in the same folder. A missing
        // file reads as empty and gives false.
        if (!superclass.contains(".") && !imported.find()) {
            return isExample(new File(source.getParentFile(), superclass + ".java"), true);
        }
        // the examples tree's root is the source's folder less its package's folders
        File root = source.getParentFile();
        Matcher pkg = PACKAGE.matcher(text);
        // One level up per package part, e.g. "a.b.c" goes up three; with no package, root stays
        // the source's folder.
        for (int i = pkg.find() ? pkg.group(1).split("\\.").length : 0; i > 0 && root != null; i--) {
            root = root.getParentFile();
        }
        String qualified = superclass.contains(".") ? superclass : imported.group(1);
        return isExample(new File(root, qualified.replace('.', '/') + ".java"), true);
    }

    private static String qualifiedName(File source, String text) {
        String simpleName = source.getName().substring(0, source.getName().length() - ".java".length());
        Matcher m = PACKAGE.matcher(text);
        return m.find() ? m.group(1) + "." + simpleName : simpleName;
    }

    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()));
        } catch (IOException e) {
            // An unreadable file reads as empty text, which matches no pattern, so it holds no
            // example.
            return "";
        }
    }
}

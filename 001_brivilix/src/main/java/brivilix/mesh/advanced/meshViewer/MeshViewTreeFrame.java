package brivilix.mesh.advanced.meshViewer;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;
import java.io.File;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

/**
 * The mesh viewer's window of controls, beside its viewer: the navigation tree of the mesh
 * (MeshViewTree) above the settings panel of the selected representation, and a menu bar. File
 * opens a scene file holding a mesh (the tree is then rebuilt for it), saves the scene as an ASCII
 * or binary scene file, and exports it as PostScript, CGM or HPGL; View shows or hides the color
 * legend and the probe information.
 */
public class MeshViewTreeFrame extends JFrame {

    private final MeshViewer m_meshViewer;
    private final JPanel m_settingsPanel;
    private final JScrollPane m_treeScroll;
    MeshViewTree m_tree;
    JCheckBoxMenuItem m_legendItem;
    JCheckBoxMenuItem m_probeInfoItem;

    public MeshViewTreeFrame(MeshViewer meshViewer) {
        super("Mesh Viewer");
        m_meshViewer = meshViewer;

        // the tree puts the selected representation's panel here, at its own size; show each change
        // at once
        m_settingsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        // Adding or removing a child does not lay out a container that is already shown.
        // revalidate then repaint replaces the old panel on screen at once.
        m_settingsPanel.addContainerListener(new ContainerAdapter() {
            @Override
            public void componentAdded(ContainerEvent e) {
                m_settingsPanel.revalidate();
                m_settingsPanel.repaint();
            }

            @Override
            public void componentRemoved(ContainerEvent e) {
                m_settingsPanel.revalidate();
                m_settingsPanel.repaint();
            }
        });

        // The tree fills m_settingsPanel with the selected representation's panel.
        m_tree = new MeshViewTree(meshViewer, m_settingsPanel);
        m_treeScroll = new JScrollPane(m_tree);
        JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, m_treeScroll, new JScrollPane(m_settingsPanel));
        // The tree gets the top 260 pixels. The settings scroll below it.
        split.setDividerLocation(260);
        getContentPane().add(split, BorderLayout.CENTER);
        setJMenuBar(buildMenuBar());

        setSize(540, 720);
        // At the top of the screen, 20 pixels right of its middle; e.g. on a screen 1920 wide, x
        // is 980.
        setLocation(Toolkit.getDefaultToolkit().getScreenSize().width / 2 + 20, 0);
    }

    private JMenuBar buildMenuBar() {
        JMenu file = new JMenu("File");
        JMenuItem open = new JMenuItem("Open...");
        open.addActionListener(e -> chooseFile(false, "iv", this::open));
        JMenuItem save = new JMenuItem("Save...");
        // false writes an ASCII scene file, true a binary one; both use the "iv" filter.
        save.addActionListener(e -> chooseFile(true, "iv", f -> m_meshViewer.saveIvFile(f.getPath(), false)));
        JMenuItem saveBinary = new JMenuItem("Save binary...");
        saveBinary.addActionListener(e -> chooseFile(true, "iv", f -> m_meshViewer.saveIvFile(f.getPath(), true)));
        JMenu export = new JMenu("Export");
        JMenuItem ps = new JMenuItem("PostScript...");
        ps.addActionListener(e -> chooseFile(true, "ps", f -> m_meshViewer.vectorizePS(f.getPath())));
        JMenuItem cgm = new JMenuItem("CGM...");
        cgm.addActionListener(e -> chooseFile(true, "cgm", f -> m_meshViewer.vectorizeCGM(f.getPath())));
        JMenuItem hpgl = new JMenuItem("HPGL...");
        hpgl.addActionListener(e -> chooseFile(true, "hpgl", f -> m_meshViewer.vectorizeHPGL(f.getPath())));
        export.add(ps);
        export.add(cgm);
        export.add(hpgl);
        file.add(open);
        file.add(save);
        file.add(saveBinary);
        file.add(export);

        JMenu view = new JMenu("View");
        m_legendItem = new JCheckBoxMenuItem("Legend", true);
        m_legendItem.addActionListener(e -> showLegend(m_legendItem.isSelected()));
        m_probeInfoItem = new JCheckBoxMenuItem("Probe information", false);
        m_probeInfoItem.addActionListener(e -> m_meshViewer.m_probeTextInfoSwitch.whichChild.setValue(
                m_probeInfoItem.isSelected() ? -3 : -1));
        view.add(m_legendItem);
        view.add(m_probeInfoItem);

        JMenuBar bar = new JMenuBar();
        bar.add(file);
        bar.add(view);
        return bar;
    }

    /** Asks for a file (to write, or to read) and gives it to the action. */
    private void chooseFile(boolean toWrite, String extension, java.util.function.Consumer<File> action) {
        JFileChooser chooser = new JFileChooser();
        // The filter only narrows what is listed. The chosen file is passed on unchanged, with no
        // extension added.
        chooser.setFileFilter(new javax.swing.filechooser.FileNameExtensionFilter("*." + extension, extension));
        int answer = toWrite ? chooser.showSaveDialog(this) : chooser.showOpenDialog(this);
        // Cancel or an error does nothing.
        if (answer == JFileChooser.APPROVE_OPTION) {
            action.accept(chooser.getSelectedFile());
        }
    }

    /** Views the mesh of a scene file, with a new tree; the viewer says why when it cannot. */
    void open(File file) {
        // The tree is rebuilt only if the load succeeds. Otherwise the old tree and its panels
        // stay.
        if (m_meshViewer.loadIvFile(file.getPath())) {
            m_tree = new MeshViewTree(m_meshViewer, m_settingsPanel);
            // m_tree is replaced as well, so showLegend and later calls use the new tree.
            m_treeScroll.setViewportView(m_tree);
        }
    }

    /** Shows the legend of the selected data set, if any, or hides it; the tree follows. */
    void showLegend(boolean visible) {
        // Stored in the tree first, so the tree keeps this choice when the selection changes.
        m_tree.m_legendVisible = visible;
        Object selected = m_tree.getLastSelectedPathComponent();
        // A representation stands for its parent's data set, and a data node for its own. No
        // selection, or any other node, gives null, and the legend is hidden.
        DataNode dataNode = selected instanceof RepresentNode ? ((RepresentNode) selected).getDataNodeParent()
                : selected instanceof DataNode ? (DataNode) selected : null;
        // The mesh node returns -1, so while it is selected the legend stays hidden even when
        // asked for.
        boolean dataset = dataNode != null && dataNode.getWhichDataset() != -1;
        m_meshViewer.m_dataLegendSwitch.whichChild.setValue(visible && dataset ? -3 : -1);
    }
}

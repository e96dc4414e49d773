package inventor.advanced.sceneViewer;

import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.SoDB;
import com.calnedor.inventor.SoInput;
import com.calnedor.inventor.SoPath;
import com.calnedor.inventor.SoPreferences;
import com.calnedor.inventor.actions.SoSearchAction;
import com.calnedor.inventor.nodes.SoDirectionalLight;
import com.calnedor.inventor.nodes.SoGradientBackground;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.inventor.viewercomponents.nodes.SceneExaminer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.filechooser.FileFilter;

import util.Example;
import util.ViewerComponentsFactory;
import util.editors.ColorEditor;
import util.editors.DirectionalLightEditor;

public class Main extends Example {

    private IViewerExaminer m_viewer; // the viewer
    private ColorEditor colorEditor;  // color editor
    private SoGradientBackground m_background; // the background
    private DirectionalLightEditor headlightEditor; // headlight editor

    /**
     * Launches the example.
     */
    public static void main(String[] args) {

        new Main().demoMain("Scene Viewer");
    }

    /**
     * Listener class for the background color editor.
     */
    class ColorEditorListener extends ColorEditor.Listener {
        @Override
        public void valueChanged(SbColor color) {
            m_background.color0.setValue(color);
            m_background.color1.setValue(color);
        }
    }

    /**
     * Listener class showing the background color editor.
     */
    class ChangeColor implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            colorEditor.pack();
            colorEditor.setVisible(true);
        }
    }

    /**
     * Listener class showing the headlight editor.
     */
    class EditLight implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            headlightEditor.pack();
            headlightEditor.setVisible(true);
        }
    }

    /**
     * Builds the menu and the viewer.
     */
    @Override
    public void start() {
        this.setLayout(new BorderLayout());

        add(buildMenu(), BorderLayout.NORTH);

        // Create the viewer
        m_viewer = ViewerComponentsFactory.createViewerExaminer();

        // Create the headlight editor:
        // It provides an easy way to modify its headlight.
        final SceneExaminer interactor = m_viewer.getRenderArea().getSceneInteractor();
        headlightEditor = new DirectionalLightEditor();

        final SoSearchAction search = new SoSearchAction();
        search.setNodeClass(SoDirectionalLight.class);
        // The search runs over the interactor, which holds the viewer headlight; only the first
        // directional light found is edited.
        search.apply(interactor);
        SoPath path = search.getPath();
        // Without a headlight the editor stays unattached but can still be shown from the menu.
        if (path == null) {
            System.err.println("Headlight not found");
        } else {
            headlightEditor.attach(path);
        }

        // Create the background editor and its default color (black)
        SbColor color = new SbColor(Color.BLACK);
        m_background = new SoGradientBackground();
        m_background.color0.setValue(color);
        m_background.color1.setValue(color);
        // Index 0 places the background first under the interactor, so it is drawn before the
        // camera and scene.
        interactor.insertChild(m_background, 0);

        // Create the color editor
        colorEditor = new ColorEditor();
        colorEditor.setColor(color);
        colorEditor.addListener(new ColorEditorListener());

        // Attach the scene graph to the viewer and display all of the objects
        SoNode sceneGraph = readSceneGraph("$OIVJHOME/data/models/spongetri4.iv");
        m_viewer.setSceneGraph(sceneGraph);
        m_viewer.viewAll();

        // Add the viewer to the main scene
        Component viewerComponent = m_viewer.getComponent();
        viewerComponent.setPreferredSize(new Dimension(600, 500));
        add(viewerComponent, BorderLayout.CENTER);
    }

    /**
     * Free resources.
     */
    @Override
    public void stop() {

        // Editors are hidden and disposed before the viewer they refer to.
        colorEditor.setVisible(false);
        colorEditor.dispose();
        headlightEditor.setVisible(false);
        headlightEditor.dispose();
        m_viewer.dispose();
    }

    /**
     * Builds the menu bar.
     */
    private JMenuBar buildMenu() {

        // Create and configure menus and menu items.
        // Popups are heavyweight so they are drawn above the heavyweight viewer component.

        JPopupMenu.setDefaultLightWeightPopupEnabled(false);
        JMenu fileMenu = new JMenu("File");

        final FileFilter ff = new javax.swing.filechooser.FileFilter() {

            @Override
            public String getDescription() {
                return "Open-Inventor files";
            }

            @Override
            public boolean accept(File f) {
                // Folders are accepted so the user can browse into them; files match by a
                // case-insensitive .iv suffix.
                if (f == null) {
                    return false;
                }
                if (f.isDirectory()) {
                    return true;
                }
                String name = f.getName().toLowerCase();
                return name.endsWith(".iv");
            }
        };

        // create a dialog box that allows to choose the file
        final JFileChooser fc =
                new JFileChooser(new File(SoPreferences.getValue("OIVJHOME") + File.separator + "data"
                        + File.separator + "models"));
        // To show files with the extension .iv only
        fc.setFileFilter(ff);
        // Prevent from displaying All files
        fc.removeChoosableFileFilter(fc.getAcceptAllFileFilter());

        JMenuItem item = new JMenuItem("Open");
        item.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {

                int returnVal = fc.showOpenDialog(null);

                if (returnVal != JFileChooser.APPROVE_OPTION) {
                    return;
                }

                // A failed read gives null, which replaces the current scene.
                SoNode sceneGraph = readSceneGraph(fc.getSelectedFile().getAbsolutePath());
                m_viewer.setSceneGraph(sceneGraph);
                m_viewer.viewAll();
            }
        });
        fileMenu.add(item);

        item = new JMenuItem("Exit");
        item.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                System.exit(0);
            }
        });
        fileMenu.add(item);

        JMenu editMenu;
        item = new JMenuItem("Background color...");
        item.addActionListener(new ChangeColor());

        JMenuItem headLightEditor = new JMenuItem("Headlight editor...");
        headLightEditor.addActionListener(new EditLight());

        editMenu = new JMenu("Editors");
        editMenu.add(item);
        editMenu.add(headLightEditor);

        JMenuBar menuBar = new JMenuBar();
        menuBar.add(fileMenu);
        menuBar.add(editMenu);

        return menuBar;
    }

    /**
     * Read scene from file.
     * 
     * @param filepath the filepath.
     * @return the scene graph.
     */
    private static SoNode readSceneGraph(String filepath) {
        SoInput fileInput = new SoInput();

        // The file is opened through SoInput, so a name containing $OIVJHOME can be resolved by
        // it.
        if (!fileInput.openFile(filepath)) {
            System.err.println("Cannot open file " + filepath);
            return null;
        }

        // Read the whole file into the database
        SoSeparator graph = SoDB.readAll(fileInput);
        if (graph == null) {
            System.err.println("Problem reading file");
            // The input is closed on both the failure and the success path.
            fileInput.closeFile();
            return null;
        }

        fileInput.closeFile();

        return graph;
    }
}

/*
 * Browses an examples folder tree rooted under the OIVJHOME preference, lists the examples of the
 * selected folder, and runs each one as an Example component in its own frame. Selecting a folder
 * sets m_currentDirPath and fills the list. A double-click or the play button stores the chosen
 * index on the folder's DirTreeNode and calls launchDemo, which creates a Demo and records it in
 * m_runningExamples. Previous and next walk the tree in depth-first order and load placeholder
 * (Boolean) children as they go, so m_currentNode, m_currentDirPath, the tree selection and the
 * list selection have to change together. In auto-launch mode a Swing Timer fires LaunchAction,
 * which launches the current example once and then steps forward with openNextDemo, going back to
 * the first row after the end.
 */
package launcher;

import com.calnedor.inventor.SoPreferences;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import util.Example;

public class DemosLauncher extends JFrame {

    /**
     * Base path for every example and for the launcher's own images; it is read once when the
     * class loads, so the preference must be available before DemosLauncher is first touched.
     */
    protected static final String ROOT_DIR =
            SoPreferences.getValue("OIVJHOME") + File.separator + "examples";

    /**
     * While false, the single/multiple checkbox is built but never added to the panel, so
     * m_singleMode stays true and launchDemo never leaves more than one demo open.
     */
    private static final boolean ENABLE_MULTIPLE_DEMOS = false;

    /**
     * Light grey shared by the tree, the examples list and the logo label; the selection colour is
     * painted behind selected tree text and selected list titles.
     */
    private static final Color BK_COLOR = new Color(242, 242, 242);
    private static final Color BK_SELECTION_COLOR = new Color(206, 214, 217);
    private static final Color SLIDER_TICKS_COLOR = new Color(56, 90, 137);

    /**
     * Toolbar icons load from ROOT_DIR when the class loads; EMPTY_ICON is used as every button's
     * pressed icon.
     */
    private static final ImageIcon PREV_ICON =
            new ImageIcon(ROOT_DIR + "/launcher/images/previous.png");
    private static final ImageIcon PLAY_ICON =
            new ImageIcon(ROOT_DIR + "/launcher/images/play.png");
    private static final ImageIcon NEXT_ICON =
            new ImageIcon(ROOT_DIR + "/launcher/images/next.png");
    private static final ImageIcon STOP_ICON =
            new ImageIcon(ROOT_DIR + "/launcher/images/stop.png");
    private static final ImageIcon EMPTY_ICON =
            new ImageIcon(ROOT_DIR + "/launcher/images/empty.png");

    /**
     * Fills the right pane until the first folder selection replaces it with the examples list.
     */
    private static final ImageIcon LOGO_ICON =
            new ImageIcon(ROOT_DIR + "/launcher/images/DemosLauncher_SplashScreen.png");

    /**
     * Slider range in seconds; m_timerDelay holds the chosen value times 1000 as milliseconds, so
     * the initial 5 becomes 5000.
     */
    private static final int DELAY_INIT = 5; // sec
    private static final int DELAY_MIN = 0; // sec
    private static final int DELAY_MAX = 30; // sec

    // Variables declaration
    private String m_currentDirPath;

    /**
     * Folder node that supplies the example to launch; it is taken from the tree selection on
     * launch and moved by the previous/next walks.
     */
    private DefaultMutableTreeNode m_currentNode;

    private JTree m_dirTree;
    private DefaultTreeModel m_model;
    /**
     * Right-hand scroll pane; its view is first the logo label, then the examples list, and the
     * selection listener tests which of the two it holds.
     */
    private JScrollPane m_spList;

    /**
     * Holds the example names of the current folder, or one message string when the folder has
     * none.
     */
    private JList<String> m_examplesList;

    private JButton m_nextButton;
    private JButton m_stopButton;
    private JButton m_launchButton;
    private JButton m_previousButton;
    private JCheckBox m_modeBox;

    private JSlider m_timeSlider;

    private JPanel m_tools_jp;

    /**
     * m_singleMode makes each launch close the running demo first; m_timerMode hands launching
     * over to the timer and keeps previous/next disabled.
     */
    private boolean m_singleMode;
    private boolean m_timerMode;
    /**
     * Timer period in milliseconds, kept in step with the slider.
     */
    private int m_timerDelay;
    /**
     * Stays null until the first auto-launch starts, which is why the slider's release handler
     * checks it.
     */
    private Timer timer;

    /**
     * Demos whose frames are open; launchDemo appends, closeDemo and closeAllDemos remove, and the
     * toolbar buttons follow whether it is empty.
     */
    private Vector<Demo> m_runningExamples = new Vector<>();
    /**
     * Shared by all demos: each demo frame opens here and writes its position back when moved, so
     * the next demo appears where the last one was left.
     */
    private Point m_exampleFrameLocation;

    /** Parent JFrame : DemosLauncher. */
    public DemosLauncher() {

        // The root starts as ROOT_DIR without a trailing separator, while folder paths set later
        // always end with one.
        m_currentDirPath = ROOT_DIR;

        m_singleMode = true;
        m_timerMode = false;
        // Example: DELAY_INIT 5 gives 5000 ms.
        m_timerDelay = DELAY_INIT * 1000;

        // Top-left corner by default
        m_exampleFrameLocation = new Point(0, 0);

        // Initialize main components
        try {
            // Any exception while building the window is only printed, and the constructor still
            // returns, so main may show a partly built frame.
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * main
     *
     * @param argv array of strings
     */
    public static void main(String[] argv) {
        // The frame is built and shown directly on the calling thread.
        DemosLauncher exDemo = new DemosLauncher();
        exDemo.setVisible(true);
    }

    // --------------------------------------------------------------------------
    // Functions
    //

    private DefaultMutableTreeNode getTreeNode(TreePath path) {
        // Assumes the tree model holds only DefaultMutableTreeNode objects.
        return (DefaultMutableTreeNode) (path.getLastPathComponent());
    }

    /**
     * Gives the DirTreeNode user object, or null for a null node or for a placeholder node whose
     * user object is a Boolean.
     */
    private DirTreeNode getDirTreeNode(DefaultMutableTreeNode node) {
        if (node == null) {
            return null;
        }

        Object obj = node.getUserObject();
        if (obj instanceof DirTreeNode) {
            return (DirTreeNode) obj;
        } else {
            return null;
        }
    }

    /**
     * Requires m_currentNode to hold a DirTreeNode with its current example index already set;
     * m_currentDirPath must end with a separator, because Demo appends the example name straight
     * onto it.
     */
    private void launchDemo() {
        // Open the currently selected demo
        // and add it to runningExamples list

        if ((m_singleMode || m_timerMode) && m_runningExamples.size() == 1) {
            // In single or timer mode the one running demo is stopped first; when two or more are
            // running nothing is closed here.
            closeDemo(m_runningExamples.firstElement());
        }

        DirTreeNode selected = getDirTreeNode(m_currentNode);
        String classname = selected.getCurrentExampleClass();
        Demo demo = new Demo(m_currentDirPath, classname, selected.getCurrentExampleName());
        // Launch demo name for debug purpose
        System.out.println("===> Launch " + m_currentDirPath + selected.getCurrentExampleName());
        // startDemo catches its own exceptions, so a failed load still adds the demo to the list
        // and switches the buttons to the running state.
        demo.startDemo();
        m_runningExamples.add(demo);

        // In timer mode previous and next stay disabled so the user cannot move the sequence the
        // timer is driving.
        if (!m_timerMode) {
            m_previousButton.setEnabled(true);
            m_nextButton.setEnabled(true);
        }
        m_stopButton.setEnabled(true);
        // Launch stays disabled while anything runs; closeDemo or closeAllDemos turn it back on.
        m_launchButton.setEnabled(false);
    }

    /**
     * Reached both from the toolbar logic and from a demo frame's windowClosing handler.
     */
    private void closeDemo(Demo demo) {
        // Close the given demo and the corresponding frame
        // and remove it from runningExamples list
        demo.stopDemo();
        m_runningExamples.remove(demo);
        // Buttons change only when the last demo is gone; in timer mode stop stays enabled and
        // launch disabled so the running sequence can still be stopped.
        if (m_runningExamples.isEmpty()) {
            m_previousButton.setEnabled(false);
            m_nextButton.setEnabled(false);
            if (!m_timerMode) {
                m_stopButton.setEnabled(false);
                m_launchButton.setEnabled(true);
            }
        }
    }

    /**
     * Stops each demo in list order and then empties the list in one step instead of going through
     * closeDemo; dispose sends windowClosed, not windowClosing, so closeDemo is not called back
     * while the loop runs. All four buttons are reset whatever the mode.
     */
    private void closeAllDemos() {
        // Close all the opened demos

        for (int i = 0; i < m_runningExamples.size(); i++) {
            (m_runningExamples.elementAt(i)).stopDemo();
        }
        m_runningExamples.removeAllElements();
        m_previousButton.setEnabled(false);
        m_nextButton.setEnabled(false);
        m_stopButton.setEnabled(false);
        m_launchButton.setEnabled(true);
    }

    /**
     * Steps back one example inside the current folder; at index 0, or in a folder with no
     * examples, it searches earlier folders, and when none has examples it disables previous and
     * launches nothing.
     */
    private void openPreviousDemo() {
        // Open the previous available demo

        DirTreeNode selected = getDirTreeNode(m_currentNode);
        int sel_idx = selected.getCurrentExampleIndex();

        // Example: index 2 of 4 becomes index 1; index 0 moves to the last example of the nearest
        // earlier folder that has examples.
        if (selected.getExamplesCount() == 0 || sel_idx <= 0) {
            if (!setPreviousExamplesList()) {
                m_previousButton.setEnabled(false);
                return;
            }
        } else {
            selected.setCurrentExampleIndex(sel_idx - 1);
            // Keeps the tree highlight on the current folder and the list selection in step with
            // the index stored on the DirTreeNode, so the highlighted row is the one launched.
            m_dirTree.setSelectionPath(new TreePath(m_currentNode.getPath()));
            m_examplesList.setSelectedIndex(sel_idx - 1);
        }

        launchDemo();
    }

    /**
     * Advances one example; past the last one it moves to the next folder with examples, and when
     * the walk runs off the end of the tree it restarts from the root, so auto-launch loops.
     */
    private void openNextDemo() {
        // Open the next available demo

        DirTreeNode selected = getDirTreeNode(m_currentNode);
        int sel_idx = selected.getCurrentExampleIndex();

        // Example: with 3 examples, index 2 is the last (3 - 1), so the next folder is searched;
        // index 1 simply becomes 2.
        if (selected.getExamplesCount() == 0
                || (sel_idx >= (selected.getExamplesCount() - 1))) {
            // Try to select the next folder with available demos
            if (!setNextExamplesList()) {
                // When the end of demo is reached, replay the firsts
                m_currentNode = (DefaultMutableTreeNode) m_dirTree.getPathForRow(0).getLastPathComponent();
                // Row 0 is the root, so this search starts again at the top of the tree.
                setNextExamplesList();
            }
        } else {
            selected.setCurrentExampleIndex(sel_idx + 1);
            m_dirTree.setSelectionPath(new TreePath(m_currentNode.getPath()));
            m_examplesList.setSelectedIndex(sel_idx + 1);
        }
        launchDemo();
    }

    /**
     * Walks backwards in depth-first order from m_currentNode, moving it one node at a time;
     * returns true after selecting the last example of the first earlier folder with examples,
     * otherwise puts back the starting node and returns false.
     */
    private boolean setPreviousExamplesList() {
        // Go to the previous folder with available demos

        DefaultMutableTreeNode savNode = m_currentNode;
        DefaultMutableTreeNode currentNode;

        while ((currentNode = m_currentNode.getPreviousNode()) != null) {
            // A Boolean user object marks children not yet loaded; when expand on the parent
            // returns true the loop tries again from the same m_currentNode over the new children,
            // and when it returns false the walk goes on from the parent.
            if (currentNode.getUserObject() instanceof Boolean) {
                // The tree is not fully expanded yet

                DefaultMutableTreeNode parentNode =
                        (DefaultMutableTreeNode) (currentNode.getParent());
                if (!getDirTreeNode(parentNode).expand(parentNode)) {
                    // We've reached the root.
                    m_currentNode = parentNode;
                }
            } else {
                // currentNode is expanded

                DirTreeNode selected = getDirTreeNode(currentNode);
                // Folders with no examples are skipped but still become m_currentNode, so the next
                // getPreviousNode call goes further back.
                if (selected.getExamplesCount() != 0) {
                    // Select the node in tree
                    m_dirTree.setSelectionPath(new TreePath(currentNode.getPath()));
                    // Set the examples list
                    m_examplesList.setListData(selected.getExamplesNameList());
                    // The last example is chosen because a backward walk enters a folder at its
                    // end.
                    m_examplesList.setSelectedIndex(selected.getExamplesCount() - 1);
                    // The trailing separator is needed because Demo and the list renderer append
                    // example names directly to this path.
                    m_currentDirPath = selected.getFile().getPath() + File.separator;
                    m_currentNode = currentNode;
                    selected.setCurrentExampleIndex(selected.getExamplesCount() - 1);
                    return true;
                }

                m_currentNode = currentNode;
            }
        }
        // Putting back the starting node on failure leaves the caller's current folder unchanged.
        m_currentNode = savNode;
        return false;
    }

    /**
     * Forward version of setPreviousExamplesList: returns true after selecting the first example
     * of the next folder with examples, or puts back the starting node and returns false.
     */
    private boolean setNextExamplesList() {
        // Go to the next folder with available demos

        DefaultMutableTreeNode currentNode;
        DefaultMutableTreeNode savNode = m_currentNode;

        while ((currentNode = m_currentNode.getNextNode()) != null) {
            if (currentNode.getUserObject() instanceof Boolean) {
                // The tree is not fully expanded yet

                if (!getDirTreeNode(m_currentNode).expand(m_currentNode)) {
                    // We've reached the root.
                    m_currentNode = currentNode;
                }
            } else {
                // currentNode is expanded

                DirTreeNode selected = getDirTreeNode(currentNode);
                if (selected.getExamplesCount() != 0) {
                    // Select the node in tree
                    m_dirTree.setSelectionPath(new TreePath(currentNode.getPath()));
                    // Set the examples list
                    m_examplesList.setListData(selected.getExamplesNameList());
                    // A forward walk enters a folder at its first example, index 0.
                    m_examplesList.setSelectedIndex(0);
                    m_currentDirPath = selected.getFile().getPath() + File.separator;
                    m_currentNode = currentNode;
                    selected.setCurrentExampleIndex(0);
                    return true;
                }
                // Folders with no examples still advance m_currentNode so the walk continues past
                // them.
                m_currentNode = currentNode;
            }
        }
        m_currentNode = savNode;
        return false;
    }

    /** Create the directories tree. */
    private void makeJTree() {
        // Each folder node carries a DirTreeNode user object and, until expand replaces them, a
        // Boolean placeholder child; the tree walks and the renderer both depend on that
        // placeholder.
        DirTreeNode currentDir = new DirTreeNode(new File(m_currentDirPath));

        /* Make root node */
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(currentDir);
        // Add tmp node for the moment
        root.add(new DefaultMutableTreeNode(Boolean.valueOf(true)));
        // Expand the root immediately
        currentDir.expand(root);

        /* Create tree */
        m_model = new DefaultTreeModel(root);
        m_dirTree = new JTree(m_model);
        // Single selection lets the listeners treat the selection path as the one current folder.
        m_dirTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        m_dirTree.setCellRenderer(new DirTreeCellRenderer());
        m_dirTree.addTreeSelectionListener(new DirTreeSelectionListener());
        // Children are loaded only when a folder is expanded, through this listener.
        m_dirTree.addTreeExpansionListener(new DirTreeExpansionListener());
        m_dirTree.setBackground(BK_COLOR);
    }

    /** Builds buttons/tools panel. */
    private JToolBar makeButtonsToolBar() {
        // Create buttons
        m_previousButton = new JButton(PREV_ICON);
        m_previousButton.setBorder(BorderFactory.createRaisedBevelBorder());
        m_previousButton.setPressedIcon(EMPTY_ICON);
        m_previousButton.setEnabled(false);
        m_previousButton.setToolTipText("Launch previous demo");
        // Clicks act only while the button is enabled; previous is enabled by launchDemo outside
        // timer mode and disabled again when the list empties or no earlier folder has examples.
        m_previousButton.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (m_previousButton.isEnabled()) {
                    openPreviousDemo();
                }
            }
        });

        m_launchButton = new JButton(PLAY_ICON);
        m_launchButton.setBorder(BorderFactory.createRaisedBevelBorder());
        m_launchButton.setPressedIcon(EMPTY_ICON);
        m_launchButton.setToolTipText("Launch demo");
        m_launchButton.setEnabled(true);
        // Launch logic sits in LaunchButtonMouseAdapter because it branches on the selection and
        // on timer mode.
        m_launchButton.addMouseListener(new LaunchButtonMouseAdapter());

        m_nextButton = new JButton(NEXT_ICON);
        m_nextButton.setBorder(BorderFactory.createRaisedBevelBorder());
        m_nextButton.setPressedIcon(EMPTY_ICON);
        m_nextButton.setEnabled(false);
        m_nextButton.setToolTipText("Launch next demo");
        m_nextButton.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (m_nextButton.isEnabled()) {
                    openNextDemo();
                }
            }
        });

        m_stopButton = new JButton(STOP_ICON);
        m_stopButton.setBorder(BorderFactory.createRaisedBevelBorder());
        m_stopButton.setPressedIcon(EMPTY_ICON);
        m_stopButton.setEnabled(false);
        m_stopButton.setToolTipText("Stop demo(s)");
        // Stops every running demo and, in timer mode, the timer; the timer object is kept, so a
        // later double-click in timer mode restarts it.
        m_stopButton.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (m_stopButton.isEnabled()) {
                    closeAllDemos();
                    if (m_timerMode) {
                        timer.stop();
                    }
                }
            }
        });

        // Create toolbar
        JToolBar toolBar = new JToolBar();
        toolBar.add(m_previousButton);
        toolBar.add(m_launchButton);
        toolBar.add(m_nextButton);
        toolBar.add(m_stopButton);
        toolBar.setFloatable(false);

        return toolBar;
    }

    /**
     * Make the tools panel with checkboxes and buttons.
     *
     * @return JPanel - the tools panel
     */
    private JPanel makeToolsPanel() {

        /* Boxes Panel */
        m_modeBox = new JCheckBox("Single Example Launch");
        m_modeBox.setFont(m_dirTree.getFont());
        m_modeBox.setSelected(true);
        m_modeBox.setToolTipText("Enable single or multiple demos launches");
        // Toggles single mode; going back to single mode with more than one demo running closes
        // them all, so from then on at most one runs.
        m_modeBox.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (m_singleMode) {
                    m_singleMode = false;
                } else {
                    if (m_runningExamples.size() > 1) {
                        closeAllDemos();
                    }
                    m_singleMode = true;
                }
            }
        });

        JCheckBox timerBox = new JCheckBox("Auto-launch");
        timerBox.setFont(m_dirTree.getFont());
        timerBox.setToolTipText("Enable demo auto-launch");
        timerBox.addMouseListener(new TimerBoxMouseAdapter());

        // 0 to 30 seconds starting at 5, with labelled ticks every 5 and minor ticks every second.
        m_timeSlider = new JSlider(JSlider.HORIZONTAL, DELAY_MIN, DELAY_MAX, DELAY_INIT);
        m_timeSlider.setMajorTickSpacing(5);
        m_timeSlider.setMinorTickSpacing(1);
        m_timeSlider.setPaintTicks(true);
        m_timeSlider.setPaintLabels(true);
        m_timeSlider.setEnabled(false);
        m_timeSlider.setForeground(SLIDER_TICKS_COLOR);
        m_timeSlider.setToolTipText("Time between two launches");
        m_timeSlider.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                // The delay is stored on every change while dragging, but a running timer only
                // receives it when the mouse is released.
                m_timerDelay = m_timeSlider.getValue() * 1000;
            }
        });
        m_timeSlider.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent e) {
                if (timer != null) {
                    // setDelay changes the period between later firings.
                    timer.setDelay(m_timerDelay);
                }
            }
        });

        // |-----------------|
        // |    Checkboxes   |
        // |-----------------|
        JPanel chkPan = new JPanel();
        // While the flag is false the panel holds only the auto-launch checkbox and the slider
        // group.
        if (ENABLE_MULTIPLE_DEMOS) {
            chkPan.add(m_modeBox);
        }

        // Label in row 0 above the slider in row 1.
        JPanel sliderPan = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();

        gbc.gridx = 0;
        gbc.gridy = 0;
        sliderPan.add(new JLabel("Time (seconds)"), gbc);
        gbc.gridx = 0;
        gbc.gridy = 1;
        sliderPan.add(m_timeSlider, gbc);

        chkPan.add(timerBox);
        chkPan.add(sliderPan);

        // |-----------------|
        // |   Tools Panel   |
        // |-----------------|
        JPanel tools_jp = new JPanel();
        // gbc is reused from the slider panel, so gridy stays 1 for both cells; the checkbox panel
        // takes the spare width at column 1 and the toolbar keeps its preferred size at column 2.
        tools_jp.setLayout(new GridBagLayout());
        gbc.weightx = 1.0;
        gbc.gridx = 0;
        gbc.weightx = 1;
        gbc.gridx = 1;
        tools_jp.add(chkPan, gbc);
        gbc.weightx = 0.0;
        gbc.gridx = 2;
        tools_jp.add(makeButtonsToolBar(), gbc);

        return tools_jp;
    }

    /**
     * Puts the examples list in place of the logo in the right scroll pane; the selection listener
     * calls it only while the pane still shows the JLabel, so it runs once.
     */
    private void initList() {
        // Clean the panel before reusing it.
        // Set the viewport last so that it can adapt for future
        // size changes.

        // Create the JList
        m_examplesList = new JList<String>();
        m_examplesList.setBackground(BK_COLOR);
        m_examplesList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // The renderer reads description and image files from disk for each cell it paints.
        m_examplesList.setCellRenderer(new ExamplesListCellRenderer());
        m_examplesList.addMouseListener(new ExamplesListMouseAdapter());
        // Cells are tall because of their images, so without this a selected row could be partly
        // off screen.
        m_examplesList.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // Ensure that the selected item is totally visible
                // because of the use of very big cells
                m_examplesList.ensureIndexIsVisible(m_examplesList.getSelectedIndex());
            }
        });

        // Set the list in right panel
        m_spList.setViewportView(m_examplesList);
    }

    /** Builds panels, toolbar and menu. */
    private void makeFrame() {
        // Create tree in a JScrollPane
        makeJTree();
        // The tree pane prefers 200 pixels of width, matching the divider position set below.
        JScrollPane treePan = new JScrollPane(m_dirTree);
        treePan.setPreferredSize(new Dimension(200, 500));

        // Create left panel
        JPanel left_jp = new JPanel(new BorderLayout());
        left_jp.add(treePan, BorderLayout.CENTER);

        // Create buttons panel
        m_tools_jp = makeToolsPanel();
        // Hidden until View > Controls is checked.
        m_tools_jp.setVisible(false);

        // Create right panel
        JLabel logo = new JLabel(LOGO_ICON);
        logo.setVerticalAlignment(SwingConstants.TOP);
        logo.setOpaque(true);
        logo.setBackground(BK_COLOR);
        // The logo fills the right pane until the first folder is selected.
        m_spList = new JScrollPane(logo);
        m_spList.setBorder(new TitledBorder(new EtchedBorder(), "Available Demos"));

        // Create split pane
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true, left_jp, m_spList);
        split.setOneTouchExpandable(true);
        split.setDividerLocation(200);

        // Add components to window
        setTitle("Demos Launcher - " + m_currentDirPath);
        // The tools panel sits above the split pane, so showing or hiding it moves the split area.
        this.getContentPane().add(split, BorderLayout.CENTER);
        this.getContentPane().add(m_tools_jp, BorderLayout.NORTH);

        // Create menu
        JMenuItem item_exit = new JMenuItem("Exit");
        item_exit.addActionListener(new ExitMenuItemListener());
        JMenu menu_file = new JMenu("File");
        menu_file.add(item_exit);

        // Checking this item shows the tools panel, unchecking hides it.
        JCheckBoxMenuItem item_batch = new JCheckBoxMenuItem("Controls");
        item_batch.addItemListener(new BatchMenuItemListener());
        JMenu menu_view = new JMenu("View");
        menu_view.add(item_batch);

        JMenuBar menu = new JMenuBar();
        menu.add(menu_file);
        menu.add(menu_view);
        this.setJMenuBar(menu);
    }

    /** Main initialization. */
    private void jbInit() throws Exception {
        makeFrame();

        // Close all demos and exit when the launcher window closes
        this.addWindowListener(new WindowAdapter() {
            // Stops all demos before exiting the JVM, so demo frames close together with the
            // launcher.
            public void windowClosing(WindowEvent e) {
                closeAllDemos();
                System.exit(0);
            }
        });

        // For faster resize of frames
        Toolkit.getDefaultToolkit().setDynamicLayout(true);

        // pack comes first so getWidth is the packed width; the window is placed flush with the
        // right edge of the screen at the top. Example: a 1920-wide screen and a 600-wide frame
        // give x = 1320.
        pack();
        setLocation(
                (int) Toolkit.getDefaultToolkit().getScreenSize().getWidth() - this.getWidth(), 0);
    }

    // --------------------------------------
    // Listeners
    //

    /** Exit menu item listener. */
    class ExitMenuItemListener extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            // Sending WINDOW_CLOSING through processEvent runs the same window listener as the
            // close box: demos stop and the JVM exits.
            processEvent(new WindowEvent(DemosLauncher.this, WindowEvent.WINDOW_CLOSING));
        }
    }

    /** Batch menu item listener. */
    class BatchMenuItemListener implements ItemListener {
        public void itemStateChanged(ItemEvent e) {
            // The panel is visible only while the item is checked.
            m_tools_jp.setVisible(e.getStateChange() == ItemEvent.SELECTED);
        }
    }

    /** Tree selection listener. */
    class DirTreeSelectionListener implements TreeSelectionListener {
        /**
         * Also runs when the tree walks and the launch button change the selection in code, so
         * those steps refresh m_currentDirPath, the title and the list as well.
         */
        public void valueChanged(TreeSelectionEvent e) {
            DefaultMutableTreeNode dmn = getTreeNode(e.getPath());
            DirTreeNode selected = getDirTreeNode(dmn);
            if (selected != null) {
                // A folder is selected
                m_currentDirPath = selected.getFile().getAbsolutePath() + File.separator;
                setTitle("Demos launcher - " + m_currentDirPath);

                // The first folder selection swaps the logo for the list.
                if (m_spList.getViewport().getView() instanceof JLabel) {
                    // if the label is still used
                    initList();
                }

                // Examples list
                if (selected.getExamplesCount() == 0) {
                    // This is a non-example node
                    String[] str = {"No available demo in this directory"};
                    // The renderer builds file paths from this text just as it does from an
                    // example name.
                    m_examplesList.setListData(str);
                } else {
                    // This is an examples node
                    m_examplesList.setListData(selected.getExamplesNameList());
                }
            } else {
                // A file is selected
                setTitle("Demos launcher - ");
            }
        }
    }

    /** Tree expansion listener. */
    class DirTreeExpansionListener implements TreeExpansionListener {

        public void treeExpanded(TreeExpansionEvent e) {
            // Both values are final so the Runnable below can use them after this event returns.
            final DefaultMutableTreeNode expNode = getTreeNode(e.getPath());
            final DirTreeNode selected = getDirTreeNode(expNode);

            // Expanding a folder does not select it, so the current folder stays the selected one.
            // The children are replaced on the event dispatch thread, where the tree reads them,
            // after this event, and the model is reloaded only when expand changed them.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    if (selected != null && selected.expand(expNode)) {
                        m_model.reload(expNode);
                    }
                }
            });
        }

        /**
         * Collapsing keeps the loaded children, so a later expansion passes the node to expand
         * again.
         */
        public void treeCollapsed(TreeExpansionEvent e) {}
    }

    /** Example list cell listener. */
    class ExamplesListMouseAdapter extends MouseAdapter {
        public void mouseClicked(MouseEvent e) {
            // Only double-clicks launch; the first click of the pair has already selected the row.
            if (e.getClickCount() != 2) {
                return;
            }

            // Launch the selected demo or all demos in single mode
            // or simulation
            m_currentNode = getTreeNode(m_dirTree.getSelectionPath());
            // The folder is taken from the tree selection, and the list row only gives the index
            // within it.
            DirTreeNode selected = getDirTreeNode(m_currentNode);
            // In a folder with no examples the only row is the message, so nothing is launched.
            if (selected.getExamplesCount() == 0) {
                return;
            }
            selected.setCurrentExampleIndex(m_examplesList.getSelectedIndex());
            if (!m_timerMode) {
                // In single launch mode, close any demo.
                launchDemo();
            } else {
                if (timer == null) {
                    // First auto-launch: initial delay 0 launches the selected example at once,
                    // and each firing after that, m_timerDelay ms apart, advances one example.
                    timer = new Timer(m_timerDelay, new LaunchAction());
                    timer.setInitialDelay(0);
                    timer.start();
                } else {
                    // The first in the list is to be launched first
                    ((LaunchAction) timer.getActionListeners()[0]).setFirstExampleSelected(true);
                    timer.restart();
                }
            }
        }
    }

    /** Run button listener. */
    class LaunchButtonMouseAdapter extends MouseAdapter {
        public void mouseClicked(MouseEvent e) {
            if (m_launchButton.isEnabled()) {
                if (m_dirTree.getSelectionCount() == 0) {
                    // Select first item if nothings selected
                    m_dirTree.setSelectionRow(0);
                }
                // After falling back to row 0 there is always a selection path here.
                m_currentNode = getTreeNode(m_dirTree.getSelectionPath());
                // For a folder with no examples, manual mode jumps forward to the first folder
                // that has some, and timer mode starts a LaunchAction with the flag cleared so its
                // first firing calls openNextDemo.
                if (getDirTreeNode(m_currentNode).getExamplesCount() == 0) {
                    // If this is a non-example node
                    if (!m_timerMode) {
                        // If Automatic run not checked
                        openNextDemo();
                    } else {
                        // Start the automatic mode
                        LaunchAction action = new LaunchAction();
                        action.setFirstExampleSelected(false);
                        timer = new Timer(m_timerDelay, action);
                        timer.setInitialDelay(0);
                        timer.start();
                    }
                } else {
                    // If this is an example node
                    int idx = m_examplesList.getSelectedIndex();
                    // -1 means no list row is selected, so the first example is used; example: a
                    // folder with 4 examples and no row clicked launches index 0.
                    if (idx == -1) {
                        idx = 0;
                        m_examplesList.setSelectedIndex(0);
                    }
                    getDirTreeNode(m_currentNode).setCurrentExampleIndex(idx);
                    if (!m_timerMode) {
                        launchDemo();
                    } else {
                        // A new LaunchAction starts with its flag set, so the first firing, at
                        // once because of initial delay 0, launches the selected example.
                        timer = new Timer(m_timerDelay, new LaunchAction());
                        timer.setInitialDelay(0);
                        timer.start();
                    }
                }
            }
        }
    }

    /** Timer checkbox listener. */
    class TimerBoxMouseAdapter extends MouseAdapter {
        public void mouseClicked(MouseEvent e) {
            // Both directions close all demos first, so no demo started in one mode carries over
            // into the other.
            if (((JCheckBox) e.getSource()).isSelected()) {
                closeAllDemos();
                m_timerMode = true;
                // The single/multiple box is frozen while timer mode is on.
                m_modeBox.setEnabled(false);
                m_timeSlider.setEnabled(true);
            } else {
                closeAllDemos();
                m_timerMode = false;
                m_modeBox.setEnabled(true);
                m_timeSlider.setEnabled(false);
                if (timer != null) {
                    timer.stop();
                }
            }
        }
    }

    /** Timer action. */
    class LaunchAction extends AbstractAction {

        /**
         * True makes the next firing launch the current example itself; after that it turns false
         * and every later firing advances.
         */
        private boolean m_firstExampleSelected = true;

        /** Constructs new LaunchAction. */
        public LaunchAction() {}

        public void setFirstExampleSelected(boolean b) {
            m_firstExampleSelected = b;
        }

        /**
         * Runs on the event dispatch thread, as Swing timers fire there, so it can change the tree
         * and the list directly.
         */
        public void actionPerformed(ActionEvent e) {
            if (m_firstExampleSelected) {
                launchDemo();
                m_firstExampleSelected = false;
            } else {
                openNextDemo();
            }
        }
    }

    // --------------------------------------
    // Tree renderer
    //

    class DirTreeCellRenderer extends JLabel implements TreeCellRenderer {
        /**
         * Folder icons load once per renderer instance; the "Applet" variants mark folders that
         * have examples.
         */
        private final ImageIcon m_clsFoldIcon =
                new ImageIcon(ROOT_DIR + "/launcher/images/clsfold.png");
        private final ImageIcon m_openFoldIcon =
                new ImageIcon(ROOT_DIR + "/launcher/images/openfold.png");
        private final ImageIcon m_clsAppletFoldIcon =
                new ImageIcon(ROOT_DIR + "/launcher/images/clsfoldApplet.png");
        private final ImageIcon m_openAppletFoldIcon =
                new ImageIcon(ROOT_DIR + "/launcher/images/openfoldApplet.png");
        private final ImageIcon m_logoIcon =
                new ImageIcon(ROOT_DIR + "/launcher/images/logoOivJava.jpg");

        /**
         * Text colour comes from the look and feel's tree settings.
         */
        private final Color m_textColor = UIManager.getColor("Tree.TextForeground");

        /**
         * Kept for paintComponent, which draws the selection background itself.
         */
        protected boolean m_selected;

        public DirTreeCellRenderer() {
            // Set translucent background
            setOpaque(false);
        }

        public Component getTreeCellRendererComponent(
                JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row,
                boolean hasFocus) {

            DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
            Object userObject = node.getUserObject();
            // When starting expansion, user object is a Boolean object
            // It specifies that the node is expanding
            this.setText(userObject.toString());
            // Placeholder rows show a status text with no icon.
            if (userObject instanceof Boolean) {
                this.setText("Retrieving data...");
                this.setIcon(null);
            }
            if (userObject instanceof DirTreeNode) {
                int nb = ((DirTreeNode) userObject).getExamplesCount();
                // A leaf folder shows the logo when it has examples and no icon otherwise; other
                // folders use open or closed icons, with the marked variant when they have
                // examples.
                if (leaf) {
                    if (nb != 0) { // Example available
                        this.setIcon(m_logoIcon);
                    } else { // No example
                        this.setIcon(null);
                    }

                } else if (expanded) {
                    if (nb != 0) { // Example available
                        this.setIcon(m_openAppletFoldIcon);
                    } else { // No example
                        this.setIcon(m_openFoldIcon);
                    }
                } else {
                    if (nb != 0) { // Example available
                        this.setIcon(m_clsAppletFoldIcon);
                    } else { // No example
                        this.setIcon(m_clsFoldIcon);
                    }
                }
            }
            this.setFont(m_dirTree.getFont());
            this.setForeground(m_textColor);
            m_selected = sel;

            return this;
        }

        /**
         * Fills the selection colour only behind the text, starting after the icon and the gap;
         * example: a 16-pixel icon with a 4-pixel gap starts the fill at x = 20.
         */
        public void paintComponent(Graphics g) {
            int offset = 0;
            Icon icon = getIcon();

            if (icon != null) {
                offset = icon.getIconWidth() + getIconTextGap();
            }

            if (m_selected) {
                g.setColor(BK_SELECTION_COLOR);
                g.fillRect(offset, 0, getWidth() - offset, getHeight());
            }

            // The label text is painted on top of the fill.
            super.paintComponent(g);
        }
    }

    // ------------------------------------------
    // List renderer
    //

    class ExamplesListCellRenderer extends JPanel implements ListCellRenderer<Object> {
        /**
         * At most this many description lines are shown per example.
         */
        private int TXT_LINES_NB = 5;
        private JLabel m_demoName;
        private JTextArea m_demoTxt;
        private JButton m_demoImage;

        /** Constructs new ExamplesListCellRenderer. */
        public ExamplesListCellRenderer() {
            m_demoName = new JLabel();
            m_demoName.setOpaque(true);
            Font listFont = m_dirTree.getFont();
            // Bold version of the tree font for example titles.
            m_demoName.setFont(new Font(listFont.getName(), Font.BOLD, listFont.getSize()));
            m_demoTxt = new JTextArea();
            m_demoImage = new JButton();
            m_demoImage.setBackground(Color.white);
            m_demoImage.setPreferredSize(new Dimension(100, 100));
            // 100 by 100 image area with an 8-pixel white margin on the right and bottom.
            m_demoImage.setBorder(BorderFactory.createMatteBorder(0, 0, 8, 8, Color.white));
            this.setLayout(new BorderLayout());
        }

        public Component getListCellRendererComponent(
                JList<?> list, // the list
                Object value, // value to display
                int index, // cell index
                boolean isSelected, // is the cell selected
                boolean cellHasFocus) // does the cell have focus
        {
            boolean isDemoTxtVisible = false;
            boolean isDemoImageVisible = false;

            String example = value.toString();
            // Example: m_currentDirPath "/ex/foo/" and example "Bar" give "/ex/foo/Bar/", from
            // which Bar.txt and Bar.jpg are read.
            String exampleDir = m_currentDirPath + example + File.separatorChar;

            m_demoName.setText(example);
            m_demoName.setBackground(isSelected ? BK_SELECTION_COLOR : BK_COLOR);
            // Description
            try {
                BufferedReader br =
                        new BufferedReader(new InputStreamReader(
                                new FileInputStream(exampleDir + example + ".txt")));
                // The text area is shared by all rows, so the previous row's text is cleared
                // first.
                m_demoTxt.setText(null);
                String line = br.readLine();
                // Example: an 8-line file shows its first 5 lines, each followed by a newline.
                for (int i = 0; (line != null) && (i < TXT_LINES_NB); i++, line = br.readLine()) {
                    m_demoTxt.append(line + "\n");
                }
                isDemoTxtVisible = true;
                br.close();
            } catch (FileNotFoundException e) {
                // With no description file the text is emptied and left out of the layout.
                m_demoTxt.setText("");
                isDemoTxtVisible = false;
            } catch (Exception e) {
                System.err.println(e);
            }
            // Image
            File demo_img = new File(exampleDir + example + ".jpg");
            if (demo_img.exists()) {
                try {
                    // Loaded through a file URL; the image is read again on every render.
                    ImageIcon imIco = new ImageIcon(demo_img.toURI().toURL());
                    m_demoImage.setIcon(imIco);
                    isDemoImageVisible = true;
                } catch (Exception e) {
                    System.err.println(e);
                }
            } else {
                isDemoImageVisible = false;
                m_demoImage.setIcon(null);
            }

            // Layout
            add(m_demoName, BorderLayout.NORTH);
            // With an image, both image and text are shown; with text only, the image is removed;
            // with neither, only the name remains.
            if (isDemoImageVisible) {
                add(m_demoImage, BorderLayout.EAST);
                add(m_demoTxt, BorderLayout.CENTER);
            } else if (isDemoTxtVisible) {
                add(m_demoTxt, BorderLayout.CENTER);
                remove(m_demoImage);
            } else {
                remove(m_demoTxt);
                remove(m_demoImage);
            }

            return this;
        }
    }

    // ---------------------------
    // A demo
    //

    class Demo extends WindowAdapter {
        public JFrame m_frame;
        public Example m_example;
        private String m_dirPath, m_classname, m_exampleName;

        /**
         * Constructs new Demo.
         *
         * @param dirPath example root path
         * @param classname example class name
         * @param exampleName example name
         */
        public Demo(String dirPath, String classname, String exampleName) {
            m_dirPath = dirPath;
            m_classname = classname;
            m_exampleName = exampleName;
        }

        public String getDirPath() {
            return m_dirPath;
        }

        /**
         * Acts only when both the example and its frame exist, so a demo whose start failed early
         * is skipped.
         */
        public void stopDemo() {
            if (m_example != null && m_frame != null) {
                m_example.stop();
                m_frame.dispose();
            }
        }

        /**
         * Loads the class by name through the system class loader with its no-argument constructor
         * and casts it to Example; any failure, such as a missing class or a wrong type, is
         * printed and no frame is shown.
         */
        public void startDemo() {

            try {
                String exampleDir = m_dirPath + m_exampleName + File.separator;
                m_example = (Example) (ClassLoader
                        .getSystemClassLoader()
                        .loadClass(m_classname)
                        .getDeclaredConstructor()).newInstance();

                // define res directory
                try {
                    // Passes the example's folder, ending in a separator, to setPrefix when the
                    // class has one.
                    m_example.getClass().getMethod("setPrefix", String.class).invoke(m_example, exampleDir);
                } catch (NoSuchMethodException e) {
                    // examples without setPrefix keep their default resource directory
                }

                m_frame = new JFrame(m_exampleName);
                m_frame.addWindowListener(this);
                m_frame.addComponentListener(new ComponentAdapter() {
                    public void componentMoved(ComponentEvent e) {
                        // Each move writes to the launcher's shared location, which the next demo
                        // frame will use.
                        m_exampleFrameLocation = m_frame.getLocationOnScreen();
                    }
                });

                m_frame.add(m_example);
                // The example is added and started before pack, so packing uses its size, and it
                // is placed at the shared location before being shown.
                m_example.start();
                m_frame.pack();
                m_frame.setLocation(m_exampleFrameLocation);
                m_frame.setVisible(true);

            } catch (Exception e) {
                System.err.println(e);
            }
        }

        /**
         * When the user closes a demo frame, closeDemo stops it, removes it from the running list
         * and updates the buttons.
         */
        public void windowClosing(WindowEvent e) {
            closeDemo(this);
        }
    }
}

package brivilix.mesh.advanced.meshViewer;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.io.IOException;
import java.net.URL;
import java.util.function.IntConsumer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SpringLayout;
import javax.swing.border.TitledBorder;

/**
 * Settings panel of a representation node, shown under the tree while the node is selected. Under
 * its title (the node's name) a first row holds the Visible check box (RepresentNode.show), the
 * Pickable check box (RepresentNode.setPickable) and a Help button that opens m_helpPage. The
 * subclasses add their own controls in m_spLayout from 30 pixels under the top and set the panel's
 * bottom edge.
 */
public class RepresentNodePanel extends JPanel {

    // Coloring choices, in the order of PoMesh.ColoringTypes: an item's index is the coloring type.
    protected static final String[] COLORING_ITEMS = {"Inherited", "Average", "Mapping", "Contrasting"};

    protected RepresentNode m_representNode;
    // page shown by the Help button; null when the representation has none
    protected URL m_helpPage;
    protected JCheckBox m_visibilityButton;
    protected JCheckBox m_pickableButton;
    protected JButton m_helpButton;
    protected SpringLayout m_spLayout;
    private TitledBorder m_titleBorder;
    // the coloring choice of coloringChoice, and whether it only shows a type (showColoring)
    private JComboBox<String> m_coloringChoice;
    private boolean m_showingColoring;

    public RepresentNodePanel(RepresentNode node, String title) {
        m_representNode = node;
        m_spLayout = new SpringLayout();
        setLayout(m_spLayout);
        m_titleBorder = new TitledBorder(BorderFactory.createEtchedBorder(), title);
        setBorder(m_titleBorder);

        m_visibilityButton = new JCheckBox("Visible", true);
        // Fires on each change of state, also when the box is set from code, so the node's
        // visibility always follows the box.
        m_visibilityButton.addItemListener(e -> m_representNode.show(m_visibilityButton.isSelected()));
        m_pickableButton = new JCheckBox("Pickable", true);
        m_pickableButton.setToolTipText("Whether a click in the viewer selects this representation");
        // Like the Visible box, the node gets each change, whether from the user or from code.
        m_pickableButton.addItemListener(e -> m_representNode.setPickable(m_pickableButton.isSelected()));
        m_helpButton = new JButton("Help");
        m_helpButton.addActionListener(e -> showHelp());

        add(m_visibilityButton);
        add(m_pickableButton);
        add(m_helpButton);
        m_spLayout.putConstraint(SpringLayout.NORTH, m_visibilityButton, 2, SpringLayout.NORTH, this);
        m_spLayout.putConstraint(SpringLayout.WEST, m_visibilityButton, 5, SpringLayout.WEST, this);
        m_spLayout.putConstraint(SpringLayout.NORTH, m_pickableButton, 2, SpringLayout.NORTH, this);
        m_spLayout.putConstraint(SpringLayout.WEST, m_pickableButton, 10, SpringLayout.EAST, m_visibilityButton);
        // The button's top is at the panel's top, 2 pixels above the check boxes.
        m_spLayout.putConstraint(SpringLayout.NORTH, m_helpButton, 0, SpringLayout.NORTH, this);
        m_spLayout.putConstraint(SpringLayout.WEST, m_helpButton, 10, SpringLayout.EAST, m_pickableButton);
        // the width is getPreferredSize's; the height is the subclass's, by default the first row's
        m_spLayout.putConstraint(SpringLayout.SOUTH, this, 5, SpringLayout.SOUTH, m_helpButton);
    }

    /** 380 pixels wide, or more for a wider control. */
    @Override
    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        // The width is at least 380; the layout's own preferred width is not used.
        size.width = 380;
        for (Component c : getComponents()) {
            // Each control adds its right edge, the right inset and a 5-pixel margin: a control
            // ending at 400 with an inset of 2 gives 407.
            size.width = Math.max(size.width,
                    m_spLayout.getConstraint(SpringLayout.EAST, c).getValue() + getInsets().right + 5);
        }
        return size;
    }

    /** Sets the title shown on the panel's border. */
    public void changeTitleName(String title) {
        m_titleBorder.setTitle(title);
        repaint();
    }

    /** A choice of the coloring types, at the type selected, that gives each new choice to onChange. */
    protected JComboBox<String> coloringChoice(int selected, IntConsumer onChange) {
        JComboBox<String> choice = new JComboBox<>(COLORING_ITEMS);
        choice.setSelectedIndex(selected);
        // setSelectedIndex also fires this listener; the flag keeps a type set by showColoring
        // from reaching onChange.
        choice.addActionListener(e -> {
            if (!m_showingColoring) {
                onChange.accept(choice.getSelectedIndex());
            }
        });
        // Only the last choice made here is the one that showColoring updates.
        m_coloringChoice = choice;
        return choice;
    }

    /**
     * Shows the coloring type that the node has once attached (its parent sets it) in the coloring
     * choice, without giving it to the node as a choice of the user would.
     */
    void showColoring(int type) {
        // Call only after coloringChoice, with a type from 0 to 3, the index of an item of
        // COLORING_ITEMS.
        m_showingColoring = true;
        m_coloringChoice.setSelectedIndex(type);
        m_showingColoring = false;
    }

    /** Adds the controls one under the other from 30 pixels under the top; the panel ends under the last. */
    protected void addRows(Component... rows) {
        Component above = null;
        for (Component row : rows) {
            add(row);
            // The first row starts 30 pixels below the top, under the Visible row; each next row
            // is 5 pixels below the one before.
            if (above == null) {
                m_spLayout.putConstraint(SpringLayout.NORTH, row, 30, SpringLayout.NORTH, this);
            } else {
                m_spLayout.putConstraint(SpringLayout.NORTH, row, 5, SpringLayout.SOUTH, above);
            }
            m_spLayout.putConstraint(SpringLayout.WEST, row, 5, SpringLayout.WEST, this);
            above = row;
        }
        // With no rows the bottom edge stays 5 pixels under the Help button.
        if (above != null) {
            m_spLayout.putConstraint(SpringLayout.SOUTH, this, 5, SpringLayout.SOUTH, above);
        }
    }

    /** A row of a label and its control. */
    protected static JPanel labelled(String label, Component control) {
        // Left-aligned, 5 pixels between label and control, no vertical gap.
        JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
        row.add(new JLabel(label));
        row.add(control);
        return row;
    }

    /** Opens m_helpPage in a window, or says that there is none or that it cannot be read. */
    private void showHelp() {
        if (m_helpPage == null) {
            JOptionPane.showMessageDialog(this, "No help for this representation", "Help",
                    JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        try {
            // Reads the page now, so an unreadable page throws IOException here, before any window
            // opens.
            JEditorPane page = new JEditorPane(m_helpPage);
            page.setEditable(false);
            JFrame frame = new JFrame(m_titleBorder.getTitle() + " help");
            // Each click opens another window; closing one disposes only that window.
            frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            frame.getContentPane().add(new JScrollPane(page));
            frame.setSize(new Dimension(420, 320));
            frame.setVisible(true);
        } catch (IOException e) {
            JOptionPane.showMessageDialog(this, "Cannot read " + m_helpPage, "Help", JOptionPane.ERROR_MESSAGE);
        }
    }
}

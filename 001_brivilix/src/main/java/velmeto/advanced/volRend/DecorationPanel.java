/*
 * Builds the Decoration sub-panel. It shows or hides overlay parts of the VolRend scene, edits the
 * two scene background colors, and switches the Swing look and feel or Metal theme for the whole
 * parent frame. jbInit creates the widgets, sets each check box from the current VolRend state,
 * and wires each one to an inner listener that writes straight into VolRend's scene nodes. The
 * background button builds one modal BackgroundColorDialog on first use and reuses it afterwards.
 * Its PreviewPanel acts as the OK/Cancel listener and the chooser's change listener, and keeps the
 * last committed colors so Cancel can roll them back.
 */
package velmeto.advanced.volRend;

import com.calnedor.inventor.SbColor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SpringLayout;
import javax.swing.border.BevelBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * <b>DecorationPanel</b>  
 *  Extends VolRendPanel.<br>
 *     Single-purpose panel for "Decoration" sub-panel of VolRend. <br>
 *
 */

public class DecorationPanel extends VolRendPanel {

    /**
     * Read by jbInit to set the check boxes' starting state, and by every listener to reach the
     * switches, info separator and background node it changes.
     */
    private VolRend m_volRend;                                    
    /**
     * Root whose whole component tree is refreshed after a look-and-feel or theme change.
     */
    private JFrame m_parentFrame;    

    /**
     * Filled in jbInit in the same order as the look-and-feel combo items, so a combo index
     * selects the matching entry here.
     */
    private javax.swing.UIManager.LookAndFeelInfo[] m_installedLAF;
    private JComboBox<String> m_themes;
    /**
     * Order matters: ThemesListener maps combo indices 0 to 3 onto these labels by position.
     */
    private String[] m_themesItems = {"Default","White-Red","White-Green","White-Blue"};

    /**
     * Stays null until the background button is first pressed; after that the same dialog is
     * reused, so its committed colors carry over between openings.
     */
    private BackgroundColorDialog m_bkgColorChooser;

    /**
     * Construction does not propagate setup failures: any exception from jbInit is printed, and
     * the panel keeps whatever widgets were built before the failure.
     */
    public DecorationPanel(VolRend volRend, JFrame parentFrame) 
    {
        super("DECORATION");

        m_volRend = volRend;
        m_parentFrame = parentFrame;

        m_bkgColorChooser = null;

        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the widgets, attaches one listener to each, then places them with SpringLayout
     * constraints. Each check box starts checked or unchecked from the flag VolRend holds for that
     * overlay, so the panel matches the scene as it is at construction time.
     */
    private void  jbInit() throws Exception 
    {
        JButton btn;
        JCheckBox itemColorMap, itemHisto, itemText, itemBBox, itemAxes;
        JLabel labelLAF, labelThemes;

        // create buttons & add action listeners
        btn = new JButton("Change Background");
        btn.setPreferredSize(new Dimension(150,30));
        btn.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED,
                Color.white, Color.white,
                new Color(103,101,98),
                new Color(148,145,140)));        
        // A mouse-press listener rather than an action listener, so the dialog opens when any
        // mouse button is pressed on the button but not on keyboard activation.
        btn.addMouseListener(new BackgroundButtonListener());

        itemColorMap = new JCheckBox("ColorMap Legend",m_volRend.m_infoSep.m_showColormap);
        itemColorMap.addItemListener(new ColorMapItemListener());

        itemHisto = new JCheckBox("Histogram Legend",m_volRend.m_infoSep.m_showHistogram);
        itemHisto.addItemListener(new HistoItemListener());

        itemText = new JCheckBox("Annotation Text",m_volRend.m_infoSep.m_showText);
        itemText.addItemListener(new TextItemListener());

        itemBBox = new JCheckBox("BBox", m_volRend.m_volBBoxSwitch.m_showBBox);
        itemBBox.addItemListener(new BBoxItemListener());

        itemAxes = new JCheckBox("Axes", m_volRend.m_volAxesSwitch.m_showAxes);
        itemAxes.addItemListener(new AxesItemListener());

        labelLAF = new JLabel("Look And Feel");
        JComboBox<String> comboLAF = new JComboBox<>();        
        m_installedLAF = javax.swing.UIManager.getInstalledLookAndFeels();
        // Items go in array order, which lets LAFListener use the selected index directly into
        // m_installedLAF.
        for (int i = 0; i < m_installedLAF.length; i++) {
            comboLAF.addItem( m_installedLAF[i].getName() );
        }

        comboLAF.addActionListener(new LAFListener());

        labelThemes = new JLabel("Themes");
        m_themes = new JComboBox<>(m_themesItems);
        m_themes.addActionListener(new ThemesListener());

        // setup layout
        SpringLayout layout = new SpringLayout();
        this.setLayout(layout);

        // add the whole lot in one go
        this.add(itemColorMap);
        this.add(itemHisto);
        this.add(itemText);
        this.add(itemBBox);
        this.add(itemAxes);
        this.add(btn);
        this.add(labelLAF);
        this.add(comboLAF);
        this.add(labelThemes);
        this.add(m_themes);

        // stack the check boxes vertically
        layout.putConstraint(SpringLayout.NORTH, itemColorMap, 5,
                SpringLayout.NORTH, this);
        // Each following check box sits 10 pixels below the one before it; the button is then
        // placed 20 pixels below the last box, 5 pixels from the left edge.
        layout.putConstraint(SpringLayout.NORTH, itemHisto, 10,
                SpringLayout.SOUTH, itemColorMap);
        layout.putConstraint(SpringLayout.NORTH, itemText, 10,
                SpringLayout.SOUTH, itemHisto);
        layout.putConstraint(SpringLayout.NORTH, itemBBox, 10,
                SpringLayout.SOUTH, itemText);
        layout.putConstraint(SpringLayout.NORTH, itemAxes, 10,
                SpringLayout.SOUTH, itemBBox);
        layout.putConstraint(SpringLayout.NORTH, btn, 20,
                SpringLayout.SOUTH, itemAxes);
        layout.putConstraint(SpringLayout.WEST, btn, 5,
                SpringLayout.WEST, this);

        // Labels start 23 pixels below the button, 3 more than the combo boxes beside them. Each
        // combo's left edge is tied to its label's right edge, and the theme label to the
        // look-and-feel combo's right edge, so the row's width follows the text widths.
        layout.putConstraint(SpringLayout.NORTH, labelLAF, 23, 
                SpringLayout.SOUTH, btn);
        layout.putConstraint(SpringLayout.WEST, labelLAF,  5, 
                SpringLayout.WEST, this);

        layout.putConstraint(SpringLayout.NORTH, comboLAF, 20,
                SpringLayout.SOUTH, btn);
        layout.putConstraint(SpringLayout.WEST, comboLAF,  15,
                SpringLayout.EAST, labelLAF);

        layout.putConstraint(SpringLayout.NORTH, labelThemes, 23, 
                SpringLayout.SOUTH, btn);
        layout.putConstraint(SpringLayout.WEST, labelThemes,  30, 
                SpringLayout.EAST, comboLAF);

        layout.putConstraint(SpringLayout.NORTH, m_themes, 20,
                SpringLayout.SOUTH, btn);
        layout.putConstraint(SpringLayout.WEST, m_themes,  15,
                SpringLayout.EAST, labelThemes);

    }

    /* Inner classes:
     *   ColorMapItemListener
     *   HistoItemListener
     *   TextItemListener
     *   BBoxItemListener
     *   AxesItemListener
     *   BackgroundButtonListener
     *   LAFListener
     *   ThemesListener
     *   BackgroundColorDialog
     *   PreviewPanel
     *   PreviewListener
     */
    // Switch values: -3 shows all children, -1 shows none
    class ColorMapItemListener implements ItemListener {

        /**
         * Shows or hides the colormap legend only through its switch node; unlike
         * HistoItemListener, it leaves the m_showColormap flag as it was.
         */
        public void itemStateChanged(ItemEvent e) 
        {
            if (e.getStateChange() == ItemEvent.SELECTED) {m_volRend.m_infoSep.m_volColormapSwitch.whichChild.setValue( 
                    -3);
            }
            else {
                m_volRend.m_infoSep.m_volColormapSwitch.whichChild.setValue( 
                        -1);
            }
        }
    }

    class HistoItemListener implements ItemListener {

        /**
         * Besides flipping the switch, keeps m_showHistogram in step with the check box.
         */
        public void itemStateChanged(ItemEvent e) 
        {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                m_volRend.m_infoSep.m_volHistoSwitch.whichChild.setValue( 
                        -3);
                m_volRend.m_infoSep.m_showHistogram=true;
            }
            else {
                m_volRend.m_infoSep.m_volHistoSwitch.whichChild.setValue( 
                        -1);
                m_volRend.m_infoSep.m_showHistogram=false;
            }
        }
    }

    class TextItemListener implements ItemListener {

        public void itemStateChanged(ItemEvent e) 
        {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                m_volRend.m_infoSep.m_volTextSwitch.whichChild.setValue( 
                        -3);
            }
            else {
                m_volRend.m_infoSep.m_volTextSwitch.whichChild.setValue( 
                        -1);
            }
        }
    }

    class BBoxItemListener implements ItemListener {

        public void itemStateChanged(ItemEvent e) 
        {
            // Calls update on the switch before making its children visible; hiding skips the
            // update.
            if (e.getStateChange() == ItemEvent.SELECTED) {
                m_volRend.m_volBBoxSwitch.update();
                m_volRend.m_volBBoxSwitch.whichChild.setValue( 
                        -3);
            }
            else {
                m_volRend.m_volBBoxSwitch.whichChild.setValue( 
                        -1);
            }
        }
    }

    class AxesItemListener implements ItemListener {

        public void itemStateChanged(ItemEvent e) 
        {
            // Same pattern as the bounding box: update first, then show; hiding only sets the
            // switch.
            if (e.getStateChange() == ItemEvent.SELECTED) {
                m_volRend.m_volAxesSwitch.update();
                m_volRend.m_volAxesSwitch.whichChild.setValue( 
                        -3);
            }
            else {
                m_volRend.m_volAxesSwitch.whichChild.setValue( 
                        -1);
            }
        }
    }

    class BackgroundButtonListener extends MouseAdapter
    {
        /**
         * Builds the dialog on the first press only. The dialog is modal, so setVisible blocks
         * here until OK or Cancel closes it.
         */
        public void mousePressed( MouseEvent e ) 
        {
            if ( m_bkgColorChooser == null )
                m_bkgColorChooser = new BackgroundColorDialog();
            m_bkgColorChooser.m_colorChooserDialog.setVisible(true);
        }    

    } 

    // Look&Feel combo changed
    // The Tree gets UI updated, so don't
    // need to update VelmeTo views
    class LAFListener implements ActionListener {

        public void actionPerformed( ActionEvent e )
        {
            // The index lines up with m_installedLAF because the combo items were added in that
            // array's order.
            int index = ((JComboBox<?>)e.getSource()).getSelectedIndex();
            String lplaf = m_installedLAF[index].getClassName();
            try {
                // Installs the chosen look and feel for the whole application, then re-applies UI
                // delegates across the parent frame. A failure is only logged to standard error.
                javax.swing.UIManager.setLookAndFeel(lplaf); 
                javax.swing.SwingUtilities.updateComponentTreeUI(m_parentFrame);            
            } catch (Exception excep) {
                System.err.println("Couldn't load " + 
                        m_installedLAF[index].getName() +                           
                        " look and feel " + excep);
            }        

            // Sets the theme combo's enabled state from the chosen class name, because Metal
            // themes affect only the Metal look and feel. This step runs even when the switch
            // above failed.
            if ( lplaf == javax.swing.plaf.metal.MetalLookAndFeel.class.getName() )
                m_themes.setEnabled(true);
            else
                m_themes.setEnabled(false);
        }    
    }

    class ThemesListener implements ActionListener {

        public void actionPerformed( ActionEvent e ) 
        {
            int index = ((JComboBox<?>)e.getSource()).getSelectedIndex();

            try {
                // Each case sets a Metal theme and then re-installs the Metal look and feel,
                // because MetalLookAndFeel reads the current theme only when it is installed.
                // Index 0 restores the default Metal theme. Any index outside 0 to 3 changes
                // nothing, but the frame is still refreshed below.
                switch (index)
                {
                case 0:
                    javax.swing.plaf.metal.MetalLookAndFeel.setCurrentTheme(
                            new javax.swing.plaf.metal.DefaultMetalTheme());
                    javax.swing.UIManager.setLookAndFeel(javax.swing.plaf.metal.MetalLookAndFeel.class.getName());
                    break;                    
                case 1:
                    javax.swing.plaf.metal.MetalLookAndFeel.setCurrentTheme(
                            new WhiteRedTheme());
                    javax.swing.UIManager.setLookAndFeel(javax.swing.plaf.metal.MetalLookAndFeel.class.getName());
                    break;
                case 2:
                    javax.swing.plaf.metal.MetalLookAndFeel.setCurrentTheme(
                            new WhiteGreenTheme());
                    javax.swing.UIManager.setLookAndFeel(javax.swing.plaf.metal.MetalLookAndFeel.class.getName());
                    break;
                case 3:
                    javax.swing.plaf.metal.MetalLookAndFeel.setCurrentTheme(
                            new WhiteBlueTheme());
                    javax.swing.UIManager.setLookAndFeel(javax.swing.plaf.metal.MetalLookAndFeel.class.getName());
                    break;
                default:
                    break;
                }

                // Refreshes every component under the parent frame so the new theme colors are
                // picked up.
                javax.swing.SwingUtilities.updateComponentTreeUI(m_parentFrame);

            }catch (Exception e2) { e2.printStackTrace(); }
        }    
    } 

    /**
     * Wraps a modal JColorChooser dialog that edits the background's color0 and color1 one at a
     * time. A custom panel above the chooser picks which color is edited and turns live preview on
     * or off.
     */
    class BackgroundColorDialog {

        private JColorChooser         m_backgroundChooser;
        private PreviewPanel          m_previewPanel;
        /**
         * Last committed colors: read from the scene once, when the dialog is built; replaced on
         * OK and restored on Cancel.
         */
        private Color                 m_initColor0;
        private Color                 m_initColor1;
        /**
         * Public so BackgroundButtonListener can show the dialog.
         */
        public  JDialog               m_colorChooserDialog;

        public BackgroundColorDialog()
        {
            m_initColor0  = m_volRend.m_background.color0.getValue().toAWTColor();
            m_initColor1  = m_volRend.m_background.color1.getValue().toAWTColor();
            m_backgroundChooser = new JColorChooser();
            m_previewPanel = new PreviewPanel();
            // Replaces the chooser's built-in preview with an empty panel; the two color swatches
            // in PreviewPanel take its place.
            m_backgroundChooser.setPreviewPanel(new JPanel());
            m_backgroundChooser.setColor(m_initColor0);        
            // PreviewPanel is passed as both the OK and the Cancel listener, so both buttons reach
            // its actionPerformed. With a null owner, the dialog is centered on the screen.
            m_colorChooserDialog = JColorChooser.createDialog(null, 
                    "Background color", true, 
                    m_backgroundChooser, 
                    m_previewPanel, 
                    m_previewPanel);
            // Puts the swatch panel at the top of the content pane, above the chooser that
            // createDialog placed in the center.
            m_colorChooserDialog.getContentPane().add(m_previewPanel, BorderLayout.NORTH);
            m_colorChooserDialog.setSize(new Dimension(440,450));
        }

        /**
         * Holds the Preview toggle and the Color 0 / Color 1 selectors with their swatches. It
         * reacts to chooser changes, OK/Cancel, and preview toggling to keep the swatches, the
         * scene and the committed colors in line.
         */
        class PreviewPanel extends JPanel
        implements ChangeListener,ActionListener {

            private JCheckBox m_previewBox;
            private JCheckBox m_color0Box;
            private JCheckBox m_color1Box;
            private JPanel    m_color0Preview, m_color1Preview;

            public PreviewPanel()
            { 
                JPanel panel1, panel2;

                m_previewBox = new JCheckBox("Preview");
                m_previewBox.addItemListener(new PreviewListener());

                // color #0 
                m_color0Box = new JCheckBox("Color 0");
                // Color 0 starts as the edited color, which matches the chooser's starting color
                // set in the dialog constructor.
                m_color0Box.setSelected(true);
                m_color0Preview = new JPanel(); 
                m_color0Preview.setBorder(BorderFactory.createLoweredBevelBorder());
                m_color0Preview.setPreferredSize(new java.awt.Dimension(100, 10));
                m_color0Preview.setOpaque(true);
                m_color0Preview.setBackground(m_initColor0);

                panel1 = new JPanel(new BorderLayout());
                panel1.add(m_color0Box, BorderLayout.WEST);
                panel1.add(m_color0Preview, BorderLayout.CENTER);

                // color #1
                m_color1Box = new JCheckBox("Color 1");
                m_color1Preview = new JPanel();
                m_color1Preview.setBorder(BorderFactory.createLoweredBevelBorder());
                m_color1Preview.setPreferredSize(new java.awt.Dimension(100, 10));
                m_color1Preview.setOpaque(true);
                m_color1Preview.setBackground(m_initColor1);

                panel2 = new JPanel(new BorderLayout());
                panel2.add(m_color1Box, BorderLayout.WEST);
                panel2.add(m_color1Preview, BorderLayout.CENTER);

                // Add to a button group to ensure only one button is active
                ButtonGroup group = new ButtonGroup();
                // Grouping makes the two check boxes act like radio buttons, so stateChanged
                // always finds exactly one of them selected after the initial setSelected.
                group.add(m_color0Box);
                group.add(m_color1Box);

                // Setup layout
                SpringLayout layout = new SpringLayout();
                this.setLayout(layout);        
                this.add(m_previewBox);
                this.add(panel1);
                this.add(panel2);

                layout.putConstraint(SpringLayout.NORTH, m_previewBox, 5,
                        SpringLayout.NORTH, this);
                layout.putConstraint(SpringLayout.NORTH, panel1, 5,
                        SpringLayout.SOUTH, m_previewBox);
                layout.putConstraint(SpringLayout.NORTH, panel2, 5,
                        SpringLayout.SOUTH, panel1);
                layout.putConstraint(SpringLayout.SOUTH, this, 15,
                        SpringLayout.SOUTH, panel2);

                // Listening to the chooser's selection model sends every color change to
                // stateChanged.
                m_backgroundChooser.getSelectionModel().addChangeListener(this);
            }

            /**
             * Copies the chooser's color into whichever swatch is selected, and writes it into the
             * matching scene background field only when Preview is checked. Example: with Color 1
             * selected and Preview off, picking red changes only the lower swatch, and the scene
             * keeps its old color1 until OK is pressed.
             */
            public void stateChanged(ChangeEvent e) 
            { 
                Color newColor = m_backgroundChooser.getColor();
                if (m_color0Box.isSelected()){                    
                    m_color0Preview.setBackground(newColor);
                    if (m_previewBox.isSelected())
                        m_volRend.m_background.color0.setValue(new SbColor(newColor)); 
                }
                else { 
                    m_color1Preview.setBackground(newColor);
                    if (m_previewBox.isSelected())
                        m_volRend.m_background.color1.setValue(new SbColor(newColor)); 
                }
            }

            // OK or CANCEL pressed
            public void actionPerformed(ActionEvent e)
            {
                // OK makes the scene match both swatches and commits the swatch colors as the new
                // baseline for later cancels.
                if (e.getActionCommand()=="OK") {
                    // If preview isn't selected, select it & update preview
                    if (!m_previewBox.isSelected()) {
                        // Checking the box fires PreviewListener, which copies both swatches into
                        // the scene. Unchecking it again returns the box to its earlier state, and
                        // the listener ignores deselection, so the colors stay applied.
                        m_previewBox.setSelected(true);
                        m_previewBox.setSelected(false);
                    }
                    m_initColor0 = m_color0Preview.getBackground();
                    m_initColor1 = m_color1Preview.getBackground();
                }
                // Cancel returns both swatches to the baseline. The scene is reset only when
                // Preview is on, because with Preview off stateChanged never changed it.
                if (e.getActionCommand()=="cancel") { 
                    m_color0Preview.setBackground(m_initColor0);
                    m_color1Preview.setBackground(m_initColor1);
                    if (m_previewBox.isSelected()) {
                        m_volRend.m_background.color0.setValue(new SbColor(m_initColor0)); 
                        m_volRend.m_background.color1.setValue(new SbColor(m_initColor1)); 
                    }
                }
            }

            // PreviewPanel
            class PreviewListener implements ItemListener {

                /**
                 * Pushes both swatch colors into the scene when Preview becomes checked.
                 * Unchecking leaves the scene showing the previewed colors.
                 */
                public void itemStateChanged(ItemEvent e)
                {
                    if (e.getStateChange() == ItemEvent.SELECTED)  {
                        Color c0 = m_color0Preview.getBackground();
                        Color c1 = m_color1Preview.getBackground();
                        m_volRend.m_background.color0.setValue(new SbColor(c0)); 
                        m_volRend.m_background.color1.setValue(new SbColor(c1));
                    }
                }                
            }        
        }
    }
}

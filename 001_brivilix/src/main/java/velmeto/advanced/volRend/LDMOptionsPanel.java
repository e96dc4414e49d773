/*
 * Panel of check boxes and combo boxes that set level-of-detail loading options for one volume.
 * The check boxes change global LDM flags, and their listeners then touch the volume node. The
 * combo boxes write tile size, loading policy and resolution thresholds into the volume's own
 * resource parameters. reset() chooses a minimum resolution threshold from the volume's largest
 * dimension whenever a new volume is rendered.
 */
package velmeto.advanced.volRend;

import com.calnedor.inventor.SbVec3i32;
import com.calnedor.ldm.SoLDMGlobalResourceParameters;
import com.calnedor.ldm.nodes.SoLDMResourceParameters;
import com.calnedor.velmeto.nodes.SoVolumeData;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SpringLayout;

public class LDMOptionsPanel extends VolRendPanel
{
    /**
     * Entry k is 32 << k, which TileSizeListener relies on.
     */
    private final String[]      m_tileSizeItems = {"32", "64", "128", "256", "512", "1024"};
    private final String[]      m_loadingPolicyItems = { "No Interaction", "Always", "Never"};
    /**
     * The selected index is passed directly as the threshold level, so index 0 is "Max".
     */
    private final String[]      m_resThresholdItems = { "Max", "1/2", "1/4", "1/8", "1/16", "1/32", "1/64"};

    private SoVolumeData        m_volData;

    /**
     * Kept as a field because reset() changes its selection later.
     */
    private JComboBox<String> m_minResThreshold;

    public LDMOptionsPanel( SoVolumeData volData )
    {
        super("OPTIONS");
        m_volData = volData;
        // Setup errors are printed and not rethrown, so the panel can exist only partly built.
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception
    {
        JCheckBox viewCullingCheckBox = new JCheckBox( "View Culling" );
        // The listener is added before setSelected(true), so this selection fires it and turns
        // view culling on in the library.
        viewCullingCheckBox.addItemListener( new CullingListener() );
        viewCullingCheckBox.setSelected( true );

        JCheckBox viewpointRefinementCheckBox = new JCheckBox( "View Point Refinement" );
        // Selected before its listener is added, so no event fires and the library setting is not
        // set from here.
        viewpointRefinementCheckBox.setSelected( true );
        viewpointRefinementCheckBox.addItemListener( new ViewPointRefListener() );

        JCheckBox sliceEqualResolution = new JCheckBox( "Slice Equal Resolution" );
        sliceEqualResolution .addItemListener( new SliceEqualResListener() );

        JCheckBox moveLowResolution = new JCheckBox( "Move low Resolution" );
        moveLowResolution .addItemListener( new MoveLowResListener() );

        JCheckBox ignoreFullyTranspTiles = new JCheckBox( "Ignore Fully Transparent Tiles" );
        ignoreFullyTranspTiles.setSelected( true );
        ignoreFullyTranspTiles.addItemListener( new FullyTranspListener() );

        // Three rows of two cells for five boxes; the last cell stays empty.
        GridLayout layoutCheck = new GridLayout( 3, 2);
        layoutCheck.setVgap(10);
        JPanel checkPanel = new JPanel( layoutCheck );

        checkPanel.add( viewCullingCheckBox );
        checkPanel.add( viewpointRefinementCheckBox );
        checkPanel.add( sliceEqualResolution );
        checkPanel.add( moveLowResolution );
        checkPanel.add( ignoreFullyTranspTiles );

        Dimension labelSize = new Dimension( 150, 20 );
        Dimension comboSize = new Dimension( 117, 20 );

        JLabel tileSizeLabel  = new JLabel( "Tile Size");
        tileSizeLabel.setPreferredSize( labelSize );

        JComboBox<String> tileSizeCombo = new JComboBox<String>(m_tileSizeItems);
        tileSizeCombo.setPreferredSize( comboSize );
        // Set before the listener is added, so the initial "64" is shown without changing the tile
        // size.
        tileSizeCombo.setSelectedIndex( 1 );
        tileSizeCombo.addActionListener( new TileSizeListener() );

        JPanel tileSizePanel = new JPanel( );
        tileSizePanel.add( tileSizeLabel );
        tileSizePanel.add( tileSizeCombo );


        JLabel loadPolicyLabel  = new JLabel( "Loading Policy");
        loadPolicyLabel.setPreferredSize( labelSize );

        JComboBox<String> loadPolicyCombo = new JComboBox<String>(m_loadingPolicyItems);
        loadPolicyCombo.setPreferredSize( comboSize );
        loadPolicyCombo.addActionListener( new LoadingPolicyListener() );

        JPanel loadPolicyPanel = new JPanel( );
        loadPolicyPanel.add( loadPolicyLabel );
        loadPolicyPanel.add( loadPolicyCombo );


        JLabel minResThresholdLabel  = new JLabel( "Min Resolution Threshold");
        minResThresholdLabel.setPreferredSize( labelSize );

        m_minResThreshold = new JComboBox<String>(m_resThresholdItems);
        m_minResThreshold.setPreferredSize( comboSize );
        // The listener is added first, so selecting index 1 here writes threshold 1 to the volume
        // right away.
        m_minResThreshold.addActionListener( new MinResThresholdListener() );
        m_minResThreshold.setSelectedIndex( 1 );

        JPanel minResThresholdPanel = new JPanel( );
        minResThresholdPanel.add( minResThresholdLabel );
        minResThresholdPanel.add( m_minResThreshold );


        JLabel maxResThresholdLabel  = new JLabel( "Max Resolution Threshold");
        maxResThresholdLabel.setPreferredSize( labelSize );

        JComboBox<String> maxResThresholdCombo = new JComboBox<String>(m_resThresholdItems);
        maxResThresholdCombo.setPreferredSize( comboSize );
        maxResThresholdCombo.addActionListener( new MaxResThresholdListener() );

        JPanel maxResThresholdPanel = new JPanel( );
        maxResThresholdPanel.add( maxResThresholdLabel );
        maxResThresholdPanel.add( maxResThresholdCombo );


        SpringLayout comboLayout = new SpringLayout();
        JPanel comboPanel = new JPanel( comboLayout );
        comboPanel.add( tileSizePanel );
        comboPanel.add( loadPolicyPanel );
        comboPanel.add( minResThresholdPanel );
        comboPanel.add( maxResThresholdPanel );

        // Only vertical springs are set: the first row is 20 px below the top and each next row 15
        // px below the previous one, while the horizontal position stays at the layout default.
        comboLayout.putConstraint( SpringLayout.NORTH, tileSizePanel, 20, SpringLayout.NORTH, comboPanel );
        comboLayout.putConstraint( SpringLayout.NORTH, loadPolicyPanel, 15, SpringLayout.SOUTH, tileSizePanel );
        comboLayout.putConstraint( SpringLayout.NORTH, minResThresholdPanel, 15, SpringLayout.SOUTH, loadPolicyPanel );
        comboLayout.putConstraint( SpringLayout.NORTH, maxResThresholdPanel, 15, SpringLayout.SOUTH, minResThresholdPanel );

        this.setLayout( new BorderLayout( ));
        this.add( checkPanel, BorderLayout.NORTH );
        this.add( comboPanel, BorderLayout.CENTER );
    }

    //----------------------------------------------------------------------------
    // Reset (called when new vol rendered)
    @Override
    public void reset()
    {
        // The loop runs while 64 << i is below the largest dimension and keeps index max(i-1, 0).
        // For 512: i = 0 and 1 give 0, i = 2 gives 1, and 512 stops the loop, so "1/2" is chosen;
        // for 2048 the last i is 4, so index 3 ("1/8") is chosen. At 64 or less the loop does not
        // run and the selection is left unchanged.
        SbVec3i32 v = m_volData.data.getSize();
        int tileSize = 64; // default tile size

        int max = v.getX();

        if ( v.getY() > max ) max = v.getY();
        if ( v.getZ() > max ) max = v.getZ();

        for ( int i = 0; (tileSize<<i) < max; i++ ) {
            // Each call goes through the combo's action listener, so the volume's threshold
            // follows every step of the loop.
            m_minResThreshold.setSelectedIndex(Math.max(i-1, 0));
        }
    }

    //----------------------------------------------------------------------------
    //----------------------------------------------------------------------------
    //----------------------------------------------------------------------------
    // class CullingListener : State change listener on the culling checkbox
    class CullingListener implements ItemListener
    {
        public void itemStateChanged(ItemEvent e)
        {
            // The flag is global to the library, so every LDM volume sees it; touch() marks this
            // volume changed so it is redrawn.
            SoLDMGlobalResourceParameters.setViewCulling( e.getStateChange() == ItemEvent.SELECTED );
            m_volData.touch();
        }
    }

    //----------------------------------------------------------------------------
    //----------------------------------------------------------------------------
    //----------------------------------------------------------------------------
    // class ViewPointRefListener : State change listener on the viewpoint refinement checkbox
    class ViewPointRefListener implements ItemListener
    {
        public void itemStateChanged(ItemEvent e)
        {
            SoLDMGlobalResourceParameters.setViewpointRefinement( e.getStateChange() == ItemEvent.SELECTED );
            m_volData.touch();
        }
    }

    //----------------------------------------------------------------------------
    //----------------------------------------------------------------------------
    //----------------------------------------------------------------------------
    class SliceEqualResListener implements ItemListener
    {
        public void itemStateChanged(ItemEvent e)
        {
            // Same pattern as the other check boxes: a global flag set from the box state, then a
            // touch of the volume.
            SoLDMGlobalResourceParameters.setSliceEqualResolution( e.getStateChange() == ItemEvent.SELECTED );
            m_volData.touch();
        }
    }
    //----------------------------------------------------------------------------
    //----------------------------------------------------------------------------
    //----------------------------------------------------------------------------
    class MoveLowResListener implements ItemListener
    {
        public void itemStateChanged(ItemEvent e)
        {
            SoLDMGlobalResourceParameters.setMoveLowResolution( e.getStateChange() == ItemEvent.SELECTED );
            m_volData.touch();
        }
    }
    //----------------------------------------------------------------------------
    //----------------------------------------------------------------------------
    //----------------------------------------------------------------------------
    class FullyTranspListener implements ItemListener
    {
        public void itemStateChanged(ItemEvent e)
        {
            SoLDMGlobalResourceParameters.setIgnoreFullyTransparentTiles( e.getStateChange() == ItemEvent.SELECTED );
            m_volData.touch();
        }
    }
    //----------------------------------------------------------------------------
    //----------------------------------------------------------------------------
    //----------------------------------------------------------------------------
    // class TileSizeListener : Action Listener on the TileSize JComboBox
    class TileSizeListener implements ActionListener
    {
        public void actionPerformed(ActionEvent event)
        {
            // For a volume read from a ".ldm" file, the tile size is not changed; a warning is
            // printed and the method returns.
            if ( m_volData.fileName.getValue().endsWith( ".ldm")) {
                System.err.println( "Inventor warning in SoVolumeData.setTileSize():\nThe data is stored in a LDM file, cannot change size!");
                return;
            }
            Object obj = event.getSource();
            int idx = ((JComboBox<?>) obj).getSelectedIndex();
            // Index to size: 0 gives 32, 1 gives 64, 5 gives 1024, matching m_tileSizeItems.
            int tileSize = 32 * (1 << idx );

            m_volData.ldmResourceParameters.getValue().tileDimension.setValue( tileSize, tileSize, tileSize);
        }
    }

    //----------------------------------------------------------------------------
    //----------------------------------------------------------------------------
    //----------------------------------------------------------------------------
    class LoadingPolicyListener implements ActionListener
    {
        public void actionPerformed(ActionEvent event)
        {
            Object obj = event.getSource();
            int idx = ((JComboBox<?>) obj).getSelectedIndex();

            SoLDMResourceParameters resourceParameters = m_volData.ldmResourceParameters.getValue();

            // Cases follow the order of m_loadingPolicyItems; any other index leaves the policy
            // unchanged.
            switch ( idx ) {
            case 0 : resourceParameters.loadPolicy.setValue( SoLDMResourceParameters.LoadPolicies.NO_USER_INTERACTION);
                     break;

            case 1 : resourceParameters.loadPolicy.setValue( SoLDMResourceParameters.LoadPolicies.ALWAYS );
                     break;

            case 2 : resourceParameters.loadPolicy.setValue( SoLDMResourceParameters.LoadPolicies.NEVER );
                     break;
            }
        }
    }

    //----------------------------------------------------------------------------
    //----------------------------------------------------------------------------
    //----------------------------------------------------------------------------
    class MinResThresholdListener implements ActionListener
    {
        public void actionPerformed(ActionEvent event)
        {
            Object obj = event.getSource();
            int idx = ((JComboBox<?>) obj).getSelectedIndex();

            // Unlike the check box listeners, this and the other resource parameter listeners do
            // not touch the volume.
            m_volData.ldmResourceParameters.getValue().minResolutionThreshold.setValue( idx );
        }
    }
    //----------------------------------------------------------------------------
    //----------------------------------------------------------------------------
    //----------------------------------------------------------------------------
    class MaxResThresholdListener implements ActionListener
    {
        public void actionPerformed(ActionEvent event)
        {
            Object obj = event.getSource();
            int idx = ((JComboBox<?>) obj).getSelectedIndex();
            m_volData.ldmResourceParameters.getValue().maxResolutionThreshold.setValue( idx );
        }
    }
}

/*
 * Lets the user pick how many orthogonal slices (0 to 10) to show, and keeps one tree leaf and one
 * OrthoSlicePanel for each slice. The vector of panels and the children of the ortho slices tree
 * node are kept in the same order and at the same length, so panel i goes with slice i. The combo
 * listener asks the slice group to build the chosen count, trims or extends the leaves and panels
 * to match, refreshes each panel with its slice number and makes them all visible. reset() repeats
 * the build and refresh for a new volume.
 */
package velmeto.advanced.volRend;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.SpringLayout;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

//////////////////////////////////////////////////////////
// Class containing general main menu properties
// needed to create a variable number of ortho slice
// objects.

public class MainOrthoSlicesPanel
       extends VolRendPanel
{
    private VolRend                                   m_volRend;
    private JTree                                     m_tree;
    /**
     * Index i holds the panel of slice i+1 and of the tree leaf at the same position.
     */
    private Vector<OrthoSlicePanel>                   m_orthoSlicePanelTab;
    private DefaultMutableTreeNode                    m_orthoSlicesNode;
    private JComboBox<Integer>                        m_nbSlices;

    public MainOrthoSlicesPanel(VolRend volRend, JTree tree, DefaultMutableTreeNode orthoSlicesNode )
    {
        super("ORTHO SLICE");
        m_volRend           = volRend;
        m_tree              = tree;
        m_orthoSlicesNode   = orthoSlicesNode;

        // A single hidden panel and leaf match the combo's initial selection of 1; it becomes
        // visible after the first count change.
        OrthoSlicePanel orthoSlicePanel = new OrthoSlicePanel( 1, m_volRend );
        orthoSlicePanel.setSliceVisible( false );

        m_orthoSlicePanelTab  = new Vector<OrthoSlicePanel>(1);
        m_orthoSlicePanelTab.add( orthoSlicePanel );

        m_orthoSlicesNode.add(new DefaultMutableTreeNode(new ParamNode( "Ortho Slice 1", orthoSlicePanel)));

        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception
    {
        JLabel nbSliceLabel = new JLabel( "Number of slices to create" );
        nbSliceLabel.setPreferredSize(new Dimension( 180, 31 ));

        // combo to define the number of orthoslices created
        m_nbSlices = new JComboBox<Integer>();
        m_nbSlices.setPreferredSize(new Dimension( 45, 30 ));

        // Item j sits at index j, so the selected index is the slice count.
        for ( int j = 0; j <= 10; j++) m_nbSlices.addItem( j );
        // Set before the listener is added, so no slices are created during construction.
        m_nbSlices.setSelectedIndex( 1 );
        m_nbSlices.addActionListener( new NbSlicesListener() );

        SpringLayout mainOrthoSlicePanelLayout = new SpringLayout();
        this.setLayout( mainOrthoSlicePanelLayout );
        add( nbSliceLabel );
        add( m_nbSlices );

        // left orthoslice label
        mainOrthoSlicePanelLayout.putConstraint( SpringLayout.WEST, nbSliceLabel, 5, SpringLayout.WEST, this);
        mainOrthoSlicePanelLayout.putConstraint( SpringLayout.NORTH, nbSliceLabel, 30, SpringLayout.NORTH, this);

        // num slice combo
        mainOrthoSlicePanelLayout.putConstraint( SpringLayout.WEST, m_nbSlices, 5, SpringLayout.EAST, nbSliceLabel);
        mainOrthoSlicePanelLayout.putConstraint( SpringLayout.NORTH, m_nbSlices, 30, SpringLayout.NORTH, this);
    }

    //----------------------------------------------------------------------------
    // Reset (called when new vol rendered)
    @Override
    public void reset()
    {
        // reset created panel numbers and fields values of orthoslices
        int orthoNb = m_nbSlices.getSelectedIndex();

        if ( orthoNb != 0 )
            m_volRend.m_sliceGroup.createOrthoSlices( orthoNb,
                                                      -3,
                                                      m_volRend.m_root );
        // reset panels with the slice numbers of the created slices
        for ( int i = 0; i < orthoNb; i++) {
            OrthoSlicePanel orthoSlicePanel = m_orthoSlicePanelTab.elementAt(i);
            orthoSlicePanel.resetPanel( m_volRend.m_sliceGroup.m_orthoTab[i].sliceNumber.getValue());
        }
    }


//----------------------------------------------------------------------------
//----------------------------------------------------------------------------
//----------------------------------------------------------------------------
// Class to manage the Orthoslices number combo box in the main orthoslice menu

    // Listener on the selected number of slices combo box
    class NbSlicesListener implements ActionListener
    {
        public void actionPerformed( ActionEvent event)
        {
            Object obj = event.getSource();
            int selected = ((JComboBox<?>)obj).getSelectedIndex();

            // With 0 selected the slice switch shows nothing and createOrthoSlices() is not
            // called.
            if ( selected == 0)
                m_volRend.m_sliceGroup.m_volRenderOrthSliceSwitch.whichChild.setValue( -1 );

            else { // add selected count of slices, remove unused
                m_volRend.m_sliceGroup.createOrthoSlices( selected,
                                                          -3,
                                                          m_volRend.m_root );

                 m_volRend.m_sliceGroup.m_volRenderOrthSliceSwitch.whichChild.setValue( -3 );
            }

            DefaultTreeModel model = (DefaultTreeModel) m_tree.getModel();

            // nbPanel is the number of leaves before this change.
            int nbPanel = model.getChildCount( m_orthoSlicesNode );

            // Removing at index selected each time drops the tail. Example: 5 leaves and selected
            // 2 run three times; the tree loses leaves 5, 4 and 3, and the vector keeps its first
            // two panels.
            for ( int j = selected; j < nbPanel; j++) {
                model.removeNodeFromParent( (DefaultMutableTreeNode) m_orthoSlicesNode.getLastChild() );
                m_orthoSlicePanelTab.removeElementAt( selected );
            }
            model.reload();

            // Add tree leaves
            for ( int i = nbPanel; i < selected; i++) {
                OrthoSlicePanel orthoSlicePanel = new OrthoSlicePanel( i+1, m_volRend );
                m_orthoSlicesNode.add( new DefaultMutableTreeNode(new ParamNode( "Ortho Slice " + (i+1), orthoSlicePanel )));
                m_orthoSlicePanelTab.addElement( orthoSlicePanel );
            } // for i

            // reset panels with the slice numbers of the created slices
            for ( int i = 0; i < selected; i++) {
                OrthoSlicePanel orthoSlicePanel = m_orthoSlicePanelTab.elementAt(i);
                orthoSlicePanel.resetPanel( m_volRend.m_sliceGroup.m_orthoTab[i].sliceNumber.getValue());
            }

            // select main orthoslices node
            m_tree.setSelectionPath( new TreePath( m_orthoSlicesNode.getPath()));

            // expand all
            for (int i = 0; i < m_tree.getRowCount(); i++)  m_tree.expandRow(i);

            // make all slices visible
            for ( int i = 0; i < m_orthoSlicePanelTab.size(); i++) {
                OrthoSlicePanel orthoSlicePanel = m_orthoSlicePanelTab.elementAt(i);
                orthoSlicePanel.setSliceVisible( true );
            }
        } // actionPerformed
    } // class NbSlicesListener
}

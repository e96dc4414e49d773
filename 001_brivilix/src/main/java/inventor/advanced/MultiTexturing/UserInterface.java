package inventor.advanced.MultiTexturing;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.SpringLayout;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Builds the Swing controls that drive the scene graph held by Main: a spot animation toggle, a
 * texture blink toggle and a combo box for picking one projected texture.
 */
public class UserInterface
{
	private JPanel m_mainPanel;
	private JPanel m_leftPanel;

	private Main        m_ivPanel;
	private JComboBox<String> m_comboBox;

	/**
	 * @param : Main
	 *          the instance of the panel that manage the inventor scene graph
	 */
	public UserInterface( Main x )
	{
		m_ivPanel = x;
		try
		{
			// Any exception while building the controls is only printed, so getMainPanel can then
			// return null.
			jbInit();
		}
		catch ( java.lang.Exception e )
		{
			e.printStackTrace();
		}

	}

	/**
	 * @return : JPanel
	 *         the panel that regroup all the user interface elements
	 */
	public JPanel getMainPanel()
	{
		return m_mainPanel;
	}

	/**
	 * create the user interface
	 * 
	 * @throws Exception
	 */
	private void jbInit() throws Exception
	{
		JCheckBox jCheckRotor = new JCheckBox();
		jCheckRotor.addItemListener( new jCheckRotorListener() );
		jCheckRotor.setEnabled( true );
		jCheckRotor.setToolTipText( "the spot can turn around the ligthed shapes" );
		jCheckRotor.setVerifyInputWhenFocusTarget( true );
		// The box starts selected, and the item listener is added first, so this call already
		// reaches animSpot(true).
		jCheckRotor.setSelected( true );
		jCheckRotor.setText( "Spot animation" );

		JCheckBox jCheckTextureBlink = new JCheckBox();
		jCheckTextureBlink.setToolTipText( "change the projected texture at regular interval" );
		// The listener is added after this call, so this initial selection sends no event to
		// blinkProjectedTexture.
		jCheckTextureBlink.setSelected( true );
		jCheckTextureBlink.setText( "Anim texture" );
		jCheckTextureBlink.addItemListener( new jCheckTextureBlinkerListener() );

		m_comboBox = new JComboBox<String>( Main.ProjectedTextures );
		// "None" at index 0 moves every texture name up by one, which the combo listener takes
		// back off.
		m_comboBox.insertItemAt( "None", 0 );
		// The combo stays disabled while blinking is on, since the blinking texture would replace
		// any single choice.
		m_comboBox.setEnabled( false );
		m_comboBox.setSelectedIndex( 0 );
		m_comboBox.addActionListener( new jChooseTextureListener() );

		// layout(specificly for spring)
		TitledBorder titledBorder = new TitledBorder( new EtchedBorder( EtchedBorder.RAISED, Color.white, new Color( 148, 145, 140 ) ), "Projected texture" );

		JPanel jPanel = new JPanel();

		// Projected texture panel
		jPanel.setBorder( titledBorder );
		jPanel.add( jCheckTextureBlink );
		jPanel.add( m_comboBox );

		// Left panel with the spot animation and the texture panel
		m_leftPanel = new JPanel();
		m_leftPanel.add( jCheckRotor );
		m_leftPanel.add( jPanel );

		m_mainPanel = new JPanel();
		m_mainPanel.add( m_leftPanel );

		SpringLayout springLayoutLeft = new SpringLayout();
		// These constraints are built before each panel gets its layout, and getParent() already
		// works because the children were added above.
		springLayoutLeft.putConstraint( SpringLayout.NORTH, jCheckRotor, 20, SpringLayout.NORTH, jCheckRotor.getParent() );
		springLayoutLeft.putConstraint( SpringLayout.WEST, jCheckRotor, 5, SpringLayout.WEST, jCheckRotor.getParent() );

		springLayoutLeft.putConstraint( SpringLayout.NORTH, jPanel, 30, SpringLayout.SOUTH, jCheckRotor );
		springLayoutLeft.putConstraint( SpringLayout.WEST, jPanel, 5, SpringLayout.WEST, jPanel.getParent() );
		// Anchoring the parent's EAST and SOUTH edges to the child makes the panel's preferred
		// size follow its contents, not stay at zero.
		springLayoutLeft.putConstraint( SpringLayout.EAST, jPanel.getParent(), 5, SpringLayout.EAST, jPanel );
		springLayoutLeft.putConstraint( SpringLayout.SOUTH, jPanel.getParent(), 5, SpringLayout.SOUTH, jPanel );

		SpringLayout springLayoutTexture = new SpringLayout();
		springLayoutTexture.putConstraint( SpringLayout.NORTH, jCheckTextureBlink, 5, SpringLayout.NORTH, jCheckTextureBlink.getParent() );
		springLayoutTexture.putConstraint( SpringLayout.WEST, jCheckTextureBlink, 5, SpringLayout.WEST, jCheckTextureBlink.getParent() );

		springLayoutTexture.putConstraint( SpringLayout.NORTH, m_comboBox, 5, SpringLayout.SOUTH, jCheckTextureBlink );
		springLayoutTexture.putConstraint( SpringLayout.WEST, m_comboBox, 5, SpringLayout.WEST, m_comboBox.getParent() );

		// Only the checkbox sets the texture panel's right edge, so a combo box wider than the
		// checkbox can be clipped.
		springLayoutTexture.putConstraint( SpringLayout.EAST, jCheckTextureBlink.getParent(), 5, SpringLayout.EAST, jCheckTextureBlink );
		springLayoutTexture.putConstraint( SpringLayout.SOUTH, m_comboBox.getParent(), 5, SpringLayout.SOUTH, m_comboBox );
		m_leftPanel.setLayout( springLayoutLeft );
		jPanel.setLayout( springLayoutTexture );
	}// end jbInit

	// /////////////////////////////////////////////////////
	// The Listener class for the set of main control buttons
	// /////////////////////////////////////////////////////
	class jCheckRotorListener implements ItemListener
	{
		/**
		 * Response to the button events
		 */
		public void itemStateChanged( ItemEvent e )
		{
			if ( e.getStateChange() == ItemEvent.SELECTED )
			{
				m_ivPanel.animSpot( true );
			}
			else
			{
				m_ivPanel.animSpot( false );
			}
		}
	}

	class jCheckTextureBlinkerListener implements ItemListener
	{
		public void itemStateChanged( ItemEvent e )
		{
			if ( e.getStateChange() == ItemEvent.SELECTED )
			{
				// if you choose to blink texture, your cannot use a single
				// one since the texture change automatically.
				m_ivPanel.blinkProjectedTexture( true );
				m_comboBox.setEnabled( false );
			}
			else
			{
				// we deselect the blinkTexture, we enable the possiblity
				// to choose one single projector texture.
				m_ivPanel.blinkProjectedTexture( false );
				m_comboBox.setEnabled( true );
			}
		}
	}

	class jChooseTextureListener implements ActionListener
	{
		public void actionPerformed( ActionEvent e )
		{
			// Index 0 ("None") gives -1, and so does an empty selection, so selectProjectedTexure
			// must accept -1.
			JComboBox source = (JComboBox)e.getSource();
			// we substract one since we add the "none" on the first field
			// => texture[0] = "my first texture" , but combo[1] = "my first
			// texture"
			m_ivPanel.selectProjectedTexure( source.getSelectedIndex() - 1 );
		}
	}
}

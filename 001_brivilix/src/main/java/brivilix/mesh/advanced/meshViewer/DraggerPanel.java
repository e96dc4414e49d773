/*
 * Builds a titled panel that controls one jack dragger sitting under a switch node. A Visible
 * check box shows or hides the switch's children. A combo box turns the dragger toward the X, Y or
 * Z axis. A Reset Size button puts its scale back to the factor given at construction. The reset
 * button is enabled only while the check box is selected, and the three listeners act directly on
 * the dragger and switch passed in.
 */
package brivilix.mesh.advanced.meshViewer;

import com.calnedor.inventor.SbRotation;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.draggers.SoJackDragger;
import com.calnedor.inventor.nodes.SoSwitch;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SpringLayout;
import javax.swing.border.TitledBorder;

/******************************************************************************

class DraggerPanel

 This is the panel of a jack dragger.
 The composition of this panel is one check box to
turn on or off the dragger, an orientation combo box
and a button to reset the dragger size.

******************************************************************************/
public class DraggerPanel extends JPanel
{
	JCheckBox    m_draggerOn;
	JButton      m_draggerResetSize;
	JComboBox<String> m_draggerOrient;
	// with jack dragger only
	private final String[] ORIENT_BOX_ITEMS = { "X", "Y", "Z" };
	/**
	 * Applied to all three axes of the dragger's scale on reset, so the dragger returns to a
	 * uniform size.
	 */
	private float        m_scaleFactor;

	private SoJackDragger m_dragger;
	private SoSwitch      m_draggerSwitch;

	public DraggerPanel(SoJackDragger jackDragger, SoSwitch draggerSwitch,
                        float scaleFactor)
	 {
		m_dragger       = jackDragger;
		m_draggerSwitch = draggerSwitch;
		m_scaleFactor   = scaleFactor; // to reset the size


		try
		 {
			jbInit();
		 }
		catch(Exception e)
		 {
			e.printStackTrace();
		 }
	 }

	private void jbInit() throws Exception
	 {
		// visibility button
		m_draggerOn = new JCheckBox("Visible");

		m_draggerOn.addItemListener(new DraggerVisibilityListener());

		// reset size button
		m_draggerResetSize = new JButton("Reset Size");

		// Starts disabled to match the unchecked Visible box; DraggerVisibilityListener enables it
		// when the box is checked and disables it again when unchecked.
		m_draggerResetSize.setEnabled(false);
		m_draggerResetSize.setBorder(BorderFactory.createRaisedBevelBorder());
		m_draggerResetSize.setPreferredSize(new Dimension(80,25));

		m_draggerResetSize.addMouseListener(new DraggerResetSizeListener());

			JLabel orienterLabel = new JLabel("Orientation");

			m_draggerOrient = new JComboBox<>(ORIENT_BOX_ITEMS);
			// Index 2 selects Z; it is set before the listener is added, so it changes no rotation
			// at construction.
			m_draggerOrient.setSelectedIndex(2);

			m_draggerOrient.addActionListener(new DraggerOrientListener());




		// compose panel for manipulation
		SpringLayout spring = new SpringLayout();

		setLayout(spring);

		TitledBorder titCutPlane = new TitledBorder(
										BorderFactory.createRaisedBevelBorder(),
										"Dragger");

		titCutPlane.setTitleJustification(TitledBorder.LEFT);

		setBorder(titCutPlane);

		add(m_draggerOn);
		add(orienterLabel);
		add(m_draggerOrient);
		add(m_draggerResetSize);

		spring.putConstraint(SpringLayout.NORTH, m_draggerOn, 5,
													SpringLayout.NORTH, this);

		spring.putConstraint(SpringLayout.NORTH, orienterLabel, 13,
													SpringLayout.SOUTH, m_draggerOn);
		spring.putConstraint(SpringLayout.WEST, orienterLabel, 5,
													SpringLayout.WEST, this);

		spring.putConstraint(SpringLayout.NORTH, m_draggerOrient, 10,
													SpringLayout.SOUTH, m_draggerOn);
		spring.putConstraint(SpringLayout.WEST, m_draggerOrient, 20,
													SpringLayout.EAST, orienterLabel);

		spring.putConstraint(SpringLayout.NORTH, m_draggerResetSize, 10,
													SpringLayout.SOUTH, m_draggerOn);
		spring.putConstraint(SpringLayout.WEST, m_draggerResetSize, 35,
													SpringLayout.EAST, m_draggerOrient);
		// Places the panel's right edge 202 pixels past the reset button, which fixes the panel
		// width; the SOUTH constraint below fixes its height.
		spring.putConstraint(SpringLayout.EAST, this, 202,
													SpringLayout.EAST, m_draggerResetSize);

		spring.putConstraint(SpringLayout.SOUTH, this, 5,
													SpringLayout.SOUTH, m_draggerOrient);
	}

	class DraggerVisibilityListener implements ItemListener
	 {
		@Override
		public void itemStateChanged(ItemEvent e)
		 {
			if(e.getStateChange() == ItemEvent.SELECTED)
			 {
				m_draggerSwitch.whichChild.setValue(-3); // all children
				m_draggerResetSize.setEnabled(true);
			 }
			else
			 {
				m_draggerSwitch.whichChild.setValue(-1); // no child
				m_draggerResetSize.setEnabled(false);
			 }
		 }
	 }

	class DraggerOrientListener implements ActionListener
	 {
		@Override
		public void actionPerformed(ActionEvent e)
		 {
			// The test is also false when m_dragger is null, so no rotation is set then.
			if(m_dragger instanceof SoJackDragger)
			 {
				int selection = m_draggerOrient.getSelectedIndex();
				SbVec3f direction = new SbVec3f();

				// Selections 0, 1 and 2 map to the unit X, Y and Z vectors; any other index leaves
				// direction as newly constructed.
				switch(selection)
				 {
					case(0):
						direction.setValue(1.0f, 0.0f, 0.0f);
						break;

					case(1):
						direction.setValue(0.0f, 1.0f, 0.0f);
						break;

					case(2):
						direction.setValue(0.0f, 0.0f, 1.0f);
						break;
				 }

				// The rotation is built from the Y axis and the chosen direction, so picking Y
				// passes two equal vectors.
				m_dragger.rotation.setValue(
					new SbRotation(new SbVec3f(0.0f, 1.0f ,0.0f), direction));
			 }
		 }
	 }


	class DraggerResetSizeListener extends MouseAdapter
	 {
		@Override public void mouseReleased(MouseEvent e)
		 {
			// The isEnabled check makes a release do nothing while the dragger is hidden.
			if(m_draggerResetSize.isEnabled())
			 {
				m_dragger.scaleFactor.setValue(m_scaleFactor, m_scaleFactor, m_scaleFactor);
			  }
		}
	 }
}

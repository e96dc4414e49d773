/*
 * Builds the settings panel of an AltitudeNode: a labeled combo box of the node's dataset names,
 * whose selection is passed to the node's setDatasetUsed, laid out with the base panel's spring
 * layout.
 */
package brivilix.mesh.advanced.meshViewer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.SpringLayout;

public class AltitudePanel extends RepresentNodePanel
{
    private AltitudeNode  m_node;
     
    /**
     * Public because AltitudeNode reads its selected index right after constructing the panel;
     * with a non-empty name list the combo starts at index 0, and with an empty one the index is
     * -1.
     */
    public  JComboBox<String> m_datasetUsed;
	
	public AltitudePanel(AltitudeNode node)
	 {
		super(node, node.toString());
		
		m_node = node;
		
		try
		 {
			m_helpPage = new File(MeshViewer.m_filePrefix + "data/AltitudeHelp.htm").toURI().toURL();

			jbInit();
		 }
		catch(Exception e)
		 {
			e.printStackTrace();
		 }
	 }
	
	private void jbInit() throws Exception
	 {
		m_visibilityButton.setToolTipText("Altitude visibility");
		// Disabled because AltitudeNode.setPickable does nothing.
		m_pickableButton.setEnabled(false);
		
		JLabel datasetUsedLabel = new JLabel("Dataset used");
		
		String[] datasetNames = new String[m_node.m_datasetNames.length];
		for(int i=0; i<datasetNames.length; i++)
			datasetNames[i] = m_node.m_datasetNames[i];
		
		m_datasetUsed = new JComboBox<>(datasetNames);
		
		m_datasetUsed.addActionListener(
			new ActionListener()
			 {
				@Override
				public void actionPerformed(ActionEvent e)
				 {
					m_node.setDatasetUsed((short)m_datasetUsed.getSelectedIndex());
				 }
			 }
		);
		
		add(datasetUsedLabel);
		add(m_datasetUsed);
	
		m_spLayout.putConstraint(SpringLayout.NORTH, datasetUsedLabel, 33,
													SpringLayout.NORTH, this);
		m_spLayout.putConstraint(SpringLayout.WEST , datasetUsedLabel,  5,
													SpringLayout.WEST, this);
		
		m_spLayout.putConstraint(SpringLayout.NORTH, m_datasetUsed, 30,
													SpringLayout.NORTH, this);
		m_spLayout.putConstraint(SpringLayout.WEST , m_datasetUsed, 15,
													SpringLayout.EAST, datasetUsedLabel);
		
		// Ends the panel 5 pixels below the combo box, which sets its height.
		m_spLayout.putConstraint(SpringLayout.SOUTH, this,  5,
													SpringLayout.SOUTH, m_datasetUsed);
	 }
}

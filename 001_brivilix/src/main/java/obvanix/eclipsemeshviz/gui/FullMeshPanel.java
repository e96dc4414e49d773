/*
 * Swing panel whose Visible box, Map property box and transparency slider each forward their
 * changes to every registered FullMeshListener. The panel itself is the item listener for Visible,
 * while the other two controls use anonymous handlers.
 */
package obvanix.eclipsemeshviz.gui;

import com.calnedor.inventor.viewercomponents.awt.tools.SliderPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class FullMeshPanel extends JPanel implements ItemListener {
	
	private JCheckBox m_visibleCheckBox;
	private JCheckBox m_mapPropertyCheckBox;
	private ArrayList<FullMeshListener> m_listeners = new ArrayList<FullMeshPanel.FullMeshListener>();
	private SliderPanel m_transparencySliderPanel;

	/**
	 * Create the panel.
	 */
	public FullMeshPanel() {	
		buildUI();
		addListeners();
		
		// The box is already unticked and no listener can be registered yet, so this fires
		// nothing; it only states the starting value.
		m_visibleCheckBox.setSelected(false);
	}
	
	
	@Override
	public String toString() {	
		return "Full mesh";
	}
	
	public void addFullMeshListener(FullMeshListener listener) {
		m_listeners.add(listener);		
	}
	
	private void buildUI() {
		GridBagLayout gridBagLayout_2 = new GridBagLayout();
		gridBagLayout_2.columnWidths = new int[] {61, 0};
		gridBagLayout_2.rowHeights = new int[] {18, 18, 18, 18, 18, 0};
		gridBagLayout_2.columnWeights = new double[] {0.0, Double.MIN_VALUE};
		gridBagLayout_2.rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		setLayout(gridBagLayout_2);
		
		m_visibleCheckBox = new JCheckBox("Visible");
		GridBagConstraints gbc_visibleCheckBox = new GridBagConstraints();
		gbc_visibleCheckBox.anchor = GridBagConstraints.WEST;
		gbc_visibleCheckBox.insets = new Insets(0, 0, 5, 0);
		gbc_visibleCheckBox.gridx = 0;
		gbc_visibleCheckBox.gridy = 0;
		add(m_visibleCheckBox, gbc_visibleCheckBox);
		
		// Starts ticked, but listeners are never told this first state; they hear of it only after
		// a click.
		m_mapPropertyCheckBox = new JCheckBox("Map property",true);
		GridBagConstraints gbc_toggleButton = new GridBagConstraints();
		gbc_toggleButton.insets = new Insets(0, 0, 5, 0);
		gbc_toggleButton.anchor = GridBagConstraints.WEST;
		gbc_toggleButton.gridx = 0;
		gbc_toggleButton.gridy = 4;
		add(m_mapPropertyCheckBox, gbc_toggleButton);
		
		// The slider runs from 0 to 1, starting at 0, and its float value is passed on unchanged.
		m_transparencySliderPanel = new SliderPanel(0f, 1f, 0f, 3);
		m_transparencySliderPanel.addInfoText("Transparency");
		GridBagConstraints gbc_transparencyDownsamplePanel = new GridBagConstraints();
		gbc_transparencyDownsamplePanel.insets = new Insets(0, 0, 5, 0);
		gbc_transparencyDownsamplePanel.anchor = GridBagConstraints.WEST;
		gbc_transparencyDownsamplePanel.gridx = 0;
		gbc_transparencyDownsamplePanel.gridy = 5;
		add(m_transparencySliderPanel, gbc_transparencyDownsamplePanel);
	}
	
	private void addListeners() {
		m_visibleCheckBox.addItemListener(this);
		
		// ActionListener fires on clicks but not on setSelected calls, and the handler reads
		// isSelected after the toggle has happened.
		m_mapPropertyCheckBox.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent e) {
				for (final FullMeshListener listener : m_listeners) {
					listener.skinMapPropertyChanged(m_mapPropertyCheckBox.isSelected());
				}
				
			}
		});
		
		m_transparencySliderPanel.addSliderPanelListener(new SliderPanel.Listener() {
			
			public void stateChanged(float value) {
				for (final FullMeshListener listener : m_listeners)
					listener.transparencyChanged(value);
				
			}
		});
	}
	
	public void itemStateChanged(ItemEvent arg0) {
		// The source check limits this handler to the Visible box in case the panel is registered
		// on other item sources.
		if (arg0.getItemSelectable() == m_visibleCheckBox) {
			boolean selected = arg0.getStateChange() == ItemEvent.SELECTED;
			for (final FullMeshListener listener : m_listeners)
				listener.skinVisibilityChanged(selected);
		}
		
	}

	/**
	 * startDownsampling comes from DownsamplingListener, but this panel never calls it.
	 */
	public interface FullMeshListener extends DownsamplingListener {
		void skinVisibilityChanged(boolean visible);
		void skinMapPropertyChanged(boolean mapProperty);
		void transparencyChanged(float transparency);
	}
}

/*
 * Panel that turns each control into one call on every registered RenderingOptionListener. The
 * four check boxes send their new selected state to the faces, edges, points and picking
 * callbacks. The fading slider sends its float value, and the color map combo box sends the
 * selected PredefColorMapping. The controls only report changes and hold no link to the scene, so
 * their starting states must match the scene graph's for the panel to be accurate. A listener
 * added late gets no initial values.
 */
package obvanix.eclipsemeshviz.gui;

import com.calnedor.inventor.viewercomponents.awt.tools.SliderPanel;
import com.calnedor.obvanix.mapping.nodes.MoPredefinedColorMapping.PredefColorMapping;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * How the mesh is drawn, starting as the scene graph does: faces and edges on, points off, edge
 * fading threshold 5, the RAINBOW_TURBO color map; and whether moving the mouse over a face shows
 * its cell (off).
 */
public class DrawStylePanel extends JPanel
{
	/**
	 * Listeners are called in the order they were added; there is no way to remove one.
	 */
	private ArrayList<RenderingOptionListener> m_listeners = new ArrayList<RenderingOptionListener>();
	private JCheckBox m_facesCheckBox = new JCheckBox("Faces", true);
	private JCheckBox m_edgesCheckBox = new JCheckBox("Edges", true);
	private JCheckBox m_pointsCheckBox = new JCheckBox("Points", false);
	private JCheckBox m_pickingCheckBox = new JCheckBox("Cell info under the mouse", false);
	private SliderPanel m_fadingSliderPanel = new SliderPanel(0f, 10f, 5f, 1);
	private JComboBox<PredefColorMapping> m_colormapComboBox = new JComboBox<PredefColorMapping>(PredefColorMapping.values());

	public DrawStylePanel()
	{
		// This runs before the combo box's action listener is attached and before any listener can
		// register, so it only sets the shown value.
		m_colormapComboBox.setSelectedItem(PredefColorMapping.RAINBOW_TURBO);
		((FlowLayout) m_fadingSliderPanel.getLayout()).setAlignment(FlowLayout.LEFT);
		m_fadingSliderPanel.addInfoText("Edge fading");

		m_facesCheckBox.addItemListener(new ItemListener()
		{
			@Override
			public void itemStateChanged(ItemEvent e)
			{
				// Item events fire on both select and deselect, so comparing with SELECTED gives
				// true when the box is checked and false when it is unchecked; the other check
				// boxes follow the same rule.
				for (RenderingOptionListener l : m_listeners)
					l.facesVisibilityChanged(e.getStateChange() == ItemEvent.SELECTED);
			}
		});
		m_edgesCheckBox.addItemListener(new ItemListener()
		{
			@Override
			public void itemStateChanged(ItemEvent e)
			{
				for (RenderingOptionListener l : m_listeners)
					l.edgesVisibilityChanged(e.getStateChange() == ItemEvent.SELECTED);
			}
		});
		m_pointsCheckBox.addItemListener(new ItemListener()
		{
			@Override
			public void itemStateChanged(ItemEvent e)
			{
				for (RenderingOptionListener l : m_listeners)
					l.pointsVisibilityChanged(e.getStateChange() == ItemEvent.SELECTED);
			}
		});
		m_pickingCheckBox.addItemListener(new ItemListener()
		{
			@Override
			public void itemStateChanged(ItemEvent e)
			{
				for (RenderingOptionListener l : m_listeners)
					l.facesPickingChanged(e.getStateChange() == ItemEvent.SELECTED);
			}
		});
		m_fadingSliderPanel.addSliderPanelListener(new SliderPanel.Listener()
		{
			@Override
			public void stateChanged(float value)
			{
				for (RenderingOptionListener l : m_listeners)
					l.fadingChanged(value);
			}
		});
		m_colormapComboBox.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// getSelectedItem returns Object. The box holds only PredefColorMapping.values(),
				// so the cast to the enum holds.
				PredefColorMapping colormap = (PredefColorMapping) m_colormapComboBox.getSelectedItem();
				for (RenderingOptionListener l : m_listeners)
					l.colormapChanged(colormap);
			}
		});

		JPanel checkBoxes = new JPanel(new FlowLayout(FlowLayout.LEFT));
		checkBoxes.add(m_facesCheckBox);
		checkBoxes.add(m_edgesCheckBox);
		checkBoxes.add(m_pointsCheckBox);
		JPanel colormapPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		colormapPanel.add(new JLabel("Color map"));
		colormapPanel.add(m_colormapComboBox);
		JPanel pickingPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pickingPanel.add(m_pickingCheckBox);
		// BoxLayout stacks the rows from top to bottom in the order they are added: check boxes,
		// fading slider, color map, picking.
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(checkBoxes);
		add(m_fadingSliderPanel);
		add(colormapPanel);
		add(pickingPanel);
	}

	public void addRenderingOptionListener(RenderingOptionListener listener)
	{
		m_listeners.add(listener);
	}

	@Override
	public String toString()
	{
		return "Draw style";
	}
}

/*
 * Lets the user toggle the hull and its outline and set the hull transparency between 0 and 1,
 * forwarding each change to the registered hull listeners. Unlike the geometry, slice and
 * isosurface panels, its transparency slider gets no downsampling behaviours and never asks
 * listeners to start downsampling. Hiding the hull disables the transparency slider.
 */
package obvanix.eclipsemeshviz.gui;

import com.calnedor.inventor.viewercomponents.awt.tools.SliderPanel;

import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * The hull of the mesh (its skin, drawn transparent): visibility (on), its outline (off) and its
 * transparency (0.8), as the scene graph starts.
 */
public class HullPanel extends SliderPanelContainer<HullPanel.HullListener>
{
	public interface HullListener extends DownsamplingListener
	{
		void hullVisibilityChanged(boolean visible);

		void outlineVisibilityChanged(boolean visible);

		void hullTransparencyChanged(float transparency);
	}

	private ArrayList<HullListener> m_listeners = new ArrayList<HullListener>();
	private JCheckBox m_visibleCheckBox;
	private JCheckBox m_outlineCheckBox;
	private SliderPanel m_transparencySliderPanel;

	public HullPanel()
	{
		// The box is selected here before the item listener is added, so no hullVisibilityChanged
		// is sent for this initial state.
		m_visibleCheckBox = new JCheckBox("Visible", true);
		m_outlineCheckBox = new JCheckBox("Outline", false);
		m_transparencySliderPanel = new SliderPanel(0f, 1f, 0.8f, 2);
		((FlowLayout) m_transparencySliderPanel.getLayout()).setAlignment(FlowLayout.LEFT);
		m_transparencySliderPanel.addInfoText("Transparency");

		m_visibleCheckBox.addItemListener(new ItemListener()
		{
			@Override
			public void itemStateChanged(ItemEvent e)
			{
				boolean visible = e.getStateChange() == ItemEvent.SELECTED;
				for (HullListener l : m_listeners)
					l.hullVisibilityChanged(visible);
				// This happens after the listeners are told. The slider stays disabled while the
				// hull is hidden and is enabled again when the hull reappears.
				m_transparencySliderPanel.setEnabled(visible);
			}
		});
		m_outlineCheckBox.addItemListener(new ItemListener()
		{
			@Override
			public void itemStateChanged(ItemEvent e)
			{
				boolean visible = e.getStateChange() == ItemEvent.SELECTED;
				for (HullListener l : m_listeners)
					l.outlineVisibilityChanged(visible);
			}
		});
		m_transparencySliderPanel.addSliderPanelListener(new SliderPanel.Listener()
		{
			@Override
			public void stateChanged(float value)
			{
				// Each value, e.g. 0.35, goes straight to the listeners with no downsampling step
				// before it.
				for (HullListener l : m_listeners)
					l.hullTransparencyChanged(value);
			}
		});

		JPanel checkBoxes = new JPanel(new FlowLayout(FlowLayout.LEFT));
		checkBoxes.add(m_visibleCheckBox);
		checkBoxes.add(m_outlineCheckBox);
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(checkBoxes);
		add(m_transparencySliderPanel);
	}

	public void addHullListener(HullListener listener)
	{
		m_listeners.add(listener);
	}

	@Override
	protected ArrayList<HullListener> getDownsamplingListeners()
	{
		// Returns the list itself, so listeners added later are included.
		return m_listeners;
	}

	@Override
	public String toString()
	{
		return "Hull";
	}
}

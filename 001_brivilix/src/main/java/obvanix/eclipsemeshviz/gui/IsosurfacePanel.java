/*
 * Lets the user show an isosurface and pick its value, forwarding each change to the registered
 * isosurface listeners. The value slider starts with an empty 0..0 range and gets its real bounds
 * only from updateDataRange, which also centres the value. Slider changes go through the same
 * downsampling step as in the geometry and slice panels.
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
 * The isosurface of the shown property: visibility (off) and iso value, within the property's
 * range.
 */
public class IsosurfacePanel extends SliderPanelContainer<IsosurfacePanel.IsosurfaceMeshListener>
{
	public interface IsosurfaceMeshListener extends DownsamplingListener
	{
		void isosurfaceVisibilityChanged(boolean visible);

		void isosurfaceValueChanged(float value);
	}

	private ArrayList<IsosurfaceMeshListener> m_listeners = new ArrayList<IsosurfaceMeshListener>();
	private JCheckBox m_visibleCheckBox;
	private SliderPanel m_valueSliderPanel;

	public IsosurfacePanel()
	{
		m_visibleCheckBox = new JCheckBox("Visible", false);
		// Min, max and value all stay 0 until updateDataRange is called, so the slider offers no
		// choice before a property range is known.
		m_valueSliderPanel = new SliderPanel(0f, 0f, 0f, 3);
		((FlowLayout) m_valueSliderPanel.getLayout()).setAlignment(FlowLayout.LEFT);
		m_valueSliderPanel.addInfoText("Value");

		m_visibleCheckBox.addItemListener(new ItemListener()
		{
			@Override
			public void itemStateChanged(ItemEvent e)
			{
				boolean visible = e.getStateChange() == ItemEvent.SELECTED;
				for (IsosurfaceMeshListener l : m_listeners)
					l.isosurfaceVisibilityChanged(visible);
			}
		});
		m_valueSliderPanel.addSliderPanelListener(new SliderPanel.Listener()
		{
			@Override
			public void stateChanged(float value)
			{
				for (IsosurfaceMeshListener l : m_listeners)
				{
					// Unless m_sliderDragStart is set, each listener is asked to start
					// downsampling before it receives the value.
					if (!m_sliderDragStart)
						l.startDownsampling();
					l.isosurfaceValueChanged(value);
				}
			}
		});
		addDownsamplingBehaviours(m_valueSliderPanel);

		JPanel checkBoxes = new JPanel(new FlowLayout(FlowLayout.LEFT));
		checkBoxes.add(m_visibleCheckBox);
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(checkBoxes);
		add(m_valueSliderPanel);
	}

	public void addIsosurfaceListener(IsosurfaceMeshListener listener)
	{
		m_listeners.add(listener);
	}

	/**
	 * The slider spans min..max and its value goes to the middle, which the listeners are told.
	 */
	public void updateDataRange(float min, float max)
	{
		m_valueSliderPanel.setSliderMin(min);
		m_valueSliderPanel.setSliderMax(max);
		// Sets the value to the midpoint of the new range. For example, min 0.1 and max 0.3 give
		// 0.2.
		m_valueSliderPanel.setSliderValue((min + max) / 2);
	}

	@Override
	protected ArrayList<IsosurfaceMeshListener> getDownsamplingListeners()
	{
		// Returns the list itself, so listeners added later are included.
		return m_listeners;
	}

	@Override
	public String toString()
	{
		return "Isosurface";
	}
}

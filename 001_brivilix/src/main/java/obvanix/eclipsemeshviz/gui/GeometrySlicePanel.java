/*
 * Lets the user show the slice plane, make it clip the mesh, pick the axis of its normal and turn
 * it by an angle, and sends each change to the registered slice listeners. The axis is the combo
 * box index and travels with every angle change, so an angle always applies to the axis selected
 * at that moment. Picking an axis puts the angle slider back to 0. When a new mesh needs them,
 * update() sends the axis and angle again.
 */
package obvanix.eclipsemeshviz.gui;

import com.calnedor.inventor.viewercomponents.awt.tools.SliderPanel;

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
 * The plane slice through the mesh: visibility and clipping (both off), the axis its normal starts
 * from (X, Y or Z: 0, 1, 2) and the angle (degrees, -90 to 90) by which the normal is turned.
 */
public class GeometrySlicePanel extends SliderPanelContainer<GeometrySlicePanel.GeometrySliceListener>
{
	public interface GeometrySliceListener extends DownsamplingListener
	{
		void sliceVisibilityChanged(boolean visible);

		void sliceClippingChanged(boolean clipping);

		void sliceAxisChanged(int axis);

		void sliceAngleChanged(int axis, float angle);
	}

	private ArrayList<GeometrySliceListener> m_listeners = new ArrayList<GeometrySliceListener>();
	private JCheckBox m_visibleCheckBox;
	private JCheckBox m_clippingCheckBox;
	private JComboBox<String> m_axisComboBox;
	private SliderPanel m_angleSliderPanel;

	public GeometrySlicePanel()
	{
		m_visibleCheckBox = new JCheckBox("Visible", false);
		m_clippingCheckBox = new JCheckBox("Clipping", false);
		m_axisComboBox = new JComboBox<String>(new String[] { "X", "Y", "Z" });
		m_angleSliderPanel = new SliderPanel(-90f, 90f, 0f, 1);
		((FlowLayout) m_angleSliderPanel.getLayout()).setAlignment(FlowLayout.LEFT);
		m_angleSliderPanel.addInfoText("Angle");

		m_visibleCheckBox.addItemListener(new ItemListener()
		{
			@Override
			public void itemStateChanged(ItemEvent e)
			{
				boolean visible = e.getStateChange() == ItemEvent.SELECTED;
				for (GeometrySliceListener l : m_listeners)
					l.sliceVisibilityChanged(visible);
			}
		});
		m_clippingCheckBox.addItemListener(new ItemListener()
		{
			@Override
			public void itemStateChanged(ItemEvent e)
			{
				boolean clipping = e.getStateChange() == ItemEvent.SELECTED;
				for (GeometrySliceListener l : m_listeners)
					l.sliceClippingChanged(clipping);
			}
		});
		// A new axis starts the slice again with no angle.
		m_axisComboBox.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				int axis = m_axisComboBox.getSelectedIndex();
				for (GeometrySliceListener l : m_listeners)
					l.sliceAxisChanged(axis);
				// Runs after the listeners hear of the new axis, so the angle reset follows the
				// axis change. For example, switching from X at 45 degrees to Z leaves the slider
				// at 0.
				m_angleSliderPanel.setSliderValue(0f);
			}
		});
		m_angleSliderPanel.addSliderPanelListener(new SliderPanel.Listener()
		{
			@Override
			public void stateChanged(float value)
			{
				// Read on every change rather than stored, so the angle goes with whichever axis
				// the combo box shows now.
				int axis = m_axisComboBox.getSelectedIndex();
				for (GeometrySliceListener l : m_listeners)
				{
					// Unless m_sliderDragStart is set, each listener is asked to start
					// downsampling before it receives the angle.
					if (!m_sliderDragStart)
						l.startDownsampling();
					l.sliceAngleChanged(axis, value);
				}
			}
		});
		addDownsamplingBehaviours(m_angleSliderPanel);

		JPanel checkBoxes = new JPanel(new FlowLayout(FlowLayout.LEFT));
		checkBoxes.add(m_visibleCheckBox);
		checkBoxes.add(m_clippingCheckBox);
		JPanel axisPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		axisPanel.add(new JLabel("Normal axis"));
		axisPanel.add(m_axisComboBox);
		// Stacks the check boxes, the axis row and the angle slider from top to bottom.
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(checkBoxes);
		add(axisPanel);
		add(m_angleSliderPanel);
	}

	public void addGeometrySliceListener(GeometrySliceListener listener)
	{
		m_listeners.add(listener);
	}

	/**
	 * Sends the current axis and angle again, for a new mesh whose slice plane starts anew.
	 */
	public void update()
	{
		int axis = m_axisComboBox.getSelectedIndex();
		float angle = m_angleSliderPanel.getSliderValue();
		for (GeometrySliceListener l : m_listeners)
		{
			l.sliceAxisChanged(axis);
			// A zero angle is not sent again. For example, axis Y (1) at 30 degrees sends
			// sliceAxisChanged(1) and then sliceAngleChanged(1, 30), while at 0 degrees only
			// sliceAxisChanged(1) is sent.
			if (angle != 0)
				l.sliceAngleChanged(axis, angle);
		}
	}

	@Override
	protected ArrayList<GeometrySliceListener> getDownsamplingListeners()
	{
		// Returns the list itself, so listeners added later are included.
		return m_listeners;
	}

	@Override
	public String toString()
	{
		return "Plane slice";
	}
}

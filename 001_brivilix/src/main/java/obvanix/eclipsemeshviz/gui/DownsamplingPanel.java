package obvanix.eclipsemeshviz.gui;

import com.calnedor.inventor.viewercomponents.awt.tools.SliderPanel;

import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The resolution settings: automatic downsampling (on: the low-resolution mesh is shown during
 * interactions only; off: the mesh is always shown at the chosen resolution) and the resolution
 * (0.05 to 1; 0.5 or less gives a low-resolution mesh). It also listens to the scene graph manager
 * and shows whether the low-resolution mesh is on.
 */
public class DownsamplingPanel extends JPanel implements DownsamplingListener
{
	/**
	 * Told only of the user's changes to the check box and the slider.
	 */
	private ArrayList<DownsamplingListener> m_listeners = new ArrayList<DownsamplingListener>();
	private JCheckBox m_autoCheckBox;
	private SliderPanel m_resolutionSliderPanel;
	private JLabel m_stateLabel;

	public DownsamplingPanel()
	{
		super(new FlowLayout(FlowLayout.LEFT));
		m_autoCheckBox = new JCheckBox("Auto downsampling", true);
		// The slider runs from 0.05 to 1 and starts at 1, full resolution.
		m_resolutionSliderPanel = new SliderPanel(0.05f, 1f, 1f, 2, false);
		m_resolutionSliderPanel.addInfoText("Resolution");
		m_stateLabel = new JLabel("Full resolution");

		m_autoCheckBox.addItemListener(new ItemListener()
		{
			@Override
			public void itemStateChanged(ItemEvent e)
			{
				// The current slider resolution goes with the mode, so listeners can apply it at
				// once when automatic is off.
				boolean auto = e.getStateChange() == ItemEvent.SELECTED;
				double resolution = m_resolutionSliderPanel.getSliderValue();
				for (DownsamplingListener l : m_listeners)
					l.downsamplingModeChanged(auto, resolution);
			}
		});
		m_resolutionSliderPanel.addSliderPanelListener(new SliderPanel.Listener()
		{
			@Override
			public void stateChanged(float value)
			{
				for (DownsamplingListener l : m_listeners)
					l.resolutionChanged(value);
			}
		});
		add(m_autoCheckBox);
		add(m_resolutionSliderPanel);
		add(m_stateLabel);
	}

	public void addListener(DownsamplingListener listener)
	{
		m_listeners.add(listener);
	}

	public String getStateText()
	{
		return m_stateLabel.getText();
	}

	@Override
	public void startDownsampling()
	{
		// The same text as disableFullResolution: in both cases the low-resolution mesh stays.
		m_stateLabel.setText("Low resolution");
	}

	@Override
	public void finishDownsampling()
	{
		// "soon" because the return to full resolution comes after a delay.
		m_stateLabel.setText("Full resolution soon");
	}

	@Override
	public void disableFullResolution()
	{
		m_stateLabel.setText("Low resolution");
	}

	/**
	 * Nothing to show here: the check box already shows the mode.
	 */
	@Override
	public void downsamplingModeChanged(boolean automatic, double resolution)
	{
	}

	/**
	 * Shows the resolution now in use (1: full).
	 */
	@Override
	public void resolutionChanged(double resolution)
	{
		// E.g. 0.25 shows "Resolution 25%"; 1 or more shows full.
		m_stateLabel.setText(resolution >= 1 ? "Full resolution" : "Resolution " + Math.round(resolution * 100) + "%");
	}
}
